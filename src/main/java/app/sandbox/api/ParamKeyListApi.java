/*
 * Handles a key-list API call by passing the parsed key list to the ApiRequestService and turning
 * the asynchronous outcome into a callback on this handler. A successful result is cast to a
 * JSONObject, wrapped in a SandboxJsonObject and sent back as data. A failure is mapped, by the
 * ordinal of its failure kind, to an error with a fixed numeric code.
 */
package app.sandbox.api;

import app.sandbox.api.ApiErrorFactory;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import com.bytedance.bdp.pc;

public final class ParamKeyListApi
extends AbsKeyListApiHandler {
    public ParamKeyListApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    @Override
    public void invoke(@NotNull ParamParser paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
        // The callback is constructed with this handler, and both of its methods report through
        // the enclosing instance as ParamKeyListApi.this.
        this.getServiceManager().getService(ApiRequestService.class).request(paramParser.keyList, new ResultCallback<JSONObject, pc>(this){

            @Override
            public void onFailure(Enum failTypeEnum, OperateResult operateResult) {
                pc failType = (pc) failTypeEnum;
                // failure kinds are told apart by their ordinal
                switch (failType.ordinal()) {
                    // Ordinal 2 ignores the result's message and always reports "requestResult is
                    // null" with code 21100.
                    case 2: {
                        ParamKeyListApi paramKeyListApi = ParamKeyListApi.this;
                        String apiName = paramKeyListApi.getApiName();
                        String message = String.format("requestResult is null");
                        paramKeyListApi.dispatchCallback(ApiErrorFactory.Builder.create(apiName, message, 21100).build());
                        return;
                    }
                    case 1: {
                        ParamKeyListApi paramKeyListApi = ParamKeyListApi.this;
                        String errMsg = operateResult.getErrMsg();
                        // A null error message becomes an empty string, so ordinal 1 with no
                        // message still dispatches code 21101 with an empty message.
                        String message = errMsg == null ? "" : errMsg;
                        String apiName = paramKeyListApi.getApiName();
                        paramKeyListApi.dispatchCallback(ApiErrorFactory.Builder.create(apiName, String.format("%s", message), 21101).build());
                        return;
                    }
                    case 0: {
                        ParamKeyListApi paramKeyListApi = ParamKeyListApi.this;
                        String errMsg = operateResult.getErrMsg();
                        String message = errMsg == null ? "" : errMsg;
                        String apiName = paramKeyListApi.getApiName();
                        paramKeyListApi.dispatchCallback(ApiErrorFactory.Builder.create(apiName, String.format("%s", message), 20000).build());
                        return;
                    }
                    // Any other ordinal returns without dispatching a callback.
                    default: {
                        return;
                    }
                }
            }

            @Override
            public void onSuccess(Object result) {
                JSONObject data = (JSONObject) result;
                ParamKeyListApi.this.callbackWithData(new SandboxJsonObject(data));
            }
        });
    }

}
