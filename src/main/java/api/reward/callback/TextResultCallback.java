/*
 * Reports a String result, or an int code and message on failure.
 */
package api.reward.callback;

public interface TextResultCallback {
    void onSuccess(String result);
    void onFailed(int code, String message);
}
