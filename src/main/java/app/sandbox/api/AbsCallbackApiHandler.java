package app.sandbox.api;

import com.bytedance.bdp.yd;

import app.sandbox.api.framework.base.ContextApiBase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for handlers that receive lifecycle callbacks and dispatch outgoing events and messages for
 * one ApiContext.
 */
public abstract class AbsCallbackApiHandler extends ContextApiBase<ApiContext> {

    public AbsCallbackApiHandler(@NotNull ApiContext context) {
        super(context);
        // Java requires super() first, so a null context reaches the superclass constructor before
        // this check runs.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public abstract boolean isReady();

    public abstract void setPage(@NotNull Page page);

    @Nullable
    public abstract Page getCurrentPage();

    @NotNull
    public abstract ShareParams getRenderer();

    public abstract void onShow(@NotNull LifecycleParams lifecycleParams, @Nullable yd callback);

    public abstract void onHide(@NotNull LifecycleParams lifecycleParams, @Nullable yd callback);

    public abstract void onPause(@NotNull LifecycleParams lifecycleParams, @Nullable yd callback);

    public abstract void dispatchEvent(@NotNull OutgoingEvent outgoingEvent);

    public abstract void dispatchCallback(@NotNull OutgoingEvent outgoingEvent, @Nullable InstallCallback callback);

    public abstract void onMessage(@NotNull Message message);

    public abstract void release();

}
