// Stand-in for the mini-app runtime's data of a cross-process call (the vendor runtime is not here; the app runs in
// one process, so the values are handed over as they are): named values, read by type under the obfuscated getters
// the callers use.
package com.tt.miniapphost.process.data;

import java.util.HashMap;
import java.util.Map;

public class CrossProcessDataEntity {
    public final Map<String, Object> values;

    public CrossProcessDataEntity(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String key) {
        return values.get(key);
    }

    /** The int under the key, 0 when there is none. */
    public int oQ0oOQOO(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** The string under the key, or null. */
    public String Oo000Q0oQoOQ(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            return put(key, value);
        }

        public CrossProcessDataEntity build() {
            return new CrossProcessDataEntity(values);
        }
    }
}
