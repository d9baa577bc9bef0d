package app.sandbox.api;

/**
 * A video ad the mini-app subscribes to: its params as JSON, the listener of its states, and its rejection.
 */
public final class VideoAdModel {
    public final String params;
    public StateChangeListener stateListener;
    public int rejectCode;
    public String rejectMsg;

    public VideoAdModel(String params) {
        this.params = params;
    }

    public void setStateListener(StateChangeListener listener) {
        stateListener = listener;
    }

    public void reject(int code, String msg) {
        rejectCode = code;
        rejectMsg = msg;
    }
}
