package app.sandbox.api;

import android.content.Context;

import com.bytedance.bdp.pt0;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the host's settings (SettingsStorage, "sdk") by their keys: a section, or one field of it.
 */
public final class JsonConfigParser {
    public static JSONObject getConfigJson(Context context, pt0 section) {
        JSONObject all = SettingsStorage.read("sdk");
        return all == null ? null : all.optJSONObject(section.key);
    }

    public static boolean getBoolean(Context context, boolean defaultValue, pt0 section, pt0.f field) {
        JSONObject config = getConfigJson(context, section);
        return config == null ? defaultValue : config.optBoolean(field.key, defaultValue);
    }

    public static int getInt(Context context, int defaultValue, pt0 section, pt0.u field) {
        JSONObject config = getConfigJson(context, section);
        return config == null ? defaultValue : config.optInt(field.key, defaultValue);
    }

    /** The field's list as strings; empty when it is not set. */
    public static List<String> getList(Context context, pt0 section, pt0.f field) {
        JSONObject config = getConfigJson(context, section);
        JSONArray array = config == null ? null : config.optJSONArray(field.key);
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
