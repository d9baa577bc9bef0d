package app.sandbox.api;

/**
 * Base of the APIs that answer at once from the runtime's services (the running mini-app's id): invoke gives the
 * answer.
 */
public abstract class RuntimeApiBase extends AbsSyncApiHandler {
    public RuntimeApiBase(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract ApiError invoke(ApiInvokeInfo apiInvokeInfo);

    @Override
    public final ApiError handleApi(ApiInvokeInfo apiInvokeInfo) {
        return invoke(apiInvokeInfo);
    }

    public final ApiError createResult(SandboxJsonObject data) {
        return makeOkResult(data);
    }

    public final SandboxAppApiRuntime getServiceManager() {
        return getRuntime();
    }

    public static final class Builder {
        private final SandboxJsonObject json = new SandboxJsonObject();

        public static Builder create() {
            return new Builder();
        }

        public Builder withData(Object data) {
            json.put("data", data);
            return this;
        }

        public SandboxJsonObject build() {
            return json;
        }
    }
}
