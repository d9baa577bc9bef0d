/*
 * Like the status callback, but success also delivers an AutoRewardResult alongside the
 * TaskStatus.
 */
package app.task.reward;

import org.jetbrains.annotations.NotNull;

public interface TaskStatusDetailCallback {
    void onSuccess(@NotNull TaskStatus taskStatus, @NotNull AutoRewardResult result);

    void onFailed(int code, @NotNull String message);
}
