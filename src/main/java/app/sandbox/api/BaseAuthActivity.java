/*
 * Gives async API handlers a shared entry point that checks the appId and ticket parameters before
 * any subclass work runs. handleApi builds AuthParams from the invocation. If a parameter error
 * was recorded, it is dispatched as the callback result; otherwise the parsed params go to the
 * subclass's handleRequest. showMessage lets subclasses end a call with an error that has a fixed
 * code and their own text.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


/**
 * Base handler for apis that require an appId and a ticket.
 */
public abstract class BaseAuthActivity extends AbsAsyncApiHandler {

    /**
     * Reads appId and ticket from the invocation; records an error if either
     * is missing or not a String.
     */
    public final class AuthParams {
        @Nullable
        private ApiError error;
        @NotNull
        public final String appId;
        @NotNull
        public final String ticket;

        public AuthParams(@NotNull ApiInvokeInfo apiInvokeInfo) {
            final String apiName = apiInvokeInfo.getApiName();
            Object appIdValue = apiInvokeInfo.getParam("appId", String.class);
            if (appIdValue instanceof String) {
                this.appId = (String) appIdValue;
            } else {
                error = appIdValue == null ? ApiErrorFactory.Companion.paramMissing(apiName, "appId")
                        : ApiErrorFactory.Companion.paramTypeError(apiName, "appId", "String");
                this.appId = null;
            }
            Object ticketValue = apiInvokeInfo.getParam("ticket", String.class);
            if (ticketValue instanceof String) {
                this.ticket = (String) ticketValue;
            } else {
                // A ticket error replaces any appId error already stored, so when both are bad
                // only the ticket problem is reported.
                error = ticketValue == null ? ApiErrorFactory.Companion.paramMissing(apiName, "ticket")
                        : ApiErrorFactory.Companion.paramTypeError(apiName, "ticket", "String");
                this.ticket = null;
            }
        }

        public static ApiError getError(AuthParams params) {
            return params.error;
        }
    }

    public BaseAuthActivity(@NotNull SandboxAppApiRuntime handler, @NotNull ApiInfoEntity apiInfo) {
        super(handler, apiInfo);
    }

    public abstract void handleRequest(@NotNull AuthParams params, @NotNull ApiInvokeInfo invokeInfo);

    @Override
    public final void handleApi(@NotNull ApiInvokeInfo apiInvokeInfo) {
        AuthParams authParams = new AuthParams(apiInvokeInfo);
        if (AuthParams.getError(authParams) != null) {
            dispatchCallback(AuthParams.getError(authParams));
        } else {
            // This branch runs only when error is null, which means both appId and ticket were
            // Strings, so neither field is null here.
            handleRequest(authParams, apiInvokeInfo);
        }
    }

    public final void showMessage(String errorMsg) {
        String apiName = getApiName();
        // Formatting with %s leaves the text as given, except that a null message becomes the
        // string "null".
        String format = String.format("%s", errorMsg);
        dispatchCallback(ApiError.Companion.create(apiName, format, 21304).build());
    }
}
