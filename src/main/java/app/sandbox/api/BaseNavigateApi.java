package app.sandbox.api;

/**
 * Base of "navigateTo": reads "url" (required) and answers with a "code" beside errMsg.
 */
public abstract class BaseNavigateApi extends AbsAsyncApiHandler {
    public BaseNavigateApi(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void handle(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        ParamParser paramParser = new ParamParser(apiInvokeInfo);
        if (paramParser.error != null) {
            dispatchCallback(paramParser.error);
        } else {
            handle(paramParser, apiInvokeInfo);
        }
    }

    public final void fail(ApiError error) {
        dispatchCallback(error);
    }

    public final void succeed(SandboxJsonObject data) {
        callbackWithData(data);
    }

    public final class ParamParser {
        public ApiError error;
        public final String url;

        public ParamParser(ApiInvokeInfo apiInvokeInfo) {
            Object value = apiInvokeInfo.getParam("url", String.class);
            error = AnalyticsHelper.checkParam(getApiName(), value, "url", String.class);
            url = error == null ? (String) value : null;
        }
    }

    public static final class Result {
        private final SandboxJsonObject json = new SandboxJsonObject();

        public static Result builder() {
            return new Result();
        }

        public Result setCode(Integer code) {
            json.put("code", code);
            return this;
        }

        public SandboxJsonObject build() {
            return json;
        }
    }
}
