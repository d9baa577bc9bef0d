/*
 * Immutable reward outcome that holds a result code and two flags, with field-by-field equality, a
 * matching hash and a readable string form. The fields are public and final, so the getters only
 * mirror them.
 */
package api.reward.callback;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RewardData {
    public static final Companion Companion = new Companion(null);

    public final int resultCode;
    public final boolean awardAgain;
    public final boolean hitCache;


    public RewardData(int resultCode, boolean awardAgain, boolean hitCache) {
        this.resultCode = resultCode;
        this.awardAgain = awardAgain;
        this.hitCache = hitCache;
    }

    public final int getResultCode() {
        return this.resultCode;
    }

    public final boolean isAwardAgain() {
        return this.awardAgain;
    }

    public final boolean isHitCache() {
        return this.hitCache;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // A reference to itself short-circuits to true; otherwise only another RewardData with the
        // same code and the same two flags is equal, which keeps equals consistent with hashCode.
        if (this != other) {
            if (other instanceof RewardData) {
                RewardData data = (RewardData) other;
                if (this.resultCode == data.resultCode && this.awardAgain == data.awardAgain && this.hitCache == data.hitCache) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 and counts each boolean as 1 or 0: code 2,
        // awardAgain true and hitCache false give (2*31+1)*31+0 = 1953.
        int result = ((this.resultCode * 31) + (this.awardAgain ? 1 : 0)) * 31;
        return result + (this.hitCache ? 1 : 0);
    }

    @Override
    @NotNull
    public final String toString() {
        return "RewardData(resultCode=" + this.resultCode + ", isAwardAgain=" + this.awardAgain + ", hitCache=" + this.hitCache + ')';
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}
