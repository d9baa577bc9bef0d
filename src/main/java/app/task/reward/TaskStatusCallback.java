/*
 * Receives either the loaded TaskStatus or a failure code with a message.
 */
package app.task.reward;

import org.jetbrains.annotations.NotNull;

public interface TaskStatusCallback {
    void onSuccess(@NotNull TaskStatus taskStatus);

    void onFailed(int code, @NotNull String message);
}
