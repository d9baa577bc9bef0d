package app.sandbox.api;

/**
 * Base of "getPhoneMask": no params; answers with the masked phone number and its code.
 */
public abstract class ApiBase extends AbsAsyncApiHandler {
    public ApiBase(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void invoke(ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        invoke(apiInvokeInfo);
    }

    public static final class ResultBuilder {
        private final SandboxJsonObject json = new SandboxJsonObject();

        public static ResultBuilder create() {
            return new ResultBuilder();
        }

        public ResultBuilder setPhoneMask(String phoneMask) {
            json.put("phoneMask", phoneMask);
            return this;
        }

        public ResultBuilder setCode(int code) {
            json.put("code", code);
            return this;
        }

        public SandboxJsonObject build() {
            return json;
        }
    }
}
