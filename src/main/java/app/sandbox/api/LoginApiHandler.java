/*
 * Handles login by asking the runtime's AuthService to authorize the openId from the parsed
 * request. Each of the four auth outcomes is mapped to one callback: success, a cancel error, a
 * fixed "bad openid" error with code 21100, or a failure carrying the service's message.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;


public final class LoginApiHandler extends AsyncRequestApi {
    public LoginApiHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity)
    { super(sandboxAppApiRuntime, apiInfoEntity); }

    @Override
    public void handleRequest(@NotNull RequestParams paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
        getRuntime().getService(AuthService.class).authorize(paramParser.openId, new AuthService.AuthCallback() {
            @Override
            public void onSuccess() {
                callbackSuccess();
            }

            @Override
            public void onCancel() {
                dispatchCallback(createCancelError());
            }

            @Override
            public void onInvalidOpenId() {
                // With no format arguments this is the literal text.
                String errMsg = String.format("bad openid");
                dispatchCallback(ApiError.Factory.AnalyticsHelper.createError(getApiName(), errMsg, 21100).toApiError());
            }

            @Override
            public void onFail(@NotNull String msg) {
                callbackFailWithMsg(msg);
            }
        });
    }
}
