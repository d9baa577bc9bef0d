/*
 * Handles an API call by asking the runtime's PageRouterService to open the url from the parsed
 * parameters, then answers asynchronously through the router callback. Success sends an ok
 * callback whose response data holds result 0. Failure sends a fail callback with error code 21101
 * and result 1.
 */
package app.sandbox.api;

import app.sandbox.api.runtime.common.api.entity.ApiCallbackData;
import app.sandbox.api.runtime.common.api.entity.ApiInfoEntity;
import app.sandbox.api.runtime.common.api.entity.ApiInvokeInfo;

import org.jetbrains.annotations.NotNull;

public final class NetworkRequestApi extends BaseApiRuntimeHandler {
    public NetworkRequestApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    @Override
    public void invoke(@NotNull ParamParser paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
        // The service is looked up again on every invoke rather than cached.
        PageRouterService routerService = getSandboxAppApiRuntime().getService(PageRouterService.class);
        String url = paramParser.url;
        routerService.openUrl(url, new OpenUrlCallback() {
            @Override
            public void onFailure(@NotNull OpenUrlError error) {
                NetworkRequestApi api = NetworkRequestApi.this;
                // Result 1 in the response data marks failure, matching result 0 on success.
                CallbackParams params = BaseApiRuntimeHandler.CallbackParamBuilder.create().result(1).build();
                String apiName = api.getApiName();
                // The message is fixed and does not depend on the error argument.
                String message = String.format("top view is null");
                api.callbackData(ApiCallbackData.Builder.Companion.createFail(apiName, message,
                        21101).responseData(params).build());
            }

            @Override
            public void onSuccess() {
                // On success the response data carries only result 0.
                NetworkRequestApi.this.callbackOk(BaseApiRuntimeHandler.CallbackParamBuilder.create().result(0).build());
            }
        });
    }
}
