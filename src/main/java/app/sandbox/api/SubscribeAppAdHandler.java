/*
 * Handles the subscribeAppAd call: it checks that the ad service is subscribed, validates the
 * params JSON, then subscribes with AdAppInfo parsed from that JSON. Each early exit and each
 * subscribe callback outcome sends one result through dispatchCallback or callbackStackFail.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class SubscribeAppAdHandler extends AbsSandboxApiHandler {
    @Override
    public void invoke(@NotNull AbsSandboxApiHandler.ParamParser paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
        Intrinsics.checkNotNull(paramParser, "paramParser");
        Intrinsics.checkNotNull(apiInvokeInfo, "apiInvokeInfo");
        DxppAdService adService = getApiRuntime().getService(DxppAdService.class);
        // Without a subscribed service the call ends with the not-supported result before any
        // params are read.
        if (!adService.isSubscribed()) {
            dispatchCallback(getNotSupportedResult());
            return;
        }
        JSONObject paramJson = apiInvokeInfo.getParams().getJson();
        ValidationResult invalidResult = AdAppInfo.buildRequiredSchema(paramJson);
        // A non-null ValidationResult means a required field failed; custom selects a name error,
        // and otherwise a type error names the expected type's simple class name.
        if (invalidResult != null) {
            dispatchCallback(invalidResult.custom ? ApiErrorFactory.Companion.invalidNameError(getApiName(), invalidResult.name) : ApiErrorFactory.Companion.invalidTypeError(getApiName(), invalidResult.name, invalidResult.type.getSimpleName()));
            return;
        }
        adService.subscribe(AdAppInfo.parseFrom(paramJson), new AdStatusListener() {}, new DxppAdCallback<Object>() {

            @Override
            public void onCallback(int result, @Nullable String message, @Nullable Throwable throwable) {
                // Codes are checked in order: -2 gives the ipc failure error with 21300 and -1 the
                // not-supported result; after that, a throwable takes precedence over any other
                // code, and every remaining case goes to callbackStackFail.
                if (result == -2) {
                    dispatchCallback(ApiError.Builder.Companion.createFail(getApiName(), String.format("ipc failure"), 21300).build());
                } else if (result == -1) {
                    dispatchCallback(getNotSupportedResult());
                } else if (throwable != null) {
                    dispatchCallback(createExceptionResult(throwable));
                } else {
                    callbackStackFail("subscribeAppAd");
                }
            }
        });
    }

    public SubscribeAppAdHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
        Intrinsics.checkNotNull(sandboxAppApiRuntime, "sandboxAppApiRuntime");
        Intrinsics.checkNotNull(apiInfoEntity, "apiInfoEntity");
    }
}
