/*
 * Declares an abstract runtime service with three prompt-style operations: alert, confirm, and a
 * prompt that takes a timeout. Each operation reports back through ResultCallback, either with an
 * optional JSON extra or with an optional error code and message. JsRuntimeError is a value holder
 * for a script error, made of message, stack, type, an extend string and the original JSON
 * parameter. Its equals, hashCode and toString are built from all five fields.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import app.sandbox.api.core.runtime.service.RuntimeContext;
import app.sandbox.api.core.runtime.service.RuntimeService;
import kotlin.jvm.internal.Intrinsics;

public abstract class JsRuntimeErrorHandler extends RuntimeService<RuntimeContext> {

    public JsRuntimeErrorHandler(@NotNull RuntimeContext context) {
        super(context);
        // The check runs after super(context), so the superclass constructor has already received
        // the argument when a null value throws here.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public abstract void showAlert(@Nullable String message, @NotNull ResultCallback callback);

    public abstract void showConfirm(@Nullable String message, @NotNull ResultCallback callback);

    /**
     * The timeout may be null, and showOnce is passed through to the implementation unchanged.
     */
    public abstract void showPrompt(@Nullable Integer timeout, boolean showOnce, @NotNull ResultCallback callback);

    public interface ResultCallback {

        /**
         * Both the extra here and the error code and message in onError may be null, so receivers
         * must handle absent values.
         */
        void onResult(@Nullable JSONObject extra);

        void onError(@Nullable Integer errCode, @Nullable String message);

    }

    public static final class JsRuntimeError {

        public JsRuntimeError(@Nullable String message, @Nullable String stack, @Nullable String type, @Nullable String extend, @NotNull JSONObject originParam) {
            // Only originParam is checked; message, stack, type and extend may all be null.
            Intrinsics.checkNotNullParameter(originParam, "originParam");
            this.message = message;
            this.stack = stack;
            this.errorType = type;
            this.extend = extend;
            this.originParam = originParam;
        }

        @Nullable
        public final String message;
        @Nullable
        public final String stack;
        @Nullable
        public final String errorType;
        @Nullable
        public final String extend;
        /**
         * The reference is final, but the JSONObject itself can still be changed after
         * construction.
         */
        @NotNull
        public final JSONObject originParam;


        @Nullable
        public final String getErrorType() {
            return this.errorType;
        }

        @Nullable
        public final String getExtend() {
            return this.extend;
        }

        @Nullable
        public final String getMessage() {
            return this.message;
        }

        @Nullable
        public final String getStack() {
            return this.stack;
        }

        @NotNull
        public final JSONObject getOriginParam() {
            return this.originParam;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof JsRuntimeError) {
                    JsRuntimeError other = (JsRuntimeError) obj;
                    // The five fields are compared with null-safe equality. JSONObject does not
                    // override equals, so two errors with identical text but distinct JSON objects
                    // are not equal.
                    if (Intrinsics.areEqual(this.message, other.message) && Intrinsics.areEqual(this.stack, other.stack) && Intrinsics.areEqual(this.errorType, other.errorType) && Intrinsics.areEqual(this.extend, other.extend) && Intrinsics.areEqual(this.originParam, other.originParam)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Null fields count as 0, and the running sum is multiplied by 31 after each of the
            // first four fields. For example, a message hash of 1 with the other fields at 0 gives
            // 31, 961, 29791, then 923521. Larger values wrap on int overflow.
            String result = this.message;
            int hash = (result != null ? result.hashCode() : 0) * 31;
            result = this.stack;
            hash = (hash + (result != null ? result.hashCode() : 0)) * 31;
            result = this.errorType;
            hash = (hash + (result != null ? result.hashCode() : 0)) * 31;
            result = this.extend;
            hash = (hash + (result != null ? result.hashCode() : 0)) * 31;
            JSONObject origin = this.originParam;
            // The JSONObject uses its identity hash, which matches the identity-based equality
            // above.
            return hash + (origin != null ? origin.hashCode() : 0);
        }

        @Override
        @NotNull
        public String toString() {
            // originParam is rendered through JSONObject.toString, so it appears as JSON text.
            return "JsRuntimeError(message=" + this.message + ", stack=" + this.stack + ", errorType=" + this.errorType + ", extend=" + this.extend + ", originParam=" + this.originParam + ")";
        }
    }
}
