/*
 * Reports a non-null RewardData on success, or an error code, an optional message and an extra int
 * on failure.
 */
package api.reward.callback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RewardResultCallback {
    void onRewardSuccess(@NotNull RewardData result);
    void onRewardFail(int errorCode, @Nullable String errorMsg, int data);
}
