/*
 * Reports a RewardMoney result, or an error code and message on failure.
 */
package api.reward.callback;

import app.reward.model.RewardMoney;

public interface PageResultCallback {
    void onResult(RewardMoney result);
    void onFailed(int errorCode, String errorMsg);
}
