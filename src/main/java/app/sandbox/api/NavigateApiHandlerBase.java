package app.sandbox.api;

import org.json.JSONObject;

/**
 * Base of "navigateToMiniProgram": reads appId (required), path, extraData, envVersion, version and referrer.
 */
public abstract class NavigateApiHandlerBase extends AbsAsyncApiHandler {
    public NavigateApiHandlerBase(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void handleNavigate(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        ParamParser paramParser = new ParamParser(apiInvokeInfo);
        if (paramParser.error != null) {
            dispatchCallback(paramParser.error);
        } else {
            handleNavigate(paramParser, apiInvokeInfo);
        }
    }

    public final ApiError callbackStackFailError() {
        return buildStackFail("navigateToMiniProgram", null);
    }

    public final class ParamParser {
        public ApiError error;
        public final String appId;
        public final String path;
        public final JSONObject extraData;
        public final String envVersion;
        public final String version;
        public final String referrer;
        /** The params as sent, for the runtime that opens the other mini-app. */
        public final JSONObject extraJson;

        public ParamParser(ApiInvokeInfo apiInvokeInfo) {
            JSONObject params = apiInvokeInfo.getParamsJson();
            Object value = apiInvokeInfo.getParam("appId", String.class);
            error = AnalyticsHelper.checkParam(getApiName(), value, "appId", String.class);
            appId = error == null ? (String) value : null;
            path = params.optString("path", null);
            extraData = params.optJSONObject("extraData");
            envVersion = params.optString("envVersion", "release");
            version = params.optString("version", null);
            referrer = params.optString("referrer", null);
            extraJson = params;
        }
    }
}
