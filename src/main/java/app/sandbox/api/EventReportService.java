package app.sandbox.api;

import org.json.JSONObject;

/**
 * The host's analytics (BdpManager's): takes the platform's named events with their params.
 */
public interface EventReportService extends ActionCallback2 {
    void reportEvent(String eventName, JSONObject params);
}
