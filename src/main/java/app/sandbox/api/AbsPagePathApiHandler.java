package app.sandbox.api;

/**
 * Base of "getPagePath": no params; the handler answers with the path of the page on show.
 */
public abstract class AbsPagePathApiHandler extends AbsAsyncApiHandler {
    public AbsPagePathApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void invokeWithResult(ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        invokeWithResult(apiInvokeInfo);
    }

    public final SandboxAppApiRuntime getRuntimeContext() {
        return getRuntime();
    }

    public final void callbackResult(SandboxJsonObject data) {
        callbackWithData(data);
    }

    public static final class ResultBuilder {
        private final SandboxJsonObject json = new SandboxJsonObject();

        public static ResultBuilder create() {
            return new ResultBuilder();
        }

        public ResultBuilder setPath(String path) {
            json.put("path", path);
            return this;
        }

        public SandboxJsonObject build() {
            return json;
        }
    }
}
