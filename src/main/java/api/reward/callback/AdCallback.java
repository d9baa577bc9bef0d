/*
 * Declares the ad outcome contract: a non-null CheckRewardResult on success, or an error code with
 * an optional message.
 */
package api.reward.callback;

import app.reward.model.CheckRewardResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 广告回调接口
 */
public interface AdCallback {
    void onSuccess(@NotNull CheckRewardResult result);
    void onFail(int errorCode, @Nullable String errorMsg);
}
