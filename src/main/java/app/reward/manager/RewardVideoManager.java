package app.reward.manager;

import android.content.Context;

import api.reward.callback.AdCallback;
import api.reward.callback.RewardCallback;

import com.tt.ug.alvenix.game.eo;
import com.tt.ug.alvenix.game.gc;
import com.tt.ug.alvenix.game.go;
import com.tt.ug.alvenix.game.hp;
import com.tt.ug.alvenix.game.kn;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 通过 taskKey 获取 ritId，启动广告并发奖
 */
public final class RewardVideoManager {

    /**
     * Shared instance; RewardVideoListener sends its reward requests through it.
     */
    public static final RewardVideoManager INSTANCE = new RewardVideoManager();

    /**
     * 通过 taskKey 获取 ritId
     *
     * @param taskKey  任务 key
     * @param callback 通过回调返回结果
     */
    public void requestRitId(@NotNull String taskKey, @NotNull AdCallback callback) {
        // The result arrives through RitCallback, which reports an empty rit as failure 90002.
        hp.a(taskKey, new RitCallback(taskKey, callback));
    }

    public void requestReward(final String taskKey, final JSONObject gameInfo, final boolean awardAgain, final RewardCallback callback) {
        kn.b("RewardVideoManager", "getReward start");
        // The outcome reaches the caller through RewardResultCallback, which keeps awardAgain
        // unchanged.
        gc excitationTask = new gc(taskKey, gameInfo, new RewardResultCallback(awardAgain, callback, taskKey));
        go.a(excitationTask);
    }

    // 供激励视频回调申请奖励
    public static void dispatchReward(RewardVideoManager manager, String taskKey, JSONObject gameInfo, boolean awardAgain, RewardCallback callback) {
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
        // This same object goes to the listener and is sent with every reward request that
        // listener dispatches.
        JSONObject gameInfo = new JSONObject();
        eo
                .a()
                .a(
                        context,
                        ritId,
                        gameInfo,
                        "reward_api",
                        new RewardVideoListener(callback, taskKey, gameInfo)
                );
    }
}
