/*
 * Keeps an in-memory JSON settings string, first loaded from product preferences under
 * "init_settings", in a lazily created singleton. Typed lookups go through getString, which parses
 * settingsJson again on each call, so a setSettingsJson call affects later lookups immediately.
 * Parse and format errors fall back to defaults instead of throwing.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class InitSettingsStore {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile InitSettingsStore instance;

    private Context context;
    public volatile String settingsJson;

    private InitSettingsStore(Context context) {
        // A null context leaves both fields null. The instance is still cached, so later calls
        // that pass a real context get this same instance.
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        this.settingsJson = ProductSpCache.get(this.context).getString("init_settings", "");
    }

    /**
     * Only the first caller's context is used. Context arguments on later calls are ignored.
     */
    public static InitSettingsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (InitSettingsStore.class) {
                if (instance == null) {
                    instance = new InitSettingsStore(context);
                }
            }
        }
        return instance;
    }

    private JSONArray getJsonArray(String key) {
        try {
            String value = getString(key, "");
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            return new JSONArray(value);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Changes only the in-memory copy. Preferences are not written.
     */
    public final void setSettingsJson(String json) {
        this.settingsJson = json;
    }

    private long getLong(String key, long defaultValue) {
        try {
            String value = getString(key, "");
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
            return Long.valueOf(value).longValue();
        } catch (Throwable t) {
            return 0L;
        }
    }

    /**
     * For example, {"n":{"value":"12"}} gives 12 for key "n". A value of "abc" throws inside and
     * falls back to defaultValue.
     */
    private int getInt(String key, int defaultValue) {
        try {
            String value = getString(key, "");
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
            return Integer.valueOf(value).intValue();
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    // Settings are stored as {"key": {"value": "..."}}.
    private String getString(String key, String defaultValue) {
        try {
            if (TextUtils.isEmpty(key)) {
                return defaultValue;
            }
            JSONObject settings = new JSONObject(this.settingsJson);
            if (!settings.has(key)) {
                return defaultValue;
            }
            // A key whose entry is not a JSON object gives defaultValue. An object without "value"
            // gives the default as a string.
            JSONObject item = settings.optJSONObject(key);
            if (item == null) {
                return defaultValue;
            }
            return item.optString("value", String.valueOf(defaultValue));
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    private boolean hasTriedShowBigRedPacket() {
        return ProductSpCache.get(this.context).getBoolean("key_had_try_show_big_red_packet", Boolean.FALSE);
    }
}
