/*
 * Wraps a SharedPreferences file in a per-file-name singleton and adds JSON storage on top of
 * string values. Instances live in a synchronized static map keyed by file name, so every call for
 * the same name returns the first instance created, opened with that first caller's context.
 * Public put methods write through apply(), while the private remove uses commit().
 */
package com.tt.ug.alvenix.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductSpCache {

    /**
     * These strings are the stored key names, so renaming one orphans any value already saved
     * under the old name.
     */
    public static final String KEY_HAD_TRY_SHOW_BIG_RED_PACKET = "key_had_try_show_big_red_packet";
    public static final String KEY_HAD_UPGRADE_HISTORY_DATA = "key_had_upgrade_history_data";
    public static final String KEY_HAD_UPLOAD_INVITE_CODE = "key_had_upload_invite_code";

    public static final String KEY_BIG_RED_PACKET_DATA = "key_big_red_packet_data";
    public static final String KEY_INVITE_CODE_CACHE = "key_invite_code_cache";
    public static final String KEY_TEST_JS_BRIDGE_CACHE = "key_test_js_bridge_cache";
    public static final String KEY_NEXT_PROFIT_REMIND_TIME = "key_next_profit_remind_time";

    private static final String PREFS_FILE_NAME = "alvenix_product_configs.prefs";
    /**
     * Keyed by file name. Entries are only ever added, so each instance lasts as long as the
     * process.
     */
    private static Map<String, ProductSpCache> instances =
            Collections.synchronizedMap(new HashMap<String, ProductSpCache>());
    public static final String INIT_SETTINGS_KEY = "init_settings";

    public static final String FIRST_LOAD_TASK_TAB_KEY = "first_load_task_tab";

    private SharedPreferences prefs = null;

    private ProductSpCache(Context ctx, String prefsFileName) {
        prefs = ctx.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
    }

    public static ProductSpCache get(Context ctx) {
        return getInstance(ctx, PREFS_FILE_NAME);
    }

    /**
     * Double-checked lookup. The unlocked get serves the common case, and the second get inside
     * the class lock stops two threads that both missed from creating separate instances for one
     * name. Once an instance exists, ctx from later calls is ignored.
     */
    public static ProductSpCache getInstance(Context ctx, String prefsFileName) {
        ProductSpCache ret = instances.get(prefsFileName);
        if (ret == null) {
            synchronized (ProductSpCache.class) {
                ret = instances.get(prefsFileName);
                if (ret == null) {
                    ret = new ProductSpCache(ctx, prefsFileName);
                    instances.put(prefsFileName, ret);
                }
            }
        }
        return ret;
    }

    /**
     * Relies on AlveNixConfigManager's context having been set before the first call.
     */
    public static ProductSpCache getDefault() {
        return getInstance(AlveNixConfigManager.getInstance().context, PREFS_FILE_NAME);
    }

    /**
     * As with SharedPreferences generally, reading a key stored with a different type throws
     * ClassCastException.
     */
    public final String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    private Set<String> getStringSet(String key, Set<String> defValues) {
        return prefs.getStringSet(key, defValues);
    }

    public final int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public final long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    private float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    /**
     * The Boolean default is unboxed, so a null defValue throws NullPointerException.
     */
    public final boolean getBoolean(String key, Boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    private boolean contains(String key) {
        return prefs.contains(key);
    }

    private Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * Returns defValue when the key is missing, stored empty, or not valid JSON. For example, a
     * stored {"a":1} parses to an object with a=1, while a stored "oops" returns defValue.
     */
    public final JSONObject getJsonObject(String key, JSONObject defValue) {
        String jsonStr = getString(key, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                return new JSONObject(jsonStr);
            } catch (JSONException e) {
                return defValue;
            }
        }
        return defValue;
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, without
     * reporting success.
     */
    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private void putStringSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    public final void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public final void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private void putFloat(String key, float value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Stores value.toString(), so a null value throws NullPointerException before anything is
     * written.
     */
    public final void putJsonObject(String key, JSONObject value) {
        putString(key, value.toString());
    }

    /**
     * Uses commit(), which writes synchronously and returns whether the write succeeded, unlike
     * the put methods.
     */
    private boolean remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        return editor.commit();
    }

}
