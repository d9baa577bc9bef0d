package app.sandbox.api;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mini-app's own settings, read once from SettingsStorage and then kept.
 */
public final class SettingCache {
    private static final Map<String, JSONObject> CACHE = new ConcurrentHashMap<>();

    public static void prepare(String key) {
        if (!CACHE.containsKey(key)) {
            JSONObject all = SettingsStorage.read("app");
            JSONObject setting = all == null ? null : all.optJSONObject(key);
            if (setting != null) CACHE.put(key, setting);
        }
    }

    public static JSONObject getSetting(String key) {
        return CACHE.get(key);
    }
}
