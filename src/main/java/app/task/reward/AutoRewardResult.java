/*
 * Immutable result carrying a success flag, a code, an optional TaskReward, and a server code with
 * an optional server message. The fields are public final, so the two getters only mirror them.
 */
package app.task.reward;

import app.reward.model.TaskReward;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AutoRewardResult {
    public final boolean isSuccess;
    public final int code;
    @Nullable
    public final TaskReward taskReward;
    public final int serverCode;
    @Nullable
    public final String serverMsg;

    /**
     * taskReward and serverMsg may be null; no argument is checked, and each reference is stored
     * as given.
     */
    public AutoRewardResult(boolean isSuccess, int code, @Nullable TaskReward taskReward, int serverCode, @Nullable String serverMsg) {
        this.isSuccess = isSuccess;
        this.code = code;
        this.taskReward = taskReward;
        this.serverCode = serverCode;
        this.serverMsg = serverMsg;
    }

    public final boolean isSuccess() {
        return isSuccess;
    }

    public final int getCode() {
        return code;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AutoRewardResult)) {
            return false;
        }
        AutoRewardResult other = (AutoRewardResult) o;
        // Compares all five fields; the two nullable references go through Objects.equals, so two
        // nulls count as equal.
        return isSuccess == other.isSuccess
                && code == other.code
                && Objects.equals(taskReward, other.taskReward)
                && serverCode == other.serverCode
                && Objects.equals(serverMsg, other.serverMsg);
    }

    @Override
    public final int hashCode() {
        // Folds fields in the order equals checks them, as result*31 plus the field, with 0 for
        // nulls, so equal results hash alike; e.g. success true and code 2 give 1*31+2 = 33 before
        // taskReward is folded in.
        int result = isSuccess ? 1 : 0;
        result = result * 31 + code;
        result = result * 31 + (taskReward != null ? taskReward.hashCode() : 0);
        result = result * 31 + serverCode;
        result = result * 31 + (serverMsg != null ? serverMsg.hashCode() : 0);
        return result;
    }

    @Override
    @NotNull
    public final String toString() {
        return "AutoRewardResult(isSuccess=" + isSuccess + ", code=" + code + ", taskReward=" + taskReward
                + ", serverCode=" + serverCode + ", serverMsg=" + serverMsg + ")";
    }
}
