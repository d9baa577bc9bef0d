package app.sandbox.api;

/**
 * Base of "cancelDxppAd": the ad app's fields are read by the handler from the params.
 */
public abstract class CallbackApiBase extends AbsAsyncApiHandler {
    public CallbackApiBase(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void invoke(Params paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        invoke(new Params(), apiInvokeInfo);
    }

    /** The answer while the host's ad service is not there. */
    public final ApiError getDefaultResult() {
        return buildNotSupported();
    }

    public static final class Params {
    }
}
