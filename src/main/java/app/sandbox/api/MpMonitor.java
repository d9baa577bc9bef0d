package app.sandbox.api;

import org.json.JSONObject;

/**
 * The platform's monitor of mini-app failures: an event with the failure's code and details.
 */
public final class MpMonitor {
    public static void upload(AppInfo2 appInfo, String event, int errorCode, JSONObject details) {
        new EventBuilder(event, appInfo).addParam("error_code", errorCode).addParam("details", details).report();
    }
}
