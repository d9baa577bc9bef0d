/*
 * Holds a result's fixed type and an optional throwable that can be set after construction.
 * toString reports only the type and leaves the error out.
 */
package app.sandbox.api;

import com.bytedance.bdp.ResultType;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseResult {
    /**
     * Public and mutable, so it can be assigned directly as well as through setError.
     */
    @Nullable
    public Throwable error;
    @JvmField
    @NotNull
    public final ResultType type;

    public BaseResult(@NotNull ResultType type) {
        this.type = type;
    }

    public final void setError(@Nullable Throwable error) {
        this.error = error;
    }

    @Nullable
    public final Throwable getError() {
        return this.error;
    }

    @Override
    @NotNull
    public String toString() {
        return "BaseResult(type=" + this.type + ")";
    }
}
