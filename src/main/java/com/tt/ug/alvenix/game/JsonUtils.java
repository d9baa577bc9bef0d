/*
 * Flattens a JSONObject into a map of strings with one entry per top-level key. Nested objects and
 * arrays are first converted recursively into Java maps and lists, then stored as their toString()
 * text, so nesting survives only as text.
 */
package com.tt.ug.alvenix.game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class JsonUtils {
    public static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new HashMap();

        return toStringMap(json);
    }

    public static java.util.Map<String,String> toStringMap(org.json.JSONObject object) {
        java.util.Map<String,String> map = new java.util.HashMap();
        java.util.Iterator keys = object.keys();
        while (keys.hasNext()) {
            // A JSONException from get or from converting a nested array drops only this key; the
            // loop goes on with the rest.
            try {
                String key = (String) keys.next();
                Object value = object.get(key);
                if (value instanceof org.json.JSONArray) {
                    value = toList((org.json.JSONArray) value);
                } else if (value instanceof org.json.JSONObject) {
                    value = toStringMap((org.json.JSONObject) value);
                }
                // Example: {"a":[1,{"b":2}]} gives "a" mapped to "[1, {b=2}]", the Java List and
                // Map toString form rather than JSON.
                map.put(key, value.toString());
            } catch (org.json.JSONException e) {

            }
        }
        return map;
    }

    /**
     * Mirrors toStringMap for arrays, but leaf values keep their original types and any exception
     * reaches the caller; inner objects still become string maps.
     */
    private static List<Object> toList(org.json.JSONArray array) throws org.json.JSONException {
        List<Object> list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof org.json.JSONArray) {
                value = toList((org.json.JSONArray)value);
            } else if(value instanceof org.json.JSONObject) {
                value = toStringMap((org.json.JSONObject)value);
            }
            list.add(value);
        }
        return list;
    }
}
