/*
 * Handles a request to open another mini program. It builds a NavigateRequest from the parsed
 * arguments and passes it to the NavigateService, whose callback ends the API call. Success gives
 * a plain success result; each failure kind is mapped by its ordinal to a fail result with its own
 * code and message, so the order of the failure enum's constants decides which message a caller
 * sees.
 */
package app.sandbox.api;


import com.bytedance.bdp.n8;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class NavigateToMiniProgramApiHandler extends NavigateApiHandlerBase {

    @Override
    public void handleNavigate(@NotNull NavigateApiHandlerBase.ParamParser paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
        JSONObject extraData = paramParser.extraData;
        // extraData is passed serialized, or null when absent; path is wrapped in a SandboxJsonObject before
        // conversion to JSON.
        NavigateRequest navigateRequest = new NavigateRequest(
                paramParser.appId,
                paramParser.version,
                extraData != null ? extraData.toString() : null,
                new SandboxJsonObject(paramParser.path).toJson(),
                paramParser.referrer,
                paramParser.envVersion,
                paramParser.extraJson);
        // The FailCallback is given this handler, and the overrides below answer through it, so
        // exactly one callback follows each navigate call.
        getService().obtainService(NavigateService.class).navigate(navigateRequest, new FailCallback<n8>(this) {
            @Override
            public void onFailed(@NotNull n8 failType, @NotNull OperateResult operateResult) {
                // Ordinals 0 to 2 map to codes 21100 to 21102; for example ordinal 2 with appId
                // "abc" sends "appId abc is not in navigateToMiniProgramAppIdList" with code
                // 21102.
                switch (failType.ordinal()) {
                    case 0:
                        NavigateToMiniProgramApiHandler handler = NavigateToMiniProgramApiHandler.this;
                        String callbackMethod = handler.callbackMethod();
                        String format = String.format("unSupport on game");
                        handler.dispatchCallback(ApiError.Builder.Companion.createFail(callbackMethod, format, 21100).build());
                        return;
                    case 1:
                        NavigateToMiniProgramApiHandler handler2 = NavigateToMiniProgramApiHandler.this;
                        String callbackMethod2 = handler2.callbackMethod();
                        String format2 = String.format("can not jump to self");
                        handler2.dispatchCallback(ApiError.Builder.Companion.createFail(callbackMethod2, format2, 21101).build());
                        return;
                    case 2:
                        NavigateToMiniProgramApiHandler handler3 = NavigateToMiniProgramApiHandler.this;
                        String appId = paramParser.appId;
                        String callbackMethod3 = handler3.callbackMethod();
                        String format3 = String.format("appId %s is not in navigateToMiniProgramAppIdList", appId);
                        handler3.dispatchCallback(ApiError.Builder.Companion.createFail(callbackMethod3, format3, 21102).build());
                        return;
                    case 3:
                        NavigateToMiniProgramApiHandler handler4 = NavigateToMiniProgramApiHandler.this;
                        // Ordinal 3 uses the prebuilt stack-fail error, while any other ordinal
                        // records a stack-fail result under the name "onBusinessError".
                        handler4.dispatchCallback(handler4.callbackStackFailError());
                        return;
                    default:
                        NavigateToMiniProgramApiHandler.this.callbackStackFail("onBusinessError");
                        return;
                }
            }

            @Override
            public void onSuccess() {
                NavigateToMiniProgramApiHandler.this.callbackSuccess();
            }
        });
    }

    public NavigateToMiniProgramApiHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }
}
