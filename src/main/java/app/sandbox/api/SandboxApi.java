package app.sandbox.api;

import java.io.IOException;

/**
 * Base of "base64ToTempFilePath": reads base64Data (required) and answers with the saved file's tempFilePath.
 */
public abstract class SandboxApi extends AbsSyncApiHandler {
    public SandboxApi(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract ApiError invoke(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo) throws IOException;

    @Override
    public final ApiError handleApi(ApiInvokeInfo apiInvokeInfo) throws IOException {
        ParamParser paramParser = new ParamParser(apiInvokeInfo);
        return paramParser.error != null ? paramParser.error : invoke(paramParser, apiInvokeInfo);
    }

    public final ApiError buildOkResult(SandboxJsonObject data) {
        return makeOkResult(data);
    }

    public static ApiError buildInternalError(SandboxApi handler, String method) {
        return handler.buildStackFail(method, null);
    }

    public final class ParamParser {
        public ApiError error;
        public final String base64Data;

        public ParamParser(ApiInvokeInfo apiInvokeInfo) {
            Object value = apiInvokeInfo.getParam("base64Data", String.class);
            error = AnalyticsHelper.checkParam(getApiName(), value, "base64Data", String.class);
            base64Data = error == null ? (String) value : null;
        }
    }

    public static final class CallbackParamBuilder {
        private final SandboxJsonObject json = new SandboxJsonObject();

        public static CallbackParamBuilder create() {
            return new CallbackParamBuilder();
        }

        public CallbackParamBuilder tempFilePath(String path) {
            json.put("tempFilePath", path);
            return this;
        }

        public SandboxJsonObject build() {
            return json;
        }
    }
}
