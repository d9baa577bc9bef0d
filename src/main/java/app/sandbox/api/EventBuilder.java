package app.sandbox.api;

import org.json.JSONObject;

/**
 * A platform event about a mini-app (its id and version go with it), sent to the host's analytics.
 */
public final class EventBuilder {
    private final String name;
    private final JSONObject params = new JSONObject();

    public EventBuilder(String name, AppInfo2 appInfo) {
        this.name = name;
        addParam("mp_id", appInfo == null ? null : appInfo.getAppId());
        addParam("mp_version", appInfo == null ? null : appInfo.getVersion());
    }

    public EventBuilder addParam(String key, Object value) {
        new SandboxJsonObject(params).put(key, value instanceof Enum ? value.toString() : value);
        return this;
    }

    public void report() {
        EventReportService analytics = BdpManager.getInst().getService(EventReportService.class);
        if (analytics != null) analytics.reportEvent(name, params);
    }
}
