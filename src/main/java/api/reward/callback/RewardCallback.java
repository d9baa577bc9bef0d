package api.reward.callback;

import app.task.listener.EventListenerHost;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * 奖励回调接口
 */
public abstract class RewardCallback {
    /**
     * 成功回调
     */
    public abstract void onSuccess(@Nullable JSONObject adBinder, @Nullable EventListenerHost adBind);
    
    /**
     * 失败回调
     */
    public abstract void onFail(int errorCode, @Nullable String errorMsg);

    /**
     * 发奖事件回调（可重写）
     */
    public void onRewardEvent(int data) {
    }

    /**
     * 获取预期奖励数据（可重写）
     */
    public void provideExpectReward(
        @NotNull Map<String, ? extends Object> context,
        @NotNull ExpectRewardCallback callback
    ) {
    }
}
