package app.sandbox.api;

/**
 * What the dispatch returns for one call: whether a handler took it, and a synchronous handler's answer (null for
 * an asynchronous one, which answers through the call's callback).
 */
public final class ApiInvokeResult {
    public static final ApiInvokeResult HANDLED = new ApiInvokeResult(true, null);
    public static final ApiInvokeResult NOT_HANDLED = new ApiInvokeResult(false, null);
    public static final ApiInvokeResult DEFAULT = NOT_HANDLED;
    public static final ApiInvokeResult ASYNC = HANDLED;

    public final boolean handled;
    public final ApiError result;

    public ApiInvokeResult(boolean handled, ApiError result) {
        this.handled = handled;
        this.result = result;
    }

    /** Whether a handler took the call (a host reads "not taken" as an unknown API). */
    public boolean isAsync() {
        return handled;
    }

    public ApiError getResult() {
        return result;
    }
}
