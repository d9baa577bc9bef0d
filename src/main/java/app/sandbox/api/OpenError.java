package app.sandbox.api;

/**
 * Why an app could not be opened: a code, a message and the error behind it, if any.
 */
public final class OpenError {
    public final int code;
    public final String message;
    public final Throwable throwable;

    public OpenError(int code, String message, Throwable throwable) {
        this.code = code;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
