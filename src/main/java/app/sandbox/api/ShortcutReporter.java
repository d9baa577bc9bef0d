package app.sandbox.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports the add-shortcut events of the running mini-app. */
public final class ShortcutReporter {
    public static JSONObject buildParams(int scene) {
        try {
            return new JSONObject().put("scene", scene);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void reportStart(ApiContext context, JSONObject params) {
        event("mp_add_desktop_icon_click", params).report();
    }

    /** The user was asked to add the shortcut. */
    public static void report(ApiContext context, JSONObject params) {
        event("mp_add_desktop_icon_show", params).report();
    }

    /** The desktop app's result (success or cancel). */
    public static void report(ApiContext context, String result, JSONObject params) {
        event("mp_add_desktop_icon_result", params).param("result_type", result).report();
    }

    public static void reportEvent(ApiContext context, String result, String message, JSONObject params, String type) {
        event("mp_add_desktop_icon_result", params).param("result_type", result).param("error_msg", message)
                .param("add_type", type).report();
    }

    public static void reportApk(ApiContext context, String result, String message, JSONObject params, String type) {
        reportEvent(context, result, message, params, type);
    }

    private static AppEvent event(String name, JSONObject params) {
        AppEvent event = new AppEvent(name);
        for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            event.param(key, params.opt(key));
        }
        return event;
    }
}
