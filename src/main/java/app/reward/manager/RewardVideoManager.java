/*
 * Runs the reward flow in steps. requestRitId resolves a taskKey to a rit id and hands back a
 * launch schema, and startRewardVideo shows the video for a rit id. The video's listener then
 * calls dispatchReward, which builds and executes the reward request task. One JSONObject per
 * video is shared between the ad display and the reward request. Results reach the caller only
 * through the callbacks passed in, since every method returns void.
 */
package app.reward.manager;

import android.content.Context;

import api.reward.callback.AdCallback;
import api.reward.callback.RewardCallback;

import com.tt.ug.alvenix.game.AlveNixConfigManager;
import com.tt.ug.alvenix.game.ExcitationTask;
import com.tt.ug.alvenix.game.Logger2;
import com.tt.ug.alvenix.game.RitMapCache;
import com.tt.ug.alvenix.game.TaskExecutor;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 通过 taskKey 获取 ritId，启动广告并发奖
 */
public final class RewardVideoManager {

    /**
     * Shared instance that RewardVideoListener passes to dispatchReward; the class holds no fields
     * of its own.
     */
    public static final RewardVideoManager INSTANCE = new RewardVideoManager();

    /**
     * 通过 taskKey 获取 ritId
     *
     * @param taskKey  任务 key
     * @param callback 通过回调返回结果
     */
    public void requestRitId(@NotNull String taskKey, @NotNull AdCallback callback) {
        // RitCallback turns the looked-up rit id into a CheckRewardResult or an error for the
        // given callback.
        RitMapCache.INSTANCE.fetchRitId(taskKey, new RitCallback(taskKey, callback));
    }

    public void requestReward(final String taskKey, final JSONObject gameInfo, final boolean awardAgain, final RewardCallback callback) {
        Logger2.logDebug("RewardVideoManager", "getReward start");
        // RewardResultCallback receives the task's outcome and reports it to the caller's callback
        // along with awardAgain.
        ExcitationTask excitationTask = new ExcitationTask(taskKey, gameInfo, new RewardResultCallback(awardAgain, callback, taskKey));
        TaskExecutor.execute(excitationTask);
    }

    // 供激励视频回调申请奖励
    public static void dispatchReward(RewardVideoManager manager, String taskKey, JSONObject gameInfo, boolean awardAgain, RewardCallback callback) {
        // Forwards to the given manager, which RewardVideoListener passes as INSTANCE.
        manager.requestReward(taskKey, gameInfo, awardAgain, callback);
    }

    /**
     * 拉起激励视频，申请奖励，在回调中发奖
     *
     * @param context 上下文
     * @param taskKey 拉起时传递的 taskKey
     * @param ritId   rit id
     * @param callback 激励视频回调
     */
    public void startRewardVideo(@NotNull Context context, @NotNull String taskKey, @NotNull String ritId, @NotNull RewardCallback callback) {
        // Created empty and given both to the ad call and to the listener, so anything the ad call
        // writes into it is carried into the later reward request.
        JSONObject gameInfo = new JSONObject();
        AlveNixConfigManager
                .getInstance()
                .showExcitingVideoAd(
                        context,
                        ritId,
                        gameInfo,
                        "reward_api",
                        new RewardVideoListener(callback, taskKey, gameInfo)
                );
    }
}
