package app.sandbox.api;

/**
 * Base of "startFacialRecognitionVerify": reads name and idCardNumber (required) and answers with the verification's
 * code and message.
 */
public abstract class BaseApiHandler extends AbsAsyncApiHandler {
    public BaseApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void startFacialVerify(Params paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        Params params = new Params(apiInvokeInfo);
        if (params.error != null) {
            dispatchCallback(params.error);
        } else {
            startFacialVerify(params, apiInvokeInfo);
        }
    }

    public final void makeOkResult(SandboxJsonObject data) {
        callbackWithData(data);
    }

    public final void callbackFailure(SandboxJsonObject data) {
        dispatchCallback(ApiError.Companion.createError(getApiName()).setData(data).build());
    }

    public final void callbackError(ApiError error) {
        dispatchCallback(error);
    }

    public final void unsupportedApi(String method) {
        callbackStackFail(method);
    }

    public final class Params {
        public ApiError error;
        public final String name;
        public final String idCardNumber;

        public Params(ApiInvokeInfo apiInvokeInfo) {
            name = string(apiInvokeInfo, "name");
            idCardNumber = string(apiInvokeInfo, "idCardNumber");
        }

        private String string(ApiInvokeInfo apiInvokeInfo, String param) {
            Object value = apiInvokeInfo.getParam(param, String.class);
            ApiError invalid = AnalyticsHelper.checkParam(getApiName(), value, param, String.class);
            if (error == null) error = invalid;
            return invalid == null ? (String) value : null;
        }
    }

    public static final class ResultBuilder {
        private final SandboxJsonObject json = new SandboxJsonObject();

        public static ResultBuilder create() {
            return new ResultBuilder();
        }

        public ResultBuilder code(int code) {
            json.put("errCode", code);
            return this;
        }

        public ResultBuilder msg(String msg) {
            json.put("verifyResult", msg);
            return this;
        }

        public SandboxJsonObject build() {
            return json;
        }
    }
}
