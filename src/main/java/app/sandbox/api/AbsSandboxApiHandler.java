package app.sandbox.api;

/**
 * Base of "subscribeAppAd" and "unsubscribeAppAd": the ad app's fields are read by the handler from the params.
 */
public abstract class AbsSandboxApiHandler extends AbsAsyncApiHandler {
    public AbsSandboxApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void invoke(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        invoke(new ParamParser(), apiInvokeInfo);
    }

    public final void callError(ApiError error) {
        dispatchCallback(error);
    }

    /** The answer while the host's ad service is not there. */
    public final ApiError getNotSupportedResult() {
        return buildNotSupported();
    }

    public final ApiError getNotReadyError() {
        return buildNotSupported();
    }

    public final ApiError createExceptionResult(Throwable throwable) {
        return fromThrowable(throwable);
    }

    public final ApiError getErrorFromException(Throwable throwable) {
        return fromThrowable(throwable);
    }

    public final void failUnknown(String method) {
        callbackStackFail(method);
    }

    public static final class ParamParser {
    }
}
