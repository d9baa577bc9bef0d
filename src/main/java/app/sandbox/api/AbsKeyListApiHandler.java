package app.sandbox.api;

import org.json.JSONArray;

/**
 * Base of "getUserCloudStorage": reads keyList (required, an array of keys) and answers with their values.
 */
public abstract class AbsKeyListApiHandler extends AbsAsyncApiHandler {
    public AbsKeyListApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void invoke(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        ParamParser paramParser = new ParamParser(apiInvokeInfo);
        if (paramParser.error != null) {
            dispatchCallback(paramParser.error);
        } else {
            invoke(paramParser, apiInvokeInfo);
        }
    }

    public final SandboxAppApiRuntime getServiceManager() {
        return getRuntime();
    }

    public final class ParamParser {
        public ApiError error;
        public final JSONArray keyList;

        public ParamParser(ApiInvokeInfo apiInvokeInfo) {
            Object value = apiInvokeInfo.getParam("keyList", JSONArray.class);
            error = AnalyticsHelper.checkParam(getApiName(), value, "keyList", JSONArray.class);
            keyList = error == null ? (JSONArray) value : null;
        }
    }
}
