/*
 * Abstract contract for a handler bound to an ApiContext. Subclasses report readiness, track the
 * current page and renderer, and take show, hide and pause requests with an optional callback.
 * They also dispatch outgoing events with or without an install callback, receive messages, and
 * release resources.
 */
package app.sandbox.api;

import com.bytedance.bdp.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbsCallbackApiHandler extends ContextApiBase<ApiContext> {

    public AbsCallbackApiHandler(@NotNull ApiContext context) {
        super(context);
        // This check runs after super(context), so the base class has already received the context
        // when it fails.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public abstract boolean isReady();

    public abstract void setPage(@NotNull Page page);

    @Nullable
    public abstract Page getCurrentPage();

    @NotNull
    public abstract ShareParams getRenderer();

    public abstract void onShow(@NotNull ShortcutRequest lifecycleParams, @Nullable ApiCallback callback);

    public abstract void onHide(@NotNull ShortcutRequest lifecycleParams, @Nullable ApiCallback callback);

    public abstract void onPause(@NotNull ShortcutRequest lifecycleParams, @Nullable ApiCallback callback);

    public abstract void dispatchEvent(@NotNull ShortcutInstallRequest outgoingEvent);

    public abstract void dispatchCallback(@NotNull ShortcutInstallRequest outgoingEvent, @Nullable InstallCallback callback);

    public abstract void onMessage(@NotNull AdAvailabilityCallback message);

    public abstract void release();

}
