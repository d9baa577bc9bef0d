package app.sandbox.api;

/**
 * Base of "openSchema": the handler reads the params itself (type, schema and data).
 */
public abstract class ApiParamParser extends AbsAsyncApiHandler {
    public ApiParamParser(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void parse(ParamReader paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        parse(new ParamReader(), apiInvokeInfo);
    }

    public final void callbackWithError(ApiError error) {
        dispatchCallback(error);
    }

    /** The answer while the host can't open schemas. */
    public final ApiError getDisabledError() {
        return buildNotSupported();
    }

    public static final class ParamReader {
    }
}
