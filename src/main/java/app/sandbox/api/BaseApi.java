package app.sandbox.api;

import com.bytedance.bdp.ga;

/**
 * The service that opens other apps for a mini-app ("launchApp"): the handler of the call reads its params and
 * answers with what the service reports; its rules say when the app may open one.
 */
public abstract class BaseApi extends ContextApiBase<AppServiceContext> {
    public final AppServiceContext appServiceContext;

    public BaseApi(AppServiceContext context) {
        super(context);
        appServiceContext = context;
    }

    public abstract void handleLaunchRequest(LaunchAppParam param, ApiCallback<ga> callback);

    public abstract boolean isLaunchSceneAllowed();

    public abstract boolean isAppInfoSupported();

    public abstract AppNameInfo getLaunchAppInfo();

    public abstract boolean isPreloadConfigEnabled();

    /** Runs one "launchApp" call. */
    public ApiInvokeResult invokeApi(ApiInvokeInfo call) {
        String api = call.getApiName();
        handleLaunchRequest(new LaunchAppParam(call.getParamsJson()), result -> call.doCallback(result.success
                ? ApiError.Companion.createOk(api, null).build()
                : ApiError.create(api, result.message != null && !result.message.isEmpty() ? result.message
                        : result.failType != null ? result.failType.message : "", 21100).build()));
        return ApiInvokeResult.HANDLED;
    }
}
