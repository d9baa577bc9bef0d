package app.sandbox.api;

/**
 * The mini-app's background audio: commands (play, pause, stop, seek), the state to play (src, start time, loop,
 * autoplay, title), and a listener of the player.
 */
public abstract class BaseApiHandler4 extends ContextApiBase<ApiContext> {
    public BaseApiHandler4(ApiContext context) {
        super(context);
    }

    public abstract void invokeCommand(int command, FailureCallback callback, Object... args);

    public abstract void registerListener(ValueCallback2<Integer> callback);

    /** The state as the mini-app's JSON. */
    public abstract void setPlaybackState(String jsonParams, FailureCallback callback);

    public interface FailureCallback {
        void onSuccess();

        void onFailed(int errorCode, String extraMsg);
    }

    public interface ValueCallback2<T> {
        void onSuccess(T value);

        void onFailed(int errorCode, String extraMsg);
    }
}
