package app.sandbox.api;

/**
 * A stored value and its type, as ConfigManager finds them.
 */
public final class ConfigResult {
    public final String dataName;
    public final String dataType;

    public ConfigResult(String dataName, String dataType) {
        this.dataName = dataName;
        this.dataType = dataType;
    }

    public boolean isFound() {
        return dataName != null;
    }
}
