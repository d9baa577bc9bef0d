/*
 * Listener for key-tagged RewardMoney results, with an error code and message on failure.
 */
package api.reward.callback;

import app.reward.model.RewardMoney;

public interface KeyedPageListener {
    void onResult(String key, RewardMoney data);
    void onFailed(int errorCode, String errorMsg);
}
