/*
 * Immutable description of one step: its text, a step value, and the reward type, amount and
 * status attached to it. The fields are public final with matching getters, and equals, hashCode
 * and toString all cover the same five fields in declaration order.
 */
package app.task.reward;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskStep {
    @NotNull
    public final String desc;
    public final int stepValue;
    @NotNull
    public final String rewardType;
    public final int rewardAmount;
    public final int rewardStatus;

    /**
     * desc and rewardType are marked not-null, but nothing here checks them.
     */
    public TaskStep(@NotNull String desc, int stepValue, @NotNull String rewardType, int rewardAmount, int rewardStatus) {
        this.desc = desc;
        this.stepValue = stepValue;
        this.rewardType = rewardType;
        this.rewardAmount = rewardAmount;
        this.rewardStatus = rewardStatus;
    }

    public final int getRewardAmount() {
        return rewardAmount;
    }

    public final int getRewardStatus() {
        return rewardStatus;
    }

    public final int getStepValue() {
        return stepValue;
    }

    @NotNull
    public final String getRewardType() {
        return rewardType;
    }

    @NotNull
    public final String getDesc() {
        return desc;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaskStep)) {
            return false;
        }
        TaskStep other = (TaskStep) o;
        // Objects.equals is used for the two strings, so a null that slips past the annotations
        // compares without throwing.
        return Objects.equals(desc, other.desc)
                && stepValue == other.stepValue
                && Objects.equals(rewardType, other.rewardType)
                && rewardAmount == other.rewardAmount
                && rewardStatus == other.rewardStatus;
    }

    @Override
    public final int hashCode() {
        // Starts from desc's hash, or 0 if null, then folds each later field as result*31 plus its
        // value, wrapping on int overflow; e.g. desc hashing to 1 and stepValue 2 give 1*31+2 = 33
        // before rewardType.
        int result = desc != null ? desc.hashCode() : 0;
        result = result * 31 + stepValue;
        result = result * 31 + (rewardType != null ? rewardType.hashCode() : 0);
        result = result * 31 + rewardAmount;
        result = result * 31 + rewardStatus;
        return result;
    }

    @Override
    @NotNull
    public final String toString() {
        return "TaskStep(desc=" + desc + ", stepValue=" + stepValue + ", rewardType=" + rewardType
                + ", rewardAmount=" + rewardAmount + ", rewardStatus=" + rewardStatus + ")";
    }
}
