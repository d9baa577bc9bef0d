// Stand-in for the Lynx engine's read-only map of a script's object, as the engine hands it to a native method.
package com.lynx.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class ReadableMap {
    private final HashMap<String, Object> map;

    public ReadableMap(Map<String, Object> map) {
        this.map = new HashMap<>(map);
    }

    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(map);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
