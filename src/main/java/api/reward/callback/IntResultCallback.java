/*
 * Reports an item id and amount on success, or an error code and message.
 */
package api.reward.callback;

public interface IntResultCallback {
    void onSuccess(int itemId, int amount);
    void onFailed(int errorCode, String errorMsg);
}
