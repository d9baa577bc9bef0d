package app.sandbox.api;

/**
 * Gets the outcome of a video-ad subscription.
 */
public interface VideoAdCallback {
    void onContextException();

    void onFailure(int errCode, String errMsg, Throwable throwable);

    void onNotSupported();

    void onSuccess(Object object);
}
