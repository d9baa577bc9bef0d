/*
 * Callback that reports a finished operation's success flag, or an error code and message.
 */
package app.crypto.aes;

public interface ResultCallback {
    void onDone(boolean success);

    void onError(int code, String msg);
}
