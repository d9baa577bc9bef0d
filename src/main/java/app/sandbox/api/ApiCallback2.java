package app.sandbox.api;

/**
 * Gets the outcome of a page-stack operation.
 */
public interface ApiCallback2 {
    void onSuccess();

    void onFail(ApiFailure error);
}
