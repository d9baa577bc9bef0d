package app.sandbox.api;

/**
 * Base of "delayedCallback": the handler answers once the runtime's scheduler has run its task.
 */
public abstract class AbsDelayedApi extends AbsAsyncApiHandler {
    public AbsDelayedApi(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void dispatchInvoke(ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        dispatchInvoke(apiInvokeInfo);
    }

    public final ApiError takeResult() {
        return ApiError.Builder.Companion.createOk(getApiName(), null).build();
    }
}
