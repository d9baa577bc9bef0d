/*
 * Holds the progress of a multi-step reward task and can mark its pending step rewards as
 * received. refreshState runs only while canReceiveReward sees a positive rewardUnreceivedCount.
 * It rebuilds the step list with every status-1 step turned into status 2, then recomputes the two
 * counts and three reward sums from the new list. The progress values, totalStepCount,
 * stepUndoneCount and taskDone are never recomputed. Because equals and hashCode cover the mutable
 * fields, an instance's hash changes after a refresh.
 */
package app.task.reward;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskProgress extends TaskBase {
    public final int progressTotalValue;
    public final int progressNextValue;
    public final int progressValue;
    public final int totalStepCount;
    /**
     * This and the other non-final int fields are rewritten by refreshState; the final ones keep
     * their constructor values.
     */
    public int rewardAmountTotal;
    public int rewardReceivedCount;
    public int rewardUnreceivedCount;
    public final int stepUndoneCount;
    public int rewardReceivedValue;
    public int rewardCanReceive;
    @NotNull
    public List<TaskStep> detailTaskSteps;
    @NotNull
    public String taskKey;
    @NotNull
    public String rewardType;
    @NotNull
    public String receiveMethod;
    public final boolean taskDone;

    /**
     * Checks only the four reference arguments for null; the counts and sums are stored as given
     * and are not checked against detailTaskSteps until refreshState recomputes them.
     */
    public TaskProgress(@NotNull String taskKey, @NotNull String rewardType, @NotNull String receiveMethod, boolean taskDone, int progressValue, int progressNextValue, int progressTotalValue, int totalStepCount, int rewardReceivedCount, int rewardUnreceivedCount, int stepUndoneCount, int rewardReceivedValue, @NotNull List<TaskStep> detailTaskSteps, int rewardCanReceive, int rewardAmountTotal) {
        Intrinsics.checkNotNullParameter(taskKey, "taskKey");
        Intrinsics.checkNotNullParameter(rewardType, "rewardType");
        Intrinsics.checkNotNullParameter(receiveMethod, "receiveMethod");
        Intrinsics.checkNotNullParameter(detailTaskSteps, "detailTaskSteps");
        this.taskKey = taskKey;
        this.rewardType = rewardType;
        this.receiveMethod = receiveMethod;
        this.taskDone = taskDone;
        this.progressValue = progressValue;
        this.progressNextValue = progressNextValue;
        this.progressTotalValue = progressTotalValue;
        this.totalStepCount = totalStepCount;
        this.rewardReceivedCount = rewardReceivedCount;
        this.rewardUnreceivedCount = rewardUnreceivedCount;
        this.stepUndoneCount = stepUndoneCount;
        this.rewardReceivedValue = rewardReceivedValue;
        this.detailTaskSteps = detailTaskSteps;
        this.rewardCanReceive = rewardCanReceive;
        this.rewardAmountTotal = rewardAmountTotal;
    }

    public final int getProgressTotalValue() {
        return this.progressTotalValue;
    }

    public final int getProgressNextValue() {
        return this.progressNextValue;
    }

    @Override
    @NotNull
    public final String getReceiveMethod() {
        return this.receiveMethod;
    }

    public final int getProgressValue() {
        return this.progressValue;
    }

    @Override
    @NotNull
    public final String getTaskKey() {
        return this.taskKey;
    }

    @NotNull
    public final String getRewardType() {
        return this.rewardType;
    }

    public final int getTotalStepCount() {
        return this.totalStepCount;
    }

    @Override
    public final void refreshState() {
        // The gate reads the stored rewardUnreceivedCount, not the steps, so when it is 0 nothing
        // changes even if some step still has status 1. After one refresh the count is 0, which
        // makes a second call a no-op.
        if (this.canReceiveReward()) {
            List<TaskStep> steps = new ArrayList<>();
            Iterator<TaskStep> stepIterator = this.detailTaskSteps.iterator();

            while (stepIterator.hasNext()) {
                TaskStep step = stepIterator.next();
                // steps whose reward waits to be received (1) are marked as received (2)
                TaskStep updatedStep = new TaskStep(step.getDesc(), step.getStepValue(), step.getRewardType(), step.getRewardAmount(), step.getRewardStatus() == 1 ? 2 : step.getRewardStatus());
                steps.add(updatedStep);
            }

            // The new list of new TaskStep objects replaces the field, leaving the previous list
            // and its steps unchanged.
            this.detailTaskSteps = steps;
            int count;
            if (steps.isEmpty()) {
                count = 0;
            } else {
                Iterator<TaskStep> receivedIterator = steps.iterator();
                count = 0;

                while (receivedIterator.hasNext()) {
                    if (receivedIterator.next().getRewardStatus() == 2) {
                        ++count;
                        // A negative count means the int wrapped past its maximum, and
                        // throwCountOverflow throws rather than letting it be stored.
                        if (count < 0) {
                            CollectionsKt.throwCountOverflow();
                        }
                    }
                }
            }

            this.rewardReceivedCount = count;
            if (steps.isEmpty()) {
                count = 0;
            } else {
                Iterator<TaskStep> unreceivedIterator = steps.iterator();
                count = 0;

                while (unreceivedIterator.hasNext()) {
                    // Since the first loop turned every status 1 into 2, this count always ends at
                    // 0.
                    if (unreceivedIterator.next().getRewardStatus() == 1) {
                        ++count;
                        if (count < 0) {
                            CollectionsKt.throwCountOverflow();
                        }
                    }
                }
            }

            this.rewardUnreceivedCount = count;
            int sum = 0;
            Iterator<TaskStep> sumIterator = steps.iterator();

            while (sumIterator.hasNext()) {
                TaskStep step = sumIterator.next();
                // Worked example: steps of amount 10 (status 2), 20 (status 1) and 30 (status 0)
                // become statuses 2, 2, 0. So this sum is 30, the received count is 2,
                // rewardCanReceive is 0 and rewardAmountTotal is 60.
                sum += step.getRewardStatus() == 2 ? step.getRewardAmount() : 0;
            }

            this.setRewardReceivedValue(sum);
            sum = 0;
            sumIterator = steps.iterator();

            while (sumIterator.hasNext()) {
                TaskStep step = sumIterator.next();
                // Like the unreceived count, this sum is always 0 here, because no step keeps
                // status 1.
                sum += step.getRewardStatus() == 1 ? step.getRewardAmount() : 0;
            }

            this.rewardCanReceive = sum;
            sum = 0;
            sumIterator = steps.iterator();

            // Adds every step's amount whatever its status.
            while (sumIterator.hasNext()) {
                sum += sumIterator.next().getRewardAmount();
            }

            this.rewardAmountTotal = sum;
        }
    }

    public final int getRewardCanReceive() {
        return this.rewardCanReceive;
    }

    @NotNull
    public final List<TaskStep> getDetailTaskSteps() {
        return this.detailTaskSteps;
    }

    @Override
    public final boolean canReceiveReward() {
        // Reads only the stored count, and also decides whether refreshState does anything.
        return this.rewardUnreceivedCount > 0;
    }

    public final void setRewardReceivedValue(int rewardReceivedValue) {
        this.rewardReceivedValue = rewardReceivedValue;
    }

    /**
     * Set once in the constructor and never touched by refreshState, so it can stay false after
     * all rewards are received.
     */
    public final boolean isTaskDone() {
        return this.taskDone;
    }

    public final int getRewardAmountTotal() {
        return this.rewardAmountTotal;
    }

    public final int getRewardUnreceivedCount() {
        return this.rewardUnreceivedCount;
    }

    public final int getRewardTotalCount() {
        // Sums the two stored counts, so steps in any other status, such as 0, are left out; with
        // counts 2 and 1 it returns 3.
        return this.rewardReceivedCount + this.rewardUnreceivedCount;
    }

    public final int getRewardReceivedCount() {
        return this.rewardReceivedCount;
    }

    public final int getRewardReceivedValue() {
        return this.rewardReceivedValue;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof TaskProgress) {
                TaskProgress that = (TaskProgress) other;
                // All fifteen fields take part, including detailTaskSteps compared through
                // List.equals, so two equal instances stop being equal once only one of them is
                // refreshed.
                if (Intrinsics.areEqual(this.getTaskKey(), that.getTaskKey()) && Intrinsics.areEqual(this.getRewardType(), that.getRewardType()) && Intrinsics.areEqual(this.getReceiveMethod(), that.getReceiveMethod()) && this.taskDone == that.taskDone && this.progressValue == that.progressValue && this.progressNextValue == that.progressNextValue && this.progressTotalValue == that.progressTotalValue && this.totalStepCount == that.totalStepCount && this.rewardReceivedCount == that.rewardReceivedCount && this.rewardUnreceivedCount == that.rewardUnreceivedCount && this.stepUndoneCount == that.stepUndoneCount && this.getRewardReceivedValue() == that.getRewardReceivedValue() && Intrinsics.areEqual(this.detailTaskSteps, that.detailTaskSteps) && this.rewardCanReceive == that.rewardCanReceive && this.rewardAmountTotal == that.rewardAmountTotal) {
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
        // Folds the same fifteen fields as equals, in constructor order with multiplier 31, with
        // taskDone counting as 1 or 0. The null checks give 0 for a field set to null after
        // construction.
        int result = (taskKey != null ? taskKey.hashCode() : 0) * 31;
        String rewardType = this.getRewardType();
        result = (result + (rewardType != null ? rewardType.hashCode() : 0)) * 31;
        String receiveMethod = this.getReceiveMethod();
        result = (result + (receiveMethod != null ? receiveMethod.hashCode() : 0)) * 31;
        result = (((((((((result + (this.taskDone ? 1 : 0)) * 31 + this.progressValue) * 31 + this.progressNextValue) * 31 + this.progressTotalValue) * 31 + this.totalStepCount) * 31 + this.rewardReceivedCount) * 31 + this.rewardUnreceivedCount) * 31 + this.stepUndoneCount) * 31 + this.getRewardReceivedValue()) * 31;
        List<TaskStep> steps = this.detailTaskSteps;
        return ((result + (steps != null ? steps.hashCode() : 0)) * 31 + this.rewardCanReceive) * 31 + this.rewardAmountTotal;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("TaskProgress(taskKey=");
        // Field labels follow the constructor order, and taskDone is printed as isTaskDone.
        builder.append(this.getTaskKey()).append(", rewardType=").append(this.getRewardType()).append(", receiveMethod=").append(this.getReceiveMethod()).append(", isTaskDone=").append(this.taskDone).append(", progressValue=").append(this.progressValue).append(", progressNextValue=").append(this.progressNextValue).append(", progressTotalValue=").append(this.progressTotalValue).append(", totalStepCount=").append(this.totalStepCount).append(", rewardReceivedCount=").append(this.rewardReceivedCount).append(", rewardUnreceivedCount=").append(this.rewardUnreceivedCount).append(", stepUndoneCount=").append(this.stepUndoneCount).append(", rewardReceivedValue=").append(this.getRewardReceivedValue()).append(", detailTaskSteps=").append(this.detailTaskSteps).append(", rewardCanReceive=").append(this.rewardCanReceive).append(", rewardAmountTotal=").append(this.rewardAmountTotal).append(")");
        return builder.toString();
    }
}
