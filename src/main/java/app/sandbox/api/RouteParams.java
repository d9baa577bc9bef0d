package app.sandbox.api;

/**
 * The facts a card's template is asked for with: whether the card stands alone (no group), its launch mode, its
 * page, and the host app it opens in.
 */
public final class RouteParams {
    public final boolean isCardApp;
    public final String callId;
    public final String schemaPath;
    private String appId;
    private String appType;

    public RouteParams(boolean isCardApp, String callId, String schemaPath) {
        this.isCardApp = isCardApp;
        this.callId = callId;
        this.schemaPath = schemaPath;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppId() {
        return appId;
    }
}
