package app.sandbox.api;

/**
 * A pre-handler's ruling that ends a call: the answer to return, or CONSUMED when the pre-handler has already
 * answered through the call's callback.
 */
public final class Decision {
    public static final Decision CONSUMED = new Decision(true, null);

    public final boolean handled;
    public final ApiError result;

    public Decision(boolean handled, ApiError result) {
        this.handled = handled;
        this.result = result;
    }
}
