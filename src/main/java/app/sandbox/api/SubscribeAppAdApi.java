/*
 * Validates the request JSON against AdAppInfo's required schema, parses it into an AdAppInfo and
 * passes it to DxppAdService.unsubscribe. A service that is not ready, or a failed validation, is
 * reported at once through callError. Later errors arrive asynchronously in the callback, where
 * the status code chooses which error is sent.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * 委托调用 dxppAd service 的相对应方法
 */
public final class SubscribeAppAdApi extends AbsSandboxApiHandler {
    @Override
    public void invoke(@NotNull final ParamParser paramParser, @NotNull final ApiInvokeInfo apiInvokeInfo) {
        final DxppAdService dxppAdService = getRuntime().a(DxppAdService.class);
        if (!dxppAdService.isReady()) {
            callError(getNotReadyError());
            return;
        }
        final JSONObject jsonObject = apiInvokeInfo.getParams().getJsonObject();
        final ValidationResult invalidResult = AdAppInfo.buildRequiredSchema(jsonObject);
        // A non-null result names the field at fault; nameOnly selects a name error, and otherwise
        // a type error names the expected type's simple name.
        if (invalidResult != null) {
            final ApiError error = invalidResult.nameOnly ?
                ApiErrorFactory.Companion.nameError(getApiName(), invalidResult.name) :
                ApiErrorFactory.Companion.typeError(getApiName(), invalidResult.name, invalidResult.type.getSimpleName());
            callError(error);
            return;
        }
        final AdAppInfo appInfo = AdAppInfo.parseFrom(jsonObject);

        dxppAdService.unsubscribe(appInfo, new DxppAdCallback<Object>() {
            @Override
            public void onResult(int status, @Nullable final String msg, @Nullable final Throwable e) {
                // Status -2 maps to an "ipc failure" error with code 21300 and -1 to the not-ready
                // error. Any other status gives the exception's error when one is passed, or
                // otherwise an unknown failure tagged unsubscribeAppAd.
                switch (status) {
                    case -2:
                        final String calleeName = getApiName();
                        final String errorMsgNotFound = String.format("ipc failure");
                        callError(ApiError.Builder.Companion.create(calleeName, errorMsgNotFound, 21300).build());
                        break;
                    case -1:
                        callError(getNotReadyError());
                        break;
                    default:
                        if (e != null) {
                            callError(getErrorFromException(e));
                        } else {
                            failUnknown("unsubscribeAppAd");
                        }
                        break;
                }
            }
        });
    }

    public SubscribeAppAdApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }
}
