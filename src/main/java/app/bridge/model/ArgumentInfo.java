/*
 * Describes one argument of a bridge method: its index, its type, its name, the value used when it
 * is absent, and whether null is allowed.
 */
package app.bridge.model;

public class ArgumentInfo {

    public int position;
    public Class<?> type;
    public String name;
    public Object defaultValue;
    public boolean nullable;

    /**
     * Sets only the position. type, name and defaultValue stay null and nullable stays false until
     * the fields are assigned.
     */
    public ArgumentInfo(int position) {
        this.position = position;
    }

    public ArgumentInfo(int position, Class<?> type, String name, Object defaultValue, boolean nullable) {
        this.position = position;
        this.type = type;
        this.name = name;
        this.defaultValue = defaultValue;
        this.nullable = nullable;
    }

    public Class<?> getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isNullable() {
        return nullable;
    }

    public int getPosition() {
        return position;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
