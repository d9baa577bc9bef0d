package app.sandbox.api;

/**
 * "operateVerifyRequestTask": hands the operation ("abort") on a verify request task to the card's verify service.
 */
public final class OperateVerifyRequestTask extends AbsAsyncApiHandler {
    public OperateVerifyRequestTask(SandboxAppApiRuntime runtime, VerifyRequestType type) {
        super(runtime, new ApiInfoEntity(type.apiName, 0));
    }

    @Override
    public void handleApi(ApiInvokeInfo apiInvokeInfo) {
        RequestHandlerBase service = getContext().getService(RequestHandlerBase.class);
        if (service == null) {
            dispatchCallback(buildNotSupported());
            return;
        }
        Object taskId = apiInvokeInfo.getParam("verifyRequestTaskId", Integer.class);
        if (!(taskId instanceof Integer)) {
            dispatchCallback(AnalyticsHelper.missingParam(getApiName(), "verifyRequestTaskId"));
            return;
        }
        service.performOperate((Integer) taskId, apiInvokeInfo.getParamsJson().optString("operationType", "abort"));
        callbackSuccess();
    }
}
