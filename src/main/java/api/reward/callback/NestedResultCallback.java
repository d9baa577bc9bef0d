/*
 * Single-method contract that delivers a non-null TaskReward and declares no failure path.
 */
package api.reward.callback;

import app.reward.model.TaskReward;

import org.jetbrains.annotations.NotNull;

public interface NestedResultCallback {
    void onResult(@NotNull TaskReward result);
}
