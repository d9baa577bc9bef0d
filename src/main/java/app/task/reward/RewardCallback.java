/*
 * Receives the task progress with its reward result, or an error code and message.
 */
package app.task.reward;

import org.jetbrains.annotations.NotNull;

public interface RewardCallback {
    void onSuccess(@NotNull TaskProgress task, @NotNull AutoRewardResult reward);

    void onFailed(int errCode, @NotNull String errMsg);
}
