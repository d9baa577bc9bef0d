/*
 * Carries the outcome of an operation as a ResultType plus an optional message and throwable, with
 * one predicate per result type and a text form for logs. Results are usually made through
 * Builder, whose build constructs the result and logs it at once when it is not OK, so a failure
 * built that way is reported once, at creation. Companion supplies the success and internal-error
 * shortcuts that the static success and fail methods forward to, and createWithDefaults builds a
 * result of any type with an optional message.
 */
package app.sandbox.api;

import app.log.Log2;

import com.bytedance.bdp.ResultType;

import java.util.Objects;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OperateResult {
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final ResultType resultType;
    @Nullable
    public final String errMsg;
    @Nullable
    public final Throwable throwable;

    /**
     * Each predicate compares the stored type by identity against one ResultType constant, so at
     * most one of them is true for any result.
     */
    public final boolean isOk() {
        return this.resultType == ResultType.OK;
    }

    public final boolean isUserCancel() {
        return this.resultType == ResultType.ERROR_USER_CANCEL;
    }

    public final boolean isUserAuthDeny() {
        return this.resultType == ResultType.ERROR_USER_AUTH_DENY;
    }

    public final boolean isSystemAuthDeny() {
        return this.resultType == ResultType.ERROR_SYSTEM_AUTH_DENY;
    }

    public final boolean isUnknown() {
        return this.resultType == ResultType.ERROR_UNKNOWN;
    }

    public final boolean isInternalError() {
        return this.resultType == ResultType.ERROR_INTERNAL_ERROR;
    }

    public final boolean isAppBackground() {
        return this.resultType == ResultType.ERROR_APP_BACKGROUND;
    }

    public final boolean isFeatureNotSupported() {
        return this.resultType == ResultType.ERROR_FEATURE_NOT_SUPPORTED;
    }

    public final boolean isNativeException() {
        return this.resultType == ResultType.ERROR_NATIVE_EXCEPTION;
    }

    public final boolean isCustom() {
        return this.resultType == ResultType.ERROR_CUSTOM;
    }

    @Nullable
    public final String getErrMsg() {
        return this.errMsg;
    }

    @Nullable
    public final Throwable getThrowable() {
        return this.throwable;
    }

    @NotNull
    public final ResultType getResultType() {
        return this.resultType;
    }

    /**
     * Only resultType is checked for null; errMsg and throwable may be null and are stored as
     * given.
     */
    public OperateResult(@NotNull ResultType resultType, @Nullable String errMsg, @Nullable Throwable throwable) {
        super();
        Intrinsics.checkNotNullParameter(resultType, "resultType");
        this.resultType = resultType;
        this.errMsg = errMsg;
        this.throwable = throwable;
    }

    public static OperateResult success() {
        return Companion.success();
    }

    /**
     * Always yields ERROR_INTERNAL_ERROR, and the build step logs it.
     */
    public static OperateResult fail(String errMsg) {
        return Companion.internalError(errMsg);
    }

    /**
     * Builder.build calls this, but results made with the constructor directly are not logged
     * unless a caller invokes it.
     */
    public final void logIfError() {
        if (!this.isOk()) {
            Log2.error("BaseOperateResult", this.describe());
        }

    }

    /**
     * Chooses the text by type: OK gives the type's description alone, ERROR_NATIVE_EXCEPTION
     * appends a stack trace of the throwable, ERROR_CUSTOM gives an empty string, and every other
     * type appends the message, so an internal error with a null errMsg gives its description
     * followed by " errMsg: " and nothing more.
     */
    @NotNull
    public String describe() {
        String description;
        if (this.isOk()) {
            description = this.resultType.getDesc();
        } else if (this.resultType == ResultType.ERROR_NATIVE_EXCEPTION) {
            StringBuilder builder = new StringBuilder();
            description = this.resultType.getDesc();
            Throwable error = this.throwable;
            // A native-exception result must carry a throwable; without one this throws a
            // NullPointerException instead of producing text.
            if (error == null) {
                Intrinsics.throwNpe();
            }

            description = builder.append(description).append(" stacktrace: ").append(StackTraceUtils.getStackTraceString(error, 0, 5)).toString();
        } else if (!this.isCustom()) {
            String typeDesc = this.resultType.getDesc();
            String message = this.errMsg;
            String shownMessage = message;
            if (message == null) {
                shownMessage = "";
            }

            description = typeDesc + " errMsg: " + shownMessage;
        } else {
            description = "";
        }

        return description;
    }

    /**
     * The type is fixed at construction, while message and throwable stay null unless set; setters
     * return the builder for chaining.
     */
    public static final class Builder {
       
       public Throwable throwable;
       public String errMsg;
       public final ResultType resultType;
       
       public Builder(@NotNull ResultType resultType) {
          super();
          Intrinsics.checkNotNullParameter(resultType, "resultType");
          this.resultType = resultType;
       }
       
       @NotNull
       public final Builder setErrMsg(@NotNull String errMsg) {
          Intrinsics.checkNotNullParameter(errMsg, "errMsg");
          this.errMsg = errMsg;
          return this;
       }
       
       @NotNull
       public final Builder setThrowable(@NotNull Throwable throwable) {
          Intrinsics.checkNotNullParameter(throwable, "throwable");
          this.throwable = throwable;
          return this;
       }
       
       @NotNull
       public final OperateResult build() {
          // Logging happens before the result is returned, so a failure is reported even if the
          // caller discards it.
          OperateResult result = new OperateResult(this.resultType, this.errMsg, this.throwable);
          result.logIfError();
          return result;
       }
    }

    public static final class Companion {
       
       // bit 2 of the mask marks errMsg as omitted
       public static OperateResult createWithDefaults(Companion companion, ResultType resultType, String errMsg, int mask) {
          if ((mask & 2) != 0) {
             errMsg = null;
          }
          // The companion argument is only null-checked; the result does not depend on it.
          Objects.requireNonNull(companion);
          Intrinsics.checkNotNullParameter(resultType, "resultType");
          OperateResult.Builder builder = new OperateResult.Builder(resultType);
          // A null message, whether passed or forced by the mask, leaves the builder's message
          // unset.
          if (errMsg != null) {
             builder.setErrMsg(errMsg);
          }
          return builder.build();
       }
       
       public Companion() {}
       
       public Companion(DefaultConstructorMarker marker) {
          this();
       }
       
       @JvmStatic
       @NotNull
       public final OperateResult success() {
          // OK results pass through build too, but logIfError skips them, so nothing is logged.
          return new OperateResult.Builder(ResultType.OK).build();
       }
       
       @JvmStatic
       @NotNull
       public final OperateResult internalError(@NotNull String errMsg) {
          Intrinsics.checkNotNullParameter(errMsg, "errMsg");
          return new OperateResult.Builder(ResultType.ERROR_INTERNAL_ERROR).setErrMsg(errMsg).build();
       }
       
    }
}
