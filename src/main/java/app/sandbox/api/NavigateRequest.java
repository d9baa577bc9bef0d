package app.sandbox.api;

import org.json.JSONObject;

/**
 * A jump to another mini-app: its id and version, the data handed to it, and where in it to open.
 */
public final class NavigateRequest {
    public final String appId;
    public final String version;
    public final String extraData;
    public final JSONObject path;
    public final String referrer;
    public final String envVersion;
    public final JSONObject extraJson;

    public NavigateRequest(String appId, String version, String extraData, JSONObject path, String referrer, String envVersion,
                           JSONObject extraJson) {
        this.appId = appId;
        this.version = version;
        this.extraData = extraData;
        this.path = path;
        this.referrer = referrer;
        this.envVersion = envVersion;
        this.extraJson = extraJson;
    }
}
