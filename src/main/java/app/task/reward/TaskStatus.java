/*
 * Holds the state of a single-step reward task as a status code plus current and target values.
 * refreshState moves status 1, the only code canReceiveReward accepts, to status 2.
 * getRemainingCount derives its result from current and that code. statusCode and
 * rewardReceivedValue stay mutable and equals and hashCode include them, so a refresh changes
 * both.
 */
package app.task.reward;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskStatus extends TaskBase {
    /**
     * target and current are fixed at construction; refreshState changes only statusCode.
     */
    public final int target;
    public final int current;
    public int statusCode;
    public int rewardReceivedValue;
    /**
     * Companion has no members and is created once, for this static field.
     */
    public static final TaskStatus.Companion Companion = new TaskStatus.Companion(null);
    @NotNull
    public String taskKey;
    @NotNull
    public String rewardType;
    @NotNull
    public String receiveMethod;

    public final int getStatusCode() {
        return this.statusCode;
    }

    @NotNull
    public final String getRewardType() {
        return this.rewardType;
    }

    @Override
    @NotNull
    public final String getReceiveMethod() {
        return this.receiveMethod;
    }

    public final int getRemainingCount() {
        // only a received reward (status 2) counts the current step as done
        int offset;
        // For example, current 5 gives 4 with status 0, 1 or any unlisted code, and 5 with status
        // 2. Current 0 with status 0 gives -1, as there is no lower bound.
        switch (this.statusCode) {
            case 0:
            case 1:
                offset = 1;
                break;
            case 2:
                offset = 0;
                break;
            default:
                offset = 1;
        }

        return this.current - offset;
    }

    @Override
    @NotNull
    public final String getTaskKey() {
        return this.taskKey;
    }

    @Override
    public final void refreshState() {
        // Codes other than 1 are left as they are, so a repeated call or a call on status 0
        // changes nothing.
        if (this.canReceiveReward()) {
            this.statusCode = 2;
        }
    }

    public final int getRewardReceivedValue() {
        return this.rewardReceivedValue;
    }

    @Override
    public final boolean canReceiveReward() {
        // Tests the stored code only, and target and current play no part, so status 1 allows
        // receiving even when current is below target.
        return this.statusCode == 1;
    }

    public final int getTarget() {
        return this.target;
    }

    public final int getCurrent() {
        return this.current;
    }

    /**
     * Only the three strings are null-checked. Status, target and current are stored without range
     * checks, and rewardReceivedValue is taken as given rather than derived.
     */
    public TaskStatus(@NotNull String taskKey, @NotNull String rewardType, @NotNull String receiveMethod, int rewardReceivedValue, int statusCode, int target, int current) {
        Intrinsics.checkNotNullParameter(taskKey, "taskKey");
        Intrinsics.checkNotNullParameter(rewardType, "rewardType");
        Intrinsics.checkNotNullParameter(receiveMethod, "receiveMethod");
        this.taskKey = taskKey;
        this.rewardType = rewardType;
        this.receiveMethod = receiveMethod;
        this.rewardReceivedValue = rewardReceivedValue;
        this.statusCode = statusCode;
        this.target = target;
        this.current = current;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof TaskStatus) {
                TaskStatus that = (TaskStatus) other;
                // Compares all seven fields, the three strings null-safely.
                if (Intrinsics.areEqual(this.getTaskKey(), that.getTaskKey()) && Intrinsics.areEqual(this.getRewardType(), that.getRewardType()) && Intrinsics.areEqual(this.getReceiveMethod(), that.getReceiveMethod()) && this.getRewardReceivedValue() == that.getRewardReceivedValue() && this.statusCode == that.statusCode && this.target == that.target && this.current == that.current) {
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
        String taskKey = this.getTaskKey();
        int result = (taskKey != null ? taskKey.hashCode() : 0) * 31;
        String rewardType = this.getRewardType();
        result = (result + (rewardType != null ? rewardType.hashCode() : 0)) * 31;
        String receiveMethod = this.getReceiveMethod();
        // Folds the fields with multiplier 31 in the same order as equals, with a null string
        // adding 0.
        return ((((result + (receiveMethod != null ? receiveMethod.hashCode() : 0)) * 31 + this.getRewardReceivedValue()) * 31 + this.statusCode) * 31 + this.target) * 31 + this.current;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("TaskStatus(taskKey=");
        builder.append(this.getTaskKey()).append(", rewardType=").append(this.getRewardType()).append(", receiveMethod=").append(this.getReceiveMethod()).append(", rewardReceivedValue=").append(this.getRewardReceivedValue()).append(", statusCode=").append(this.statusCode).append(", target=").append(this.target).append(", current=").append(this.current).append(")");
        return builder.toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
