/*
 * Forwards an API call's key list, type and option to ApiRequestService and turns the asynchronous
 * outcome into a callback. A success wraps the returned JSONObject in a JsonMap and sends it as
 * the success result. A failure is mapped by the ordinal of its fail type to an error built with
 * this handler's API name and a numeric code.
 */
package app.sandbox.api;

import app.sandbox.api.core.async.base.entity.ApiError;
import app.sandbox.api.core.async.base.entity.ApiInfoEntity;
import app.sandbox.api.core.async.base.entity.ApiInvokeInfo;
import com.bytedance.bdp.pc;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AsyncApiHandler2 extends ApiHandlerBase {
    public AsyncApiHandler2(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    @Override
    public void handleApi(@NotNull ApiHandlerBase.ParamParser paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
        ApiRequestService apiRequestService = getContext().getService(ApiRequestService.class);
        JSONArray jSONArray = paramParser.keyList;
        String str = paramParser.type;
        // The option is passed on as text via String.valueOf, paired with the type in
        // RequestParams.
        String valueOf = String.valueOf(paramParser.option);
        apiRequestService.request(jSONArray, new RequestParams(str, valueOf), new ResultCallback<JSONObject, pc>(this) {
            @Override
            public void onFailure(@NotNull pc failType, @NotNull OperateResult operateResult) {
                String str;
                // Ordinal 0 sends code 20000 and ordinal 1 sends 21101, both carrying the
                // operation's error message; ordinal 2 sends 21100 with a fixed message; any other
                // ordinal returns without sending a callback, so the caller gets no reply.
                int ordinal = failType.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            AsyncApiHandler2 asyncApiHandler = AsyncApiHandler2.this;
                            String apiName = asyncApiHandler.getApiName();
                            String format = String.format("requestResult is null");
                            asyncApiHandler.sendCallback(ApiError.Builder.Companion.createFail(apiName, format, 21100).build());
                            return;
                        }
                        return;
                    }
                    AsyncApiHandler2 asyncApiHandler2 = AsyncApiHandler2.this;
                    String errMsg = operateResult.getErrMsg();
                    // A null error message becomes an empty string, so the formatted text is never
                    // null.
                    if (errMsg == null) {
                        str = "";
                    } else {
                        str = errMsg;
                    }
                    String apiName2 = asyncApiHandler2.getApiName();
                    String format2 = String.format("%s", str);
                    asyncApiHandler2.sendCallback(ApiError.Builder.Companion.createFail(apiName2, format2, 21101).build());
                    return;
                }
                AsyncApiHandler2 asyncApiHandler3 = AsyncApiHandler2.this;
                String errMsg2 = operateResult.getErrMsg();
                if (errMsg2 == null) {
                    str = "";
                } else {
                    str = errMsg2;
                }
                String apiName3 = asyncApiHandler3.getApiName();
                String format3 = String.format("%s", str);
                asyncApiHandler3.sendCallback(ApiError.Builder.Companion.createFail(apiName3, format3, 20000).build());
            }

            @Override
            public void onSuccess(JSONObject jSONObject) {
                // The returned object is handed to JsonMap as is; no fields are checked before the
                // success is sent.
                AsyncApiHandler2.this.sendSuccess(new JsonMap(jSONObject));
            }
        });
    }
}
