package app.sandbox.api;

/**
 * Base of "getClipboardData": no params; answers with the clipboard's text as "data".
 */
public abstract class AbsAsyncApi extends AbsAsyncApiHandler {
    public AbsAsyncApi(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void invokeAsync(ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        invokeAsync(apiInvokeInfo);
    }

    public static final class Builder {
        private String data;

        public static Builder create() {
            return new Builder();
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public SandboxJsonObject build() {
            return new SandboxJsonObject().put("data", data);
        }
    }
}
