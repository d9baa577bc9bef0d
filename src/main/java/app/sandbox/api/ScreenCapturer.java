package app.sandbox.api;

/**
 * Tells the mini-app when the user captures the screen.
 */
public interface ScreenCapturer {
    void startCapture(ScreenCaptureListener listener);

    void stopCapture();

    interface ScreenCaptureListener {
        void onScreenCaptured();
    }
}
