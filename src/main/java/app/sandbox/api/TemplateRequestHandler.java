/*
 * Validates a template request's JSON parameters, passes them to the AsyncJsonApi service and
 * turns its asynchronous outcome into one API response. Parameter checks fail early with an
 * errCode in the data object and error code 20000. An asynchronous success copies the returned map
 * into a JSON object. A failure enum is mapped first to an errCode and then to a message and code.
 * A thrown error goes through ErrorFactory, or through toApiError when ErrorFactory has no
 * mapping. The nested ErrorFactory is also used directly for one failure case, so both paths share
 * its codes.
 */
package app.sandbox.api;

import android.util.ArrayMap;

import androidx.annotation.NonNull;


import com.bytedance.bdp.ee;
import com.bytedance.bdp.ResultType;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

public class TemplateRequestHandler extends BufferSink {

    @Override
    public void handleRequest(@NotNull Request request,
                                             @NotNull ApiInvokeInfo apiInvokeInfo) {
        // The request is accepted only when params is non-null, has at least one entry and its
        // first entry is a String. Any other shape, including an empty array or a number first
        // such as [1], takes the else branch and fails with errCode 1002.
        JSONArray params = request.params;
        if (params != null && params.length() > 0 && params.opt(0) instanceof String) {
            // Allows at most three entries. For example, ["a","b","c"] passes, while
            // ["a","b","c","d"] has length 4 and fails with errCode 1003 before the service is
            // called.
            if (params.length() > 3) {
                SandboxJsonObject data = new SandboxJsonObject();
                data.put("errCode", 1003);
                sendFailure(ApiError.Errors.Builder.create(getApiName(),
                        String.format("template counts out of max bounds"),
                        20000)
                        .withData(data)
                        .build());
                return;
            }
            // The response is sent later from exactly one of the three callback methods below, not
            // from handleRequest itself, which returns as soon as the service call is made.
            getServices().getService(AsyncJsonApi.class).handle(params, new Callback2<ArrayMap<String, String>, ee>() {

                @Override
                public void onFailed(@NotNull Enum errorCode, @NotNull ErrorInfo errorInfo) {
                    SandboxJsonObject data = new SandboxJsonObject();
                    int errCodeInt;
                    // The ordinal of the failure enum picks the errCode stored in data; the cast
                    // throws ClassCastException if a different enum type is passed. Ordinal 9 has
                    // no case here and falls to the default, -1, because the second switch handles
                    // it without using data.
                    switch (((ee) errorCode).ordinal()) {
                        case 0:
                            errCodeInt = 1004;
                            break;
                        case 1:
                            errCodeInt = 1005;
                            break;
                        case 2:
                            errCodeInt = 2001;
                            break;
                        case 3:
                            errCodeInt = 2002;
                            break;
                        case 4:
                            errCodeInt = 3001;
                            break;
                        case 5:
                            errCodeInt = 3002;
                            break;
                        case 6:
                            errCodeInt = 4001;
                            break;
                        case 7:
                            errCodeInt = 4002;
                            break;
                        case 8:
                            errCodeInt = 4003;
                            break;
                        case 10:
                            errCodeInt = 4004;
                            break;
                        default:
                            errCodeInt = -1;
                            break;
                    }
                    data.put("errCode", errCodeInt);
                    // Same ordinal, second pass: it picks the message and error code sent with
                    // data. For example, ordinal 2 stores errCode 2001 above and here sends
                    // "network error" with 21103. Ordinals outside 0 to 10 fall to the default and
                    // no failure is sent from this callback.
                    switch (((ee) errorCode).ordinal()) {
                        case 0:
                            sendFailure(ApiError.Errors.Builder.create(
                                    getApiName(),
                                    String.format("template not exist or invalid"),
                                    21101
                            )
                                    .withData(data)
                                    .build());
                            break;
                        case 1:
                            sendFailure(ApiError.Errors.Builder.create(
                                    getApiName(),
                                    String.format("template type not the same"),
                                    21102)
                                    .withData(data)
                                    .build());
                            break;
                        case 2:
                            sendFailure(ApiError.Errors.Builder.create(
                                    getApiName(),
                                    String.format("network error"),
                                    21103
                            )
                                    .withData(data)
                                    .build());
                            break;
                        case 3:
                            sendFailure(ApiError.Errors.Builder.create(
                                    getApiName(),
                                    String.format("service error"),
                                    21104
                            )
                                    .withData(data)
                                    .build());
                            break;
                        case 4:
                            sendFailure(ApiError.Errors.Builder.create(
                                    getApiName(),
                                    String.format("auth deny"),
                                    21105)
                                    .withData(data)
                                    .build());
                            break;
                        case 5:
                            sendFailure(ApiError.Errors.Builder.create(
                                    getApiName(),
                                    String.format("login deny"),
                                    21106
                            )
                                    .withData(data)
                                    .build());
                            break;
                        case 6:
                            sendFailure(ApiError.Errors.Builder.create(
                                    getApiName(),
                                    String.format("request count out of limit"),
                                    21107
                            )
                                    .withData(data)
                                    .build());
                            break;
                        case 7:
                            sendFailure(ApiError.Errors.Builder.create(
                                    getApiName(),
                                    String.format("main switch off"),
                                    21108)
                                    .withData(data)
                                    .build());
                            break;
                        case 8:
                            sendFailure(ApiError.Errors.Builder.create(
                                    getApiName(),
                                    String.format("templates switches all off"),
                                    21109
                            )
                                    .withData(data)
                                    .build());
                            break;
                        case 9:
                            // Ordinal 9 bypasses sendFailure and the data object and fails through
                            // apiInvokeInfo with ErrorFactory's feature-not-supported error
                            // (10301, errCode 4005). The JS callback branch runs only when the
                            // factory returns null.
                            ApiError error = ErrorFactory.createError(ResultType.ERROR_FEATURE_NOT_SUPPORTED, getApiName(), "");
                            if (error != null) {
                                apiInvokeInfo.fail(error);
                            } else {
                                invokeJsCallback("onBusinessError");
                            }
                            break;
                        case 10:
                            sendFailure(ApiError.Errors.Builder.create(
                                    getApiName(),
                                    String.format("forbidden"),
                                    21110
                            )
                                    .withData(data)
                                    .build());
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    // The map arrives untyped and is cast back to ArrayMap. A null or empty map
                    // skips the copy, so the caller still gets a success with an empty JSON
                    // object.
                    ArrayMap arrayMap = (ArrayMap) o;
                    SandboxJsonObject result = new SandboxJsonObject();
                    if (arrayMap != null && !arrayMap.isEmpty()) {
                        // Each key is cast to String for put; values are stored as they come from
                        // the map.
                        for (Map.Entry entry : (Set<Map.Entry>) arrayMap.entrySet()) {
                            result.put((String) entry.getKey(), entry.getValue());
                        }
                    }
                    sendSuccess(result);
                }


                @Override
                public void onError(@NotNull ErrorInfo<ArrayMap<String, String>, ee> apiErrorInfo) {
                    // A null message becomes an empty string so createError receives a non-null
                    // value; its internal-error branch checks this argument and throws on null.
                    String message = apiErrorInfo.getMessage();
                    String msg = message == null ? "" : message;
                    // ErrorFactory recognises only two result types. Any other code returns null,
                    // and the error is built by toApiError from the whole error info instead.
                    ApiError error = ErrorFactory.createError(apiErrorInfo.getCode(), getApiName(), msg);
                    if (error != null) {
                        apiInvokeInfo.fail(error);
                    } else {
                        apiInvokeInfo.fail(TemplateRequestHandler.this.toApiError(apiErrorInfo));
                    }
                }
            });
        } else {
            SandboxJsonObject data = new SandboxJsonObject();
            data.put("errCode", 1002);
            sendFailure(ApiError.Errors.Builder.create(getApiName(),
                    String.format("invalid params"),
                    20000)
                    .withData(data)
                    .build());
        }
    }

    /**
     * Passes the runtime and API info straight to BufferSink; the handler keeps no state of its
     * own.
     */
    public TemplateRequestHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime,
                                         ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    /**
     * Maps common error codes to API errors
     */
    public static class ErrorFactory {

        /**
         * Create an API error from a common error code
         *
         * @param errorCode  common error code
         * @param apiName    api name for the error
         * @param additional additional error info
         * @return the error, or null if errorCode is not handled here
         */
        public static ApiError createError(@NonNull ResultType errorCode, @NonNull String apiName,
                                                           @NonNull String additional) {
            // Internal errors append the caller's text to the message, use code 10401 and set
            // errCode 5001 as an extra.
            if (errorCode == ResultType.ERROR_INTERNAL_ERROR) {
                Intrinsics.checkNotNull(additional, "errorInfo");
                return ApiError.Errors.Builder.create(apiName, "Internal error: " + additional, 10401)
                        .putExtra("errCode", 5001)
                        .build();
            } else if (errorCode == ResultType.ERROR_FEATURE_NOT_SUPPORTED) {
                return ApiError.Errors.Builder.create(apiName,
                        "feature is not supported in app",
                        10301)
                        .putExtra("errCode", 4005)
                        .build();
            }

            // Null tells callers to use their own fallback, as both uses in handleRequest do.
            return null;
        }
    }
}
