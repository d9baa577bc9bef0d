/*
 * Answers an API call with the host app's identity and launch context. It reads app info, invoke
 * parameters, API options and extras from services on the app context and packs them into one
 * result through ResultBuilder.
 */
package app.sandbox.api;

import com.tt.miniapphost.entity.AppInfoEntity;

import org.jetbrains.annotations.NotNull;

public final class ApiInvokeHandler extends AbstractApiHandler {
    public ApiInvokeHandler(@NotNull ApiRuntime apiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(apiRuntime, apiInfoEntity);
    }

    @Override
    @NotNull
    public ApiError handleApiInvoke(@NotNull ApiInvokeInfo apiInvokeInfo) {
        // Both services must be registered on the app context before this runs, since their
        // results are used without null checks.
        AppInfoService appInfoService = getAppContext().getService(AppInfoService.class);
        ApiConfigService apiConfigService = getAppContext().getService(ApiConfigService.class);
        AppInfoEntity appInfo = appInfoService.getAppInfo();
        InvokeParams invokeParms = appInfoService.getInvokeParams();
        ApiOptions apiOptions = apiConfigService.getApiOptions();
        ApiExtras apiExtras = apiConfigService.getApiExtras();
        AbstractApiHandler.ResultBuilder builder = AbstractApiHandler.ResultBuilder.create().appId(appInfo.getAppId()).appName(appInfo.getAppName()).appIcon(appInfo.getAppIcon()).appVersion(appInfo.getAppVersion()).scene(invokeParms.getScene()).launchFrom(invokeParms.getLaunchFrom()).extraData(apiExtras.getExtraData()).hostVersion(apiOptions.getHostVersion());
        // A missing launch path is sent as an empty string, so the result always carries a path
        // value.
        String path = invokeParms.getPath();
        return buildResult(builder.path(path != null ? path : "").hostName(apiOptions.getHostName()).build());
    }
}
