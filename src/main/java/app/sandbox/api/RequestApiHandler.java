/*
 * API handler that fetches the URL from the invoke parameters through the runtime's RequestService
 * and answers the caller on one of three callback paths. A string result is wrapped by
 * ResultApiResponse's builder and sent with callbackWithData; a thrown error is converted by
 * toApiError; a failure without a throwable becomes an ApiError with the fixed code 21101.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

import app.sandbox.api.core.invoke.handler.entity.ApiError;
import app.sandbox.api.core.invoke.handler.entity.ApiInfoEntity;
import app.sandbox.api.core.invoke.handler.entity.ApiInvokeInfo;
import kotlin.jvm.internal.Intrinsics;

public final class RequestApiHandler extends ResultApiResponse {
    public RequestApiHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
        Intrinsics.checkNotNullParameter(sandboxAppApiRuntime, "sandboxAppApiRuntime");
        Intrinsics.checkNotNullParameter(apiInfoEntity, "apiInfoEntity");
    }

    @Override
    public void invoke(@NotNull ApiInvokeInfo apiInvokeInfo) {
        Intrinsics.checkNotNullParameter(apiInvokeInfo, "apiInvokeInfo");
        getRuntime().getService(RequestService.class).request(apiInvokeInfo.getParams().getUrl(), new ApiCallback() {
            @Override
            public void onSuccess(@NotNull String str) {
                Intrinsics.checkNotNullParameter(str, "result");
                RequestApiHandler.this.callbackWithData(ResultApiResponse.ResultBuilder.create().setResult(str).build());
            }

            @Override
            public void onError(@NotNull Throwable th) {
                Intrinsics.checkNotNullParameter(th, "e");
                RequestApiHandler requestApiHandler = RequestApiHandler.this;
                // Here the ApiError comes from toApiError and the throwable, not from a fixed code
                // as in onFailure.
                requestApiHandler.dispatchCallback(requestApiHandler.toApiError(th));
            }

            @Override
            public void onFailure() {
                RequestApiHandler requestApiHandler = RequestApiHandler.this;
                String apiName = requestApiHandler.getApiName();
                // The message has no format specifiers, so String.format returns "request fail"
                // unchanged.
                String str = "request fail";
                String format = String.format(str, new Object[0]);
                requestApiHandler.dispatchCallback(ApiError.Builder.Companion.create(apiName, format, 21101).build());
            }
        });
    }
}
