package app.sandbox.api;

import org.json.JSONArray;

/**
 * Base of "getSettings": reads fields (required, the setting's name first) and source ("sdk" for the host's
 * settings, else the mini-app's).
 */
public abstract class ApiHandler extends AbsSyncApiHandler {
    public ApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract ApiError handleInvoke(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final ApiError handleApi(ApiInvokeInfo apiInvokeInfo) {
        ParamParser paramParser = new ParamParser(apiInvokeInfo);
        return paramParser.error != null ? paramParser.error : handleInvoke(paramParser, apiInvokeInfo);
    }

    public final ApiError callbackWithData(SandboxJsonObject data) {
        return makeOkResult(data);
    }

    public final class ParamParser {
        public ApiError error;
        public final JSONArray fields;
        public final String source;

        public ParamParser(ApiInvokeInfo apiInvokeInfo) {
            Object value = apiInvokeInfo.getParam("fields", JSONArray.class);
            error = AnalyticsHelper.checkParam(getApiName(), value, "fields", JSONArray.class);
            fields = error == null ? (JSONArray) value : null;
            source = apiInvokeInfo.getParamsJson().optString("source", null);
        }
    }

    public static final class ResultBuilder {
        private final SandboxJsonObject json = new SandboxJsonObject();

        public static ResultBuilder builder() {
            return new ResultBuilder();
        }

        public ResultBuilder data(Object data) {
            json.put("data", data);
            return this;
        }

        public SandboxJsonObject build() {
            return json;
        }
    }
}
