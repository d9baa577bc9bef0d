/*
 * Immutable reward for a task: a required task key and reward type plus an integer amount, with
 * value-based equality, hashing and text form in Kotlin data class style.
 */
package app.reward.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 任务奖励
 */
public final class TaskReward {
    @NotNull
    public final String taskKey;

    @NotNull
    public final String rewardType;

    public final int rewardAmount;

    public final int getRewardAmount() {
        return this.rewardAmount;
    }

    /**
     * A null key or type throws at construction, so both getters and the hash never meet null.
     */
    public TaskReward(@NotNull String taskKey, @NotNull String rewardType, int rewardAmount) {
        Intrinsics.checkNotNullParameter(taskKey, "taskKey");
        Intrinsics.checkNotNullParameter(rewardType, "rewardType");
        this.taskKey = taskKey;
        this.rewardType = rewardType;
        this.rewardAmount = rewardAmount;
    }

    @NotNull
    public final String getRewardType() {
        return this.rewardType;
    }


    @Override
    public final boolean equals(@Nullable Object other) {
        // The same instance is equal at once; otherwise key, type and amount must all match.
        if (this != other) {
            if (other instanceof app.reward.model.TaskReward) {
                app.reward.model.TaskReward reward = (app.reward.model.TaskReward) other;
                if (Intrinsics.areEqual(this.taskKey, reward.taskKey) && Intrinsics.areEqual(this.rewardType, reward.rewardType) && this.rewardAmount == reward.rewardAmount) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    @Override
    public final int hashCode() {
        String key = this.taskKey;
        // Hash is (key hash × 31 + type hash) × 31 + amount, so with key hash 1, type hash 2 and
        // amount 5 it gives 1028, and equal rewards always hash alike.
        int result = (key != null ? key.hashCode() : 0) * 31;
        String type = this.rewardType;
        return (result + (type != null ? type.hashCode() : 0)) * 31 + this.rewardAmount;
    }


    @Override
    @NotNull
    public final String toString() {
        return "TaskReward(taskKey=" + this.taskKey + ", rewardType=" + this.rewardType + ", rewardAmount=" + this.rewardAmount + ")";
    }
}
