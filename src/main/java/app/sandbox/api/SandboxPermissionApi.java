/*
 * Passes the invoke params to BaseApiHandler4.setPlaybackState as a string, and turns that
 * service's callback into this API's success or failure result.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

public final class SandboxPermissionApi extends ApiRequestChain {

    public SandboxPermissionApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    @Override
    public void handleParams(@NotNull ApiRequestChain.MusicParams paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
        BaseApiHandler4 service = getRuntime().getService(BaseApiHandler4.class);

        BaseApiHandler4.FailureCallback callback = new BaseApiHandler4.FailureCallback() {
            @Override
            public void onSuccess() {
                callbackSuccess();
            }

            @Override
            public void onFailed(int errorCode, @NotNull String extraMsg) {
                // Only extraMsg reaches the caller; errorCode is not passed on.
                callbackFailWithMsg(extraMsg);
            }
        };
        // The params are sent as the string form of the whole params object.
        service.setPlaybackState(apiInvokeInfo.getParams().toString(), callback);
    }
}
