package app.sandbox.api;

import org.json.JSONObject;

/**
 * What a mini-app asks to open another app with: its scheme, its package and name, and whether to ask the user first.
 */
public final class LaunchAppParam {
    public final String scheme;
    public final String packageName;
    public final String appName;
    public final boolean showConfirm;

    public LaunchAppParam(JSONObject params) {
        scheme = params.optString("scheme", null);
        packageName = params.optString("packageName", null);
        appName = params.optString("appName", "");
        showConfirm = params.optBoolean("showConfirm", true);
    }
}
