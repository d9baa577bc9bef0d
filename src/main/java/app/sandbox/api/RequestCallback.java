package app.sandbox.api;

/**
 * Gets a request's response body, or that it failed (an error status), or the exception that stopped it.
 */
public interface RequestCallback {
    void onSuccess(String result);

    void onFailure();

    void onException(Throwable e);
}
