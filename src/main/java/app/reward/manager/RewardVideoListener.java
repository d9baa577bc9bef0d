/*
 * Listens to a shown reward video and turns its events into reward requests. Every success event
 * is forwarded to the caller as a reward event code. Only code 2 triggers
 * RewardVideoManager.dispatchReward, with two flags tracking the normal grant and the award-again
 * grant so that a repeat of the same kind is skipped. Failures go to the caller's onFail with the
 * status kept and the message and code joined into the text.
 */
package app.reward.manager;

import api.reward.callback.RewardCallback;
import api.reward.callback.RewardData;
import api.reward.callback.RewardResultCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

// startRewardVideo 接口回调
public final class RewardVideoListener implements RewardResultCallback {
    /**
     * Set after the first award-again dispatch, so later award-again events with code 2 return
     * early.
     */
    public volatile boolean awardAgainDispatched;
    /**
     * Same guard for the normal grant.
     */
    public volatile boolean dispatchedOnce;

    public final RewardCallback callback;
    public final String taskKey;
    public final JSONObject gameInfo;

    public RewardVideoListener(RewardCallback callback, String taskKey, JSONObject gameInfo) {
        this.callback = callback;
        this.taskKey = taskKey;
        this.gameInfo = gameInfo;
    }

    @Override
    public final void onRewardFail(int status, @Nullable String message, int code) {
        String msg = "start reward video error: " + message + " " + code;
        callback.onFail(status, msg);
    }

    @Override
    public final void onRewardSuccess(@NotNull RewardData rewardData) {
        // Every result code is reported before filtering; for example, code 1 is forwarded and
        // then the method returns at the next check.
        callback.onRewardEvent(rewardData.getResultCode());
        if (rewardData.getResultCode() != 2) {
            return;
        }
        // Normal and award-again grants are tracked separately, so one of each can be dispatched
        // by the same listener.
        if (!rewardData.isAwardAgain()) {
            if (dispatchedOnce) {
                return;
            }
            RewardVideoManager.dispatchReward(RewardVideoManager.INSTANCE,
                    this.taskKey,
                    this.gameInfo,
                    rewardData.isAwardAgain(),
                    this.callback);
            // Set only after dispatchReward returns, so if that call throws, the flag stays false.
            dispatchedOnce = true;
            return;
        }
        if (awardAgainDispatched) {
            return;
        }
        RewardVideoManager.dispatchReward(RewardVideoManager.INSTANCE,
                this.taskKey,
                this.gameInfo,
                rewardData.isAwardAgain(),
                this.callback);
        awardAgainDispatched = true;
    }
}
