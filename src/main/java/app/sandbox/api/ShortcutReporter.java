package app.sandbox.api;

import org.json.JSONException;
import org.json.JSONObject;

import app.miniapp.util.event.EventReporter;

/** Reports the add-shortcut events of the running mini-app. */
public final class ShortcutReporter {
    public static JSONObject buildParams(int scene) {
        return put(new JSONObject(), "scene", scene);
    }

    public static void reportStart(ApiContext context, JSONObject params) {
        EventReporter.report("mp_add_desktop_icon_click", params, null, null);
    }

    /** The user was asked to add the shortcut. */
    public static void report(ApiContext context, JSONObject params) {
        EventReporter.report("mp_add_desktop_icon_show", params, null, null);
    }

    /** The desktop app's result (success or cancel). */
    public static void report(ApiContext context, String result, JSONObject params) {
        EventReporter.report("mp_add_desktop_icon_result", put(params, "result_type", result), null, null);
    }

    public static void reportEvent(ApiContext context, String result, String message, JSONObject params, String type) {
        put(put(params, "error_msg", message), "add_type", type);
        EventReporter.report("mp_add_desktop_icon_result", put(params, "result_type", result), null, null);
    }

    public static void reportApk(ApiContext context, String result, String message, JSONObject params, String type) {
        reportEvent(context, result, message, params, type);
    }

    private static JSONObject put(JSONObject params, String key, Object value) {
        try {
            return params.put(key, value);
        } catch (JSONException e) {
            return params;
        }
    }
}
