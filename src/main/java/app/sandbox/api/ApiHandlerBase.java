package app.sandbox.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of "sentryReport": reads url (required), method (default POST), data and header, and answers ok once the
 * report is sent.
 */
public abstract class ApiHandlerBase extends AbsAsyncApiHandler {
    public ApiHandlerBase(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void handle(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo) throws JSONException;

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) throws JSONException {
        ParamParser paramParser = new ParamParser(apiInvokeInfo);
        if (paramParser.error != null) {
            dispatchCallback(paramParser.error);
        } else {
            handle(paramParser, apiInvokeInfo);
        }
    }

    public final void onFinish() {
        callbackSuccess();
    }

    public final class ParamParser {
        public ApiError error;
        public final String url;
        public final String method;
        public final JSONObject data;
        public final JSONObject header;

        public ParamParser(ApiInvokeInfo apiInvokeInfo) {
            JSONObject params = apiInvokeInfo.getParamsJson();
            url = params.optString("url", null);
            if (url == null) error = AnalyticsHelper.missingParam(getApiName(), "url");
            method = params.optString("method", "POST");
            data = params.optJSONObject("data");
            header = params.optJSONObject("header");
        }
    }
}
