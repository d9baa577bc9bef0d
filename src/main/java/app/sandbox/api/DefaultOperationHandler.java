package app.sandbox.api;

/**
 * "operateTask": an operation whose type the parser reads; it answers ok.
 */
public final class DefaultOperationHandler extends OperationHandler {
    public DefaultOperationHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    @Override
    public ApiError createResult() {
        return ApiError.Builder.Companion.createOk(getApiName(), null).build();
    }
}
