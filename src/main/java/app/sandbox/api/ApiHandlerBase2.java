package app.sandbox.api;

/**
 * Base of "showModal": reads title, content, confirmText and showConfirm (with icon, duration and position) and
 * answers whether the user confirmed or cancelled.
 */
public abstract class ApiHandlerBase2 extends AbsAsyncApiHandler {
    public ApiHandlerBase2(ApiRuntime apiRuntime, ApiInfoEntity apiInfoEntity) {
        super(apiRuntime, apiInfoEntity);
    }

    public abstract void showModal(ApiParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        showModal(new ApiParamParser(apiInvokeInfo), apiInvokeInfo);
    }

    public final String getCategory() {
        return getApiName();
    }

    /** The app context the modal shows in. */
    public final ApiContext getApiContext() {
        return (ApiContext) getContext();
    }

    public final void invokeCallback(ApiError result) {
        dispatchCallback(result);
    }

    public final void sendResult(SandboxJsonObject result) {
        callbackWithData(result);
    }

    public final void sendError(String message) {
        callbackFailWithMsg(message == null ? "" : message);
    }

    public static final class ApiParamParser {
        public final String title;
        public final String content;
        public final String okText;
        /** showConfirm, as 1/0 or true/false. */
        public final Object enabled;
        public final String iconType;
        public final int duration;
        public final String position;

        public ApiParamParser(ApiInvokeInfo apiInvokeInfo) {
            title = apiInvokeInfo.getParamsJson().optString("title", null);
            content = apiInvokeInfo.getParamsJson().optString("content", null);
            okText = apiInvokeInfo.getParamsJson().optString("confirmText", null);
            enabled = apiInvokeInfo.getParam("showConfirm", Object.class);
            iconType = apiInvokeInfo.getParamsJson().optString("icon", null);
            duration = apiInvokeInfo.getParamsJson().optInt("duration", 0);
            position = apiInvokeInfo.getParamsJson().optString("position", null);
        }
    }

    public static final class ApiResultBuilder {
        private final SandboxJsonObject json = new SandboxJsonObject();

        public static ApiResultBuilder create() {
            return new ApiResultBuilder();
        }

        public ApiResultBuilder success(boolean confirm) {
            json.put("confirm", confirm);
            return this;
        }

        public ApiResultBuilder cancelled(boolean cancel) {
            json.put("cancel", cancel);
            return this;
        }

        public SandboxJsonObject build() {
            return json;
        }
    }
}
