/*
 * Reports RewardMoney tagged by a string key, or an error code and message.
 */
package api.reward.callback;

import app.reward.model.RewardMoney;

public interface KeyedPageCallback {
    void onResult(String key, RewardMoney data);
    void onFailed(int errorCode, String errorMsg);
}
