/*
 * Receives either the loaded TaskProgress or a failure code with a message.
 */
package app.task.reward;

import org.jetbrains.annotations.NotNull;

public interface TaskProgressCallback {
    void onSuccess(@NotNull TaskProgress taskProgress);

    void onFailed(int code, @NotNull String message);
}
