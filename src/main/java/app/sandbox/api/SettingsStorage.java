package app.sandbox.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings kept in the app's preferences ("miniapp_settings"): the host's under "sdk", the mini-app's under
 * "app", each a JSON object of named settings written when they were fetched.
 */
public final class SettingsStorage extends SettingService {
    public SettingsStorage(AppContext context) {
        super(context);
    }

    static JSONObject read(String source) {
        String saved = AppHolder.getApplicationContext().getSharedPreferences("miniapp_settings", Context.MODE_PRIVATE).getString(source, null);
        try {
            return saved == null ? null : new JSONObject(saved);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public JSONObject getSetting(String key, boolean sdk) {
        JSONObject all = read(sdk ? "sdk" : "app");
        return all == null || key == null ? all : all.optJSONObject(key);
    }
}
