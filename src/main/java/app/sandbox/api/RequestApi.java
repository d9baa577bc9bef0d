/*
 * Sends the call's params as JSON to the runtime's RequestService and turns its outcome into an
 * API result. A success string comes back as the result data; a failure becomes a "request fail"
 * error with code 21101; an exception becomes an error built from the throwable.
 */
package app.sandbox.api;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;


public final class RequestApi extends SimpleApiHandler {
    public RequestApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime,apiInfoEntity);
        Intrinsics.checkNotNullParameter(sandboxAppApiRuntime, "sandboxAppApiRuntime");
        Intrinsics.checkNotNullParameter(apiInfoEntity, "apiInfoEntity");
    }


    @Override
    public void handleApi(@NotNull final ApiInvokeInfo apiInvokeInfo) {
        Intrinsics.checkNotNullParameter(apiInvokeInfo, "apiInvokeInfo");
        RequestService requestService = getRuntime().getService(RequestService.class);
        JSONObject params = apiInvokeInfo.getParams().toJson();
        requestService.request(params, new RequestCallback() {
            @Override
            public void onSuccess(@NotNull String result) {
                Intrinsics.checkNotNullParameter(result, "result");
                // The response string is passed on unchanged as the result field.
                RequestApi.this.callbackWithData(SimpleApiHandler.ResultBuilder.create().setResult(result).build());
            }

            @Override
            public void onFailure() {
                String apiName = RequestApi.this.getApiName();
                Object[] formatArgs = new Object[0];
                // With no format arguments, the message is the literal text.
                String format = String.format("request fail", Arrays.copyOf(formatArgs, formatArgs.length));
                RequestApi.this.dispatchCallback(ApiError.Builder.factory.createWithCode(apiName,format,21101).toResult());
            }

            @Override
            public void onException(@NotNull Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                RequestApi requestApi = RequestApi.this;
                // The throwable decides the error's content through fromThrowable, so no fixed
                // code is set here.
                requestApi.dispatchCallback(requestApi.fromThrowable(e));
            }
        });
    }
}
