package app.sandbox.api;

/**
 * Base of the vibrate APIs: no params; the handler answers ok or its error.
 */
public abstract class ApiInvokeBase extends AbsAsyncApiHandler {
    public ApiInvokeBase(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void invoke(ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        invoke(apiInvokeInfo);
    }
}
