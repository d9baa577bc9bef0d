/*
 * Receives the outcome of the reward request task that RewardVideoManager.requestReward builds,
 * and relays it to the caller's RewardCallback. A failure becomes onFail with the status kept and
 * the message prefixed. A success is wrapped in a TaskExtra and then, depending on the custom
 * reward type, is either only logged or handed to the caller as an expected reward.
 */
package app.reward.manager;

import api.reward.callback.ExpectRewardCallback;
import api.reward.callback.RewardCallback;

import app.task.reward.TaskExtra;

import com.tt.ug.alvenix.game.ExcitationData;
import com.tt.ug.alvenix.game.ExcitationTask;
import com.tt.ug.alvenix.game.Logger2;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// getReward 接口回调
public final class RewardResultCallback implements ExcitationTask.ExcitationCallback {

    /**
     * Copied unchanged into the TaskExtra built on success.
     */
    public final boolean awardAgain;
    public final RewardCallback callback;
    public final String taskKey;

    public RewardResultCallback(boolean awardAgain, RewardCallback callback, String taskKey) {
        this.awardAgain = awardAgain;
        this.callback = callback;
        this.taskKey = taskKey;
    }

    @Override
    public final void onFailed(int status, @Nullable String message) {
        String builder = "get reward error: " + message;
        callback.onFail(status, builder);
    }

    @Override
    public final void onSuccess(@NotNull ExcitationData data) {
        // Takes cpm, rit and reward type from the response and fixed values for the rest; only
        // case 1 uses it.
        TaskExtra extra = new TaskExtra(2, data.getCpm(), 0, data.getRit(), data.getRewardType(), awardAgain, null, 64, null);
        int customRewardType = data.getCustomRewardType();
        switch (customRewardType) {
            // Type 0 only logs an error and the callback is not called, so the caller hears
            // nothing for this response; any other type is dropped the same way, without a log.
            case 0: {
                Logger2.logError("RewardVideoManager", "getReward error customRewardType CUSTOM_REWARD_TYPE_AUTO");
                break;
            }
            case 1: {
                HashMap<String, Object> map = new HashMap<>();
                map.put("cpm", extra);
                // The TaskExtra goes into the map under the key "cpm", and the anonymous
                // ExpectRewardCallback overrides no methods.
                callback.provideExpectReward(map, new ExpectRewardCallback() {
                });
                Logger2.logDebug("RewardVideoManager", "getReward customRewardType CUSTOM_REWARD_TYPE_NONAUTO");
                break;
            }
            default: break;
        }
    }
}
