package app.sandbox.api;

/**
 * Base of "setNavigationBarColor": reads frontColor and backgroundColor (required strings like "#ffffff").
 */
public abstract class AbsSetNavigationBarColorApiHandler extends AbsAsyncApiHandler {
    public AbsSetNavigationBarColorApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void setNavigationBarColor(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        ParamParser paramParser = new ParamParser(apiInvokeInfo);
        if (paramParser.error != null) {
            dispatchCallback(paramParser.error);
        } else {
            setNavigationBarColor(paramParser, apiInvokeInfo);
        }
    }

    public final void invokeSuccess() {
        callbackSuccess();
    }

    public final void failWithMessage(String extraMsg) {
        callbackFailWithMsg(extraMsg);
    }

    public final void failWith(String method) {
        callbackStackFail(method);
    }

    public final class ParamParser {
        public ApiError error;
        public final String frontColor;
        public final String backColor;

        public ParamParser(ApiInvokeInfo apiInvokeInfo) {
            frontColor = string(apiInvokeInfo, "frontColor");
            backColor = string(apiInvokeInfo, "backgroundColor");
        }

        private String string(ApiInvokeInfo apiInvokeInfo, String name) {
            Object value = apiInvokeInfo.getParam(name, String.class);
            ApiError invalid = AnalyticsHelper.checkParam(getApiName(), value, name, String.class);
            if (error == null) error = invalid;
            return invalid == null ? (String) value : null;
        }
    }
}
