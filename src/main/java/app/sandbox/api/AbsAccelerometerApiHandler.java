package app.sandbox.api;

/**
 * Base of the accelerometer APIs: reads "interval" ("game", "ui" or "normal", the default) and answers with an
 * empty ok or the handler's error.
 */
public abstract class AbsAccelerometerApiHandler extends AbsAsyncApiHandler {
    public AbsAccelerometerApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void handleInvoke(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        handleInvoke(new ParamParser(apiInvokeInfo), apiInvokeInfo);
    }

    public final void callbackOk() {
        callbackSuccess();
    }

    public final void callbackError(ApiError error) {
        dispatchCallback(error);
    }

    public static final class ParamParser {
        public final String interval;

        public ParamParser(ApiInvokeInfo apiInvokeInfo) {
            Object value = apiInvokeInfo.getParam("interval", String.class);
            interval = value instanceof String ? (String) value : "normal";
        }
    }
}
