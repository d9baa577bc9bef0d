/*
 * Immutable result of a network call: a success flag, a status code, an optional message and
 * required body text, with value-based equals, hashCode and toString in Kotlin data class style.
 */
package app.reward.model;

import kotlin.jvm.JvmField;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetResponse {

    public final boolean success;
    public final int code;

    @Nullable
    public final String msg;

    @NotNull
    public final String content;

    /**
     * Companion has no members; its second constructor only forwards to the first.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Shared failed response with code 90001 and empty message and content, usable where no real
     * response exists.
     */
    @JvmField
    @NotNull
    public static final NetResponse EMPTY =
            new NetResponse(false, 90001, "", "");

    @NotNull
    public final String getContent() {
        return this.content;
    }

    public NetResponse(boolean success, int code, @Nullable String msg, @NotNull String content) {
        // A null content throws at construction, so getContent never returns null; msg may stay
        // null.
        Intrinsics.checkNotNullParameter(content, "content");
        this.success = success;
        this.code = code;
        this.msg = msg;
        this.content = content;
    }

    @Nullable
    public final String getMsg() {
        return this.msg;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final int getCode() {
        return this.code;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // The same instance is equal at once; otherwise all four fields must match, with two null
        // msg values counting as equal.
        if (this != other) {
            if (other instanceof NetResponse) {
                NetResponse response = (NetResponse) other;
                if (this.success == response.success && this.code == response.code
                        && Intrinsics.areEqual(this.msg, response.msg)
                        && Intrinsics.areEqual(this.content, response.content)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds success (1 or 0), code, msg and content with factor 31; for success false, code 2
        // and a null msg this gives 1922 before the content hash is added.
        int result = this.success ? 1 : 0;
        result = (result * 31 + this.code) * 31;
        String msg = this.msg;
        result = (result + (msg != null ? msg.hashCode() : 0)) * 31;
        String content = this.content;
        return result + (content != null ? content.hashCode() : 0);
    }

    @Override
    @NotNull
    public final String toString() {
        return "NetResponse(isSuccess=" + this.success + ", code=" + this.code + ", msg=" + this.msg
                + ", content=" + this.content + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
