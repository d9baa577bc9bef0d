/*
 * Handles the facial verification API call. A request with an empty name or ID card number is
 * rejected with failure code 2001. Otherwise both values go to the context's FacialVerifyService,
 * and the caller is answered from that service's callback. The callback builds a result carrying
 * the service's code and message. Code 0 becomes success and 2001 a plain failure. Each other
 * listed code becomes an ApiError with its own message and API error code, and any unlisted code
 * becomes an unsupported-API reply.
 */
package app.sandbox.api;

import android.text.TextUtils;


import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class FacialVerifyApi extends BaseApiHandler {

    public FacialVerifyApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
        Intrinsics.checkNotNullParameter(sandboxAppApiRuntime, "sandboxAppApiRuntime");
        Intrinsics.checkNotNullParameter(apiInfoEntity, "apiInfoEntity");
    }

    /**
     * The method returns as soon as the service call starts. The reply is sent later, one per
     * onResult call, from the switch in the callback.
     */
    @Override
    public void startFacialVerify(@NotNull final Params paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
        Intrinsics.checkNotNullParameter(paramParser, "paramParser");
        Intrinsics.checkNotNullParameter(apiInvokeInfo, "apiInvokeInfo");

        final String name = paramParser.name;

        // A null name or idCardNumber throws here, before the empty check below, so that check
        // only ever meets empty strings.
        Intrinsics.checkNotNullExpressionValue(name, "paramParser.name");
        final String idCardNumber = paramParser.idCardNumber;

        Intrinsics.checkNotNullExpressionValue(idCardNumber, "paramParser.idCardNumber");

        // Failure code 2001 matches the service's own 2001 branch below. The caller sees the same
        // code for missing input whether it is caught here or by the service.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCardNumber)) {
            callbackFailure(BaseApiHandler.ResultBuilder.create()
                    .code(2001)
                    .build());
            return;
        }

        // getService must return a FacialVerifyService instance for this context, because
        // startVerify is called on the result straight away.
        final FacialVerifyService exposedService = getContext().getService(FacialVerifyService.class);
        exposedService.startVerify(name, idCardNumber, new FacialVerifyService.Callback() {
            @Override
            public void onResult(int result, @NotNull String resultCallbackParam) {
                Intrinsics.checkNotNullParameter(resultCallbackParam, "extraMsg");
                // The service's raw code and message go into every reply, even when the code is
                // mapped to another API error. For example, result 3999 is reported as error 21107
                // with 3999 kept in its result object.
                SandboxJsonObject errorCodeRes = BaseApiHandler.ResultBuilder.create().code(result).msg(resultCallbackParam).build();

                Intrinsics.checkNotNullExpressionValue(errorCodeRes, "CallbackParamBuilder.cre…yResult(extraMsg).build()");
                // Maps the verification service's result codes to API errors
                switch (result) {
                    // Code 0 is the only success path.
                    case 0:
                        makeOkResult(errorCodeRes);
                        break;
                    case 2001:
                        callbackFailure(errorCodeRes);
                        break;
                    case 3999:
                        callbackError(ApiError.Builder.Factory.create(getApiName(), String.format("facial recognition failed"), 21107).withResult(errorCodeRes).build());
                        break;
                    case 3100:
                        callbackError(ApiError.Builder.Factory.create(getApiName(), String.format("user name or id card error"), 21106).withResult(errorCodeRes).build());
                        break;

                    case 1100:
                        callbackError(ApiError.Builder.Factory.create(getApiName(), String.format("run out of credit"), 21101).withResult(errorCodeRes).build());
                        break;
                    case 1200:
                        callbackError(ApiError.Builder.Factory.create(getApiName(), String.format("service error"), 21102).withResult(errorCodeRes).build());
                        break;
                    case 3001:
                        callbackError(ApiError.Builder.Factory.create(getApiName(), String.format("user action error"), 21105).withResult(errorCodeRes).build());
                        break;
                    case 2100:
                        callbackError(ApiError.Builder.Factory.create(getApiName(), String.format("network error"), 21103).withResult(errorCodeRes).build());
                        break;
                    case 2203:
                        callbackError(ApiError.Builder.Factory.create(getApiName(), String.format("user cancel login"), 21104).withResult(errorCodeRes).build());
                        break;
                    // User denial and permission codes (2200, 2201, 1001) map to the 10xxx error
                    // range. The verification-specific codes above map to 21101 through 21107.
                    case 2200:
                        callbackError(ApiError.Builder.Factory.create(getApiName(), String.format("user deny"), 10200).withResult(errorCodeRes).build());
                        break;
                    case 2201:
                        callbackError(ApiError.Builder.Factory.create(getApiName(), String.format("user denied camera permission"), 10208).withResult(errorCodeRes).build());
                        break;
                    case 1001:
                        callbackError(ApiError.Builder.Factory.create(getApiName(), String.format("no permission"), 10101).withResult(errorCodeRes).build());
                        break;
                    case 4001:
                        callbackError(ApiError.Builder.Factory.create(getApiName(), String.format("feature is not supported in app"), 10301).withResult(errorCodeRes).build());
                        break;
                    case 3200:
                        // 3200 gets this API's default ApiError rather than a specific message and
                        // code.
                        callbackError(ApiError.Builder.Factory.createDefault(getApiName()).withResult(errorCodeRes).build());
                        break;
                    default:
                        // Any code not listed, for example 5000, is answered as unsupported under
                        // the fixed name startFacialRecognitionVerify.
                        unsupportedApi("startFacialRecognitionVerify");
                        break;
                }

            }
        });
    }
}
