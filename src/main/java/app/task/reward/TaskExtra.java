/*
 * Carries the extra data of one reward callback: three int values, two strings, a nullable flag
 * and a JSON object. It has value-based equals, hashCode and toString over all seven fields. Every
 * field is public and mutable, so equality and hash can change after construction; the Companion
 * has no members.
 */
package app.task.reward;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class TaskExtra {
    public static final TaskExtra.Companion Companion = new TaskExtra.Companion(null);
    public int callbackRewardType;
    public int cpm;
    public int amount;
    @Nullable
    public String ritId;
    @Nullable
    public String rewardType;
    @Nullable
    public Boolean isSubRit;
    @Nullable
    public JSONObject tokenExtra;

    /**
     * tokenExtra is the only field with a setter, though every field can also be written directly.
     */
    public final void setTokenExtra(@Nullable JSONObject tokenExtra) {
        this.tokenExtra = tokenExtra;
    }

    public final int getCallbackRewardType() {
        return this.callbackRewardType;
    }

    public final int getCpm() {
        return this.cpm;
    }

    @Nullable
    public final String getRitId() {
        return this.ritId;
    }

    @Nullable
    public final String getRewardType() {
        return this.rewardType;
    }

    @Nullable
    public final Boolean isSubRit() {
        return this.isSubRit;
    }

    public final int getAmount() {
        return this.amount;
    }

    @Nullable
    public final JSONObject getTokenExtra() {
        return this.tokenExtra;
    }

    /**
     * Stores every argument as given, with no null checks, so any of the four reference fields may
     * stay null.
     */
    public TaskExtra(int callbackRewardType, int cpm, int amount, @Nullable String ritId, @Nullable String rewardType, @Nullable Boolean isSubRit, @Nullable JSONObject tokenExtra) {
        this.callbackRewardType = callbackRewardType;
        this.cpm = cpm;
        this.amount = amount;
        this.ritId = ritId;
        this.rewardType = rewardType;
        this.isSubRit = isSubRit;
        this.tokenExtra = tokenExtra;
    }

    // bits of defaultsMask select which arguments take their default value
    public TaskExtra(int callbackRewardType, int cpm, int amount, String ritId, String rewardType, Boolean isSubRit, JSONObject tokenExtra, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bits 8, 16, 32 and 64 are tested, so the three int arguments always pass through.
        // For example, a mask of 40 (8 + 32) replaces ritId with the empty string and isSubRit
        // with null, while rewardType and tokenExtra keep the values passed.
        this(callbackRewardType, cpm, amount, (defaultsMask & 8) != 0 ? "" : ritId, (defaultsMask & 16) != 0 ? "" : rewardType, (defaultsMask & 32) != 0 ? null : isSubRit, (defaultsMask & 64) != 0 ? null : tokenExtra);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof TaskExtra) {
                TaskExtra that = (TaskExtra) other;
                // References are compared with null-safe Intrinsics.areEqual, so two instances
                // with null in the same fields are equal; tokenExtra is compared through its own
                // equals.
                if (this.callbackRewardType == that.callbackRewardType && this.cpm == that.cpm && this.amount == that.amount && Intrinsics.areEqual(this.ritId, that.ritId) && Intrinsics.areEqual(this.rewardType, that.rewardType) && Intrinsics.areEqual(this.isSubRit, that.isSubRit) && Intrinsics.areEqual(this.tokenExtra, that.tokenExtra)) {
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
        // Folds the fields in declaration order with multiplier 31, and a null reference adds 0.
        // For example, callbackRewardType 1, cpm 2 and amount 3 give ((1*31+2)*31+3)*31 = 31806
        // before ritId is added.
        int result = ((this.callbackRewardType * 31 + this.cpm) * 31 + this.amount) * 31;
        String ritId = this.ritId;
        result = (result + (ritId != null ? ritId.hashCode() : 0)) * 31;
        String rewardType = this.rewardType;
        result = (result + (rewardType != null ? rewardType.hashCode() : 0)) * 31;
        Boolean isSubRit = this.isSubRit;
        result = (result + (isSubRit != null ? isSubRit.hashCode() : 0)) * 31;
        JSONObject tokenExtra = this.tokenExtra;
        return result + (tokenExtra != null ? tokenExtra.hashCode() : 0);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("TaskExtra(callbackRewardType=");
        builder.append(this.callbackRewardType).append(", cpm=").append(this.cpm).append(", amount=").append(this.amount).append(", ritId=").append(this.ritId).append(", rewardType=").append(this.rewardType).append(", isSubRit=").append(this.isSubRit).append(", tokenExtra=").append(this.tokenExtra).append(")");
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
