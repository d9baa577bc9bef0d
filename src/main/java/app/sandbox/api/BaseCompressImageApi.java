package app.sandbox.api;

/**
 * Base of "compressImage": reads src (required) and quality (0 to 100, default 80) and answers with the compressed
 * image's tempFilePath.
 */
public abstract class BaseCompressImageApi extends AbsAsyncApiHandler {
    public BaseCompressImageApi(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void handle(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        ParamParser paramParser = new ParamParser(apiInvokeInfo);
        if (paramParser.error != null) {
            dispatchCallback(paramParser.error);
        } else {
            handle(paramParser, apiInvokeInfo);
        }
    }

    public final void succeed(SandboxJsonObject data) {
        callbackWithData(data);
    }

    public final void fail(ApiError error) {
        dispatchCallback(error);
    }

    public final void notSupported(String method) {
        callbackStackFail(method);
    }

    public final class ParamParser {
        public ApiError error;
        public final String src;
        public final Integer quality;

        public ParamParser(ApiInvokeInfo apiInvokeInfo) {
            Object value = apiInvokeInfo.getParam("src", String.class);
            error = AnalyticsHelper.checkParam(getApiName(), value, "src", String.class);
            src = error == null ? (String) value : null;
            Object q = apiInvokeInfo.getParam("quality", Integer.class);
            quality = q instanceof Integer ? (Integer) q : 80;
        }
    }

    public static final class Result {
        private final SandboxJsonObject json = new SandboxJsonObject();

        public static Result builder() {
            return new Result();
        }

        public Result setData(String tempFilePath) {
            json.put("tempFilePath", tempFilePath);
            return this;
        }

        public SandboxJsonObject build() {
            return json;
        }
    }
}
