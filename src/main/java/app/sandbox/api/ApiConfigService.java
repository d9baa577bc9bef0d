package app.sandbox.api;

/**
 * What the APIs tell a mini-app about its host (name and version, from HostInfoService) and the extra data the
 * mini-app was launched with.
 */
public class ApiConfigService extends ContextApiBase<AppContext> {
    public ApiConfigService(AppContext context) {
        super(context);
    }

    public ApiOptions getApiOptions() {
        AppInfo host = (AppInfo) BdpManager.getInst().getService(HostInfoService.class).getAppInfo();
        return new ApiOptions(host.versionName, host.appName);
    }

    public ApiExtras getApiExtras() {
        return new ApiExtras(AppHolder.getAppInfo().extraData);
    }
}
