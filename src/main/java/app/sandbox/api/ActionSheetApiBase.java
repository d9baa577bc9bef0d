package app.sandbox.api;

import org.json.JSONArray;

/**
 * Base of "showActionSheet": reads "itemList" (required, an array of strings) and answers with the tapped index.
 */
public abstract class ActionSheetApiBase extends AbsAsyncApiHandler {
    public ActionSheetApiBase(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void handleInvoke(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        ParamParser paramParser = new ParamParser(apiInvokeInfo);
        if (paramParser.error != null) {
            dispatchCallback(paramParser.error);
        } else {
            handleInvoke(paramParser, apiInvokeInfo);
        }
    }

    public final String apiName() {
        return getApiName();
    }

    public final ApiError buildErrorResult(OperateResult result) {
        return buildCallbackData(result);
    }

    public final class ParamParser {
        public ApiError error;
        public final JSONArray itemList;

        public ParamParser(ApiInvokeInfo apiInvokeInfo) {
            Object value = apiInvokeInfo.getParam("itemList", JSONArray.class);
            error = AnalyticsHelper.checkParam(getApiName(), value, "itemList", JSONArray.class);
            itemList = error == null ? (JSONArray) value : null;
        }
    }

    public static final class CallbackParamBuilder {
        private int index;

        public static CallbackParamBuilder create() {
            return new CallbackParamBuilder();
        }

        public CallbackParamBuilder setIndex(int index) {
            this.index = index;
            return this;
        }

        public SandboxJsonObject build() {
            return new SandboxJsonObject().put("tapIndex", index);
        }
    }
}
