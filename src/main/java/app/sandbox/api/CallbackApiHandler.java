/*
 * Abstract base for handlers bound to an ApiContext; subclasses implement onEnabledChanged, which
 * may be called on any thread, and report through Listener's message, success and error-code
 * callbacks.
 */
package app.sandbox.api;

import androidx.annotation.AnyThread;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public abstract class CallbackApiHandler extends ContextApiBase<ApiContext> {

    public interface Listener {
        void onMessage(@NotNull String msg);

        void onSuccess();

        void onError(int errorCode);
    }

    public CallbackApiHandler(@NotNull ApiContext context) {
        super(context);
        Intrinsics.checkNotNull(context, "context");
    }

    @AnyThread
    public abstract void onEnabledChanged(boolean enabled);
}
