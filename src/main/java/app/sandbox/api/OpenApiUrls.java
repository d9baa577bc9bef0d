package app.sandbox.api;

/**
 * The open platform's URLs; the setting "miniapp.base.url" points them at another server, e.g. one on this machine.
 */
public final class OpenApiUrls {
    private static final OpenApiUrls INSTANCE = new OpenApiUrls();

    public static OpenApiUrls getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        String base = System.getProperty("miniapp.base.url");
        return base != null ? base : DeveloperApiUrls.getInstance().getBaseUrl();
    }

    /** The mini-app's id follows it. */
    public String getAuthorizeUrl() {
        return getBaseUrl() + "/api/apps/authorize?appid=";
    }
}
