/*
 * Base for API handlers that do their work off the caller's thread and answer later through a
 * callback. invokeApi stores the invocation, hands handleApi to the invocation's own async runner
 * and reports HANDLED only if that runner accepted the task. Subclasses implement handleApi and
 * finish by calling one of the callback helpers, all of which funnel into dispatchCallback and so
 * need apiInvokeInfo to be set first.
 */
package app.sandbox.api;

import androidx.annotation.AnyThread;

import app.log.Log2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public abstract class AbsAsyncApiHandler extends ApiErrorFactory {
    public ApiInvokeInfo apiInvokeInfo;

    /**
     * Runs on whatever thread runAsync uses; any exception it throws is caught in invokeApi and
     * turned into an error callback.
     */
    public abstract void handleApi(@NotNull ApiInvokeInfo apiInvokeInfo) throws JSONException;

    @AnyThread
    public final void callbackError() {
        // Builds a generic error result tagged with this handler's callback method name.
        dispatchCallback(ApiError.Builder.Companion.createError(callbackMethod()).build());
    }

    public final void callbackStackFail(@NotNull String method) {
        // The new Throwable only captures the current stack for the failure record; nothing is
        // thrown.
        dispatchCallback(buildStackFail(method, new Throwable()));
    }

    @AnyThread
    public final void callbackWithData(@Nullable SandboxJsonObject callbackData) {
        // A null callbackData gives an ok result with no payload, the same as callbackSuccess.
        dispatchCallback(ApiError.Builder.Companion.createOk(callbackMethod(), callbackData).build());
    }

    @AnyThread
    public final void callbackSuccess() {
        dispatchCallback(ApiError.Builder.Companion.createOk(callbackMethod(), null).build());
    }

    public final void callbackFailWithMsg(@NotNull String extraMsg) {
        ApiError failData = buildFailWithMsg(extraMsg);
        dispatchCallback(failData);
    }

    @Override
    public void setApiInvokeInfo(@NotNull ApiInvokeInfo apiInvokeInfo) {
        this.apiInvokeInfo = apiInvokeInfo;
    }

    @AnyThread
    public final void dispatchCallback(@NotNull ApiError apiCallbackData) {
        // Reads the field once so the whole call uses one invocation even if setApiInvokeInfo
        // replaces it meanwhile.
        ApiInvokeInfo apiInvokeInfo = this.apiInvokeInfo;
        // A false return means the result was not delivered; it is only logged, not retried.
        if (!apiInvokeInfo.doCallback(apiCallbackData)) {
            Log2.e("AbsAsyncApiHandler", "invoke async Api callback failed，apiInvokeInfo:", this.apiInvokeInfo);
        }
    }

    @NotNull
    @Override
    public ApiInvokeResult invokeApi(@NotNull ApiInvokeInfo apiInvokeInfo) {
        // Must be stored before scheduling, because the callback helpers read this field when the
        // task finishes.
        this.apiInvokeInfo = apiInvokeInfo;
        boolean runAsync = apiInvokeInfo.runAsync(new Runnable() {
            @Override
            public final void run() {
                try {
                    AbsAsyncApiHandler.this.handleApi(apiInvokeInfo);
                } catch (Throwable throwable) {
                    // Exceptions are reported only when the service can supply an app context; the
                    // caller still gets an error callback either way.
                    if (AbsAsyncApiHandler.this.getService() instanceof ApiContext) {
                        DeviceCheck.reportException(((ApiContext) AbsAsyncApiHandler.this.getService()).getAppContext(), "apiInvokeException", throwable);
                    }
                    AbsAsyncApiHandler absAsyncApiHandler = AbsAsyncApiHandler.this;
                    absAsyncApiHandler.dispatchCallback(absAsyncApiHandler.buildExceptionError(throwable));
                    Log2.e("AbsAsyncApiHandler", "handleApi exception api:", AbsAsyncApiHandler.this.callbackMethod(), throwable);
                }
            }
        });
        // When the runner refuses the task, no callback is ever sent, so NOT_HANDLED lets the
        // caller deal with the request.
        if (!runAsync) {
            Log2.e("AbsAsyncApiHandler", "invoke async Api handler failed，apiInvokeInfo:", apiInvokeInfo);
        }
        if (runAsync) {
            return ApiInvokeResult.HANDLED;
        }
        return ApiInvokeResult.NOT_HANDLED;
    }

    public AbsAsyncApiHandler(@NotNull SandboxAppApiRuntime currentApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(currentApiRuntime, apiInfoEntity);
    }
}
