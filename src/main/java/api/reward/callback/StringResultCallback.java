/*
 * Reports a String result on success, or an error code and message.
 */
package api.reward.callback;

public interface StringResultCallback {
    void onSuccess(String result);
    void onFailed(int errorCode, String errorMsg);
}
