/*
 * A string map with a counter that rises by one on each accepted change, so callers can compare
 * version values to notice updates.
 */
package app.sandbox.api;

import java.util.HashMap;

public class VersionedStringMap {
    public HashMap<String, String> entries = new HashMap<>();
    public int version = 0;

    public boolean assignFrom(VersionedStringMap other) {
        if (other == null) return false;
        // Shares the other map rather than copying it, so later edits through either object show
        // in both.
        this.entries = other.entries;
        this.version++;
        return true;
    }

    public boolean putValue(String key, String value) {
        // Null, empty and double-underscore keys are rejected without bumping version; a null
        // value removes the key but still counts as a change.
        if (key == null || key.isEmpty() || key.startsWith("__")) return false;
        if (value == null) {
            this.entries.remove(key);
        } else {
            this.entries.put(key, value);
        }
        this.version++;
        return true;
    }

    public void putInto(HashMap map, String key) {
        // Stores the live map, not a copy.
        map.put(key, this.entries);
    }
}
