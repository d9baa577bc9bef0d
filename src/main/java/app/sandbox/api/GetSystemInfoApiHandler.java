package app.sandbox.api;

import org.json.JSONException;

/**
 * "getSystemInfo": the device and host fields the context's system-info service (ContextJsonHandler) gives.
 */
public final class GetSystemInfoApiHandler extends AbsSyncApiHandler {
    public GetSystemInfoApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    @Override
    public ApiError handleApi(ApiInvokeInfo apiInvokeInfo) throws JSONException {
        ContextJsonHandler systemInfo = getContext().getService(ContextJsonHandler.class);
        return makeOkResult(new SandboxJsonObject(systemInfo.getExtraData(getContext().getApplicationContext())));
    }
}
