/*
 * Reports a ShareInfo on success, or an error code and message on failure.
 */
package api.reward.callback;

import app.reward.model.ShareInfo;

public interface IndexedResultCallback {
    void onSuccess(ShareInfo result);
    void onFailed(int errorCode, String errorMsg);
}
