package app.sandbox.api;

import android.content.Context;

import org.json.JSONObject;

/**
 * Reports a failure of the card runtime (its event and error code, with extra params) to the host's analytics.
 */
public final class ErrorReporter {
    public static void report(Context context, String event, int errorCode, JSONObject extra) {
        JSONObject params = new SandboxJsonObject(extra == null ? new JSONObject() : extra).put("error_code", errorCode).json;
        EventReportService analytics = BdpManager.getInst().getService(EventReportService.class);
        if (analytics != null) analytics.reportEvent(event, params);
    }
}
