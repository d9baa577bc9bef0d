package app.sandbox.api;

/**
 * Base of "invokeUcManager": no params; the handler checks the host's user-center manager, then doInvoke answers.
 */
public abstract class AbsUcApiHandler extends AbsAsyncApiHandler {
    public AbsUcApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void handle(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        handle(new ParamParser(), apiInvokeInfo);
    }

    public final void doInvoke() {
        callbackSuccess();
    }

    public static final class ParamParser {
    }
}
