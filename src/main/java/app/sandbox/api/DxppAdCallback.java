package app.sandbox.api;

/**
 * Gets the outcome of an ad-app operation: a code (-2 ipc failure, -1 not available), a message and the exception,
 * if any.
 */
public abstract class DxppAdCallback<T> {
    public void onResult(int code, String message, Throwable e) {
        onCallback(code, message, e);
    }

    public void onCallback(int code, String message, Throwable e) {
    }
}
