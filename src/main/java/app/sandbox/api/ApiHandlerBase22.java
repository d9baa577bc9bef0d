package app.sandbox.api;

/**
 * Base of "subscribeEvent": reads eventName (required) for the handler.
 */
public abstract class ApiHandlerBase22 extends AbsAsyncApiHandler {
    public ApiHandlerBase22(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void handleApiInvoke(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        ParamParser paramParser = new ParamParser(apiInvokeInfo);
        if (paramParser.error != null) {
            dispatchCallback(paramParser.error);
        } else {
            handleApiInvoke(paramParser, apiInvokeInfo);
        }
    }

    public final SandboxAppApiRuntime getSandboxRuntime() {
        return getRuntime();
    }

    public final class ParamParser {
        public ApiError error;
        public final String eventName;

        public ParamParser(ApiInvokeInfo apiInvokeInfo) {
            Object value = apiInvokeInfo.getParam("eventName", String.class);
            error = AnalyticsHelper.checkParam(getApiName(), value, "eventName", String.class);
            eventName = error == null ? (String) value : null;
        }
    }
}
