/*
 * Wraps the outcome of an API call as a result type plus optional data, an enum error kind, a
 * message and a throwable, assembled through a mutable builder. Each factory shortcut fixes the
 * result type: OK with data, a custom error with an enum kind, an internal error with a message,
 * or a native exception with a throwable. Every build logs the result if it is an error. describe
 * prefers the parent's text and otherwise composes one from the custom error kind.
 */
package app.sandbox.api;

import android.text.TextUtils;

import com.bytedance.bdp.ResultType;

import java.util.Objects;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ERROR is bounded to an enum so describe can print the constant's name.
 */
public final class ApiResult2<DATA, ERROR extends Enum<ERROR>> extends OperateResult {
    public static final ApiResultFactory FACTORY = new ApiResultFactory();
    @Nullable
    public final DATA data;
    @Nullable
    public final ERROR error;

    @Override
    @NotNull
    public String describe() {
        // A non-empty parent description wins; only a null or empty one falls through to the
        // custom-error text.
        String description = super.describe();
        if (!TextUtils.isEmpty((CharSequence) description)) {
            return description;
        } else {
            // Both conditions must hold; any other result gets the fixed fallback text. Example:
            // type description X, kind TIMEOUT and message m give "X:TIMEOUT errMsg: m".
            if (this.isCustom() && this.error != null) {
                ERROR errorType = this.error;
                String errorName = errorType.name();
                String typeName = this.getResultType().getDesc();
                description = typeName + ":" + errorName + " errMsg: " + this.getErrMsg();
            } else {
                description = "custom error not found";
            }

            return description;
        }
    }

    @Nullable
    public final ERROR getError() {
        return this.error;
    }

    @Nullable
    public final DATA getData() {
        return this.data;
    }

    public ApiResult2(ResultType resultType, String errMsg, Throwable throwable, DATA data, ERROR error) {
        super(resultType, errMsg, throwable);
        this.data = data;
        this.error = error;
    }

    public static final class ApiResultBuilder<DATA, ERROR extends Enum<ERROR>> {
        public DATA data;
        /**
         * failType becomes the result's error field, and any builder field left unset reaches the
         * constructor as null.
         */
        public ERROR failType;
        public Throwable throwable;
        public String errMsg;
        public final ResultType resultType;

        @NotNull
        public final ApiResultBuilder<DATA, ERROR> setData(DATA data) {
            this.data = data;
            return this;
        }

        public ApiResultBuilder(@NotNull ResultType resultType) {
            this.resultType = resultType;
        }

        @NotNull
        public final ApiResultBuilder<DATA, ERROR> setErrMsg(@NotNull String errMsg) {
            this.errMsg = errMsg;
            return this;
        }

        @NotNull
        public final ApiResult2<DATA, ERROR> build() {
            // Every result goes through logIfError here, so the factory shortcuts log failures as
            // they create them.
            ApiResult2<DATA, ERROR> result = new ApiResult2<>(this.resultType, this.errMsg, this.throwable, this.data, this.failType);
            result.logIfError();
            return result;
        }

        @NotNull
        public final ApiResultBuilder<DATA, ERROR> setThrowable(@NotNull Throwable throwable) {
            this.throwable = throwable;
            return this;
        }

        @NotNull
        public final ApiResultBuilder<DATA, ERROR> setFailType(@NotNull ERROR failType) {
            this.failType = failType;
            return this;
        }
    }

    public static final class ApiResultFactory {
        // 带默认参数的构建：defaultMask 第 2 位置位时 errMsg 取默认值 null
        public static ApiResult2 createDefault(ApiResultFactory factory, ResultType resultType, String errMsg, int defaultMask) {
            if ((defaultMask & 2) != 0) {
                errMsg = null;
            }
            // The factory is only null-checked here; a null one throws NullPointerException before
            // anything is built.
            Objects.requireNonNull(factory);
            ApiResultBuilder builder = new ApiResultBuilder(resultType);
            // A null message skips setErrMsg, so the builder's message stays null.
            if (errMsg != null) {
                builder.setErrMsg(errMsg);
            }
            return builder.build();
        }

        public ApiResultFactory() {
        }

        @JvmStatic
        @NotNull
        public final <DATA, ERROR extends Enum<ERROR>> ApiResult2<DATA, ERROR> fail(@NotNull ERROR failType) {
            return new ApiResult2.ApiResultBuilder<DATA, ERROR>(ResultType.ERROR_CUSTOM)
                    .setFailType(failType).build();
        }

        @JvmStatic
        @NotNull
        public final <DATA, ERROR extends Enum<ERROR>> ApiResult2<DATA, ERROR> failWithInfo(@NotNull ERROR failType, @NotNull String extraInfo) {
            return new ApiResult2.ApiResultBuilder<DATA, ERROR>(ResultType.ERROR_CUSTOM)
                    .setFailType(failType).setErrMsg(extraInfo).build();
        }

        @JvmStatic
        @NotNull
        public final <DATA, ERROR extends Enum<ERROR>> ApiResult2<DATA, ERROR> internalError(@NotNull String internalErrMsg) {
            return new ApiResult2.ApiResultBuilder<DATA, ERROR>(ResultType.ERROR_INTERNAL_ERROR)
                    .setErrMsg(internalErrMsg).build();
        }

        @JvmStatic
        @NotNull
        public final <DATA, ERROR extends Enum<ERROR>> ApiResult2<DATA, ERROR> success(DATA data) {
            return new ApiResult2.ApiResultBuilder<DATA, ERROR>(ResultType.OK)
                    .setData(data).build();
        }

        @JvmStatic
        @NotNull
        public final <DATA, ERROR extends Enum<ERROR>> ApiResult2<DATA, ERROR> nativeException(@NotNull Throwable throwable) {
            return new ApiResult2.ApiResultBuilder<DATA, ERROR>(ResultType.ERROR_NATIVE_EXCEPTION)
                    .setThrowable(throwable).build();
        }
    }
}
