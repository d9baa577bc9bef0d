package app.sandbox.api;

/**
 * Base of the API handlers that have no code of their own here: each call answers that the feature is not
 * supported in the app.
 */
public abstract class AbsUnsupportedApiHandler extends AbsAsyncApiHandler {
    public AbsUnsupportedApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        dispatchCallback(buildNotSupported());
    }
}
