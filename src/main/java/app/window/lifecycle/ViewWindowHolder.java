/*
 * Main-thread holder that ties a window of type T to the Activity it belongs to.
 * ActivityWindowManager compares getActivity against lifecycle events and calls onResume or
 * onPause, which call showWindow(true) or hideWindow(true) on the window that getWindow returns.
 * tryPopWindow decides from getWindowCount whether a pop applies.
 */
package app.window.lifecycle;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.MainThread;

import com.bytedance.bdp.appbase.base.ui.viewwindow.ViewWindow;
import com.bytedance.bdp.appbase.base.ui.viewwindow.ViewWindowContainer;

import app.sandbox.api.WindowStateUtils;

import kotlin.jvm.internal.Intrinsics;

import oOQQooQ.oOQQooQ.Oo0O0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@MainThread
public abstract class ViewWindowHolder<T extends ViewWindow> {

    /**
     * A null value never matches a lifecycle event, so such a holder receives no resume or pause.
     */
    public @Nullable Activity activity;

    @MainThread
    public final void attachActivity(@NotNull Activity a) {
        Intrinsics.checkNotNullParameter(a,"a");
        this.activity = a;
        throw null;
    }

    public final @Nullable Activity getActivity() {
        return this.activity;
    }

    @MainThread
    public final void onResume() {
        this.showWindow(true);
    }

    @MainThread
    public final void onActivityResult(int requestCode, int resultCode, @NotNull Intent data) {
        Intrinsics.checkNotNullParameter(data,"data");
        throw null;
    }

    public final @NotNull ViewWindowContainer getContainer() {
        return null;
    }

    /**
     * With onlyIfVisible true, it returns early when WindowStateUtils reports the window hidden;
     * with false, it always acts. A null window does nothing.
     */
    @MainThread
    public final void showWindow(boolean onlyIfVisible) {
        T window = this.getWindow();
        if (window != null) {
            if (onlyIfVisible) {
                if (!WindowStateUtils.isWindowVisible(window)) {
                    return;
                }
            }
            window.oOOQ();
            window.Oo000Q0oQoOQ(0);
        }
    }



    @MainThread
    public final void setWindow(@NotNull T v) {
        Intrinsics.checkNotNullParameter(v,"v");
        throw null;
    }

    @MainThread
    public final int getWindowCount() {
        throw null;
    }

    /**
     * Mirror of showWindow: it skips when onlyIfVisible is true and the window is not visible, and
     * does nothing for a null window.
     */
    @MainThread
    public final void hideWindow(boolean onlyIfVisible) {
        T window = this.getWindow();
        if (window != null) {
            if (onlyIfVisible) {
                if (!WindowStateUtils.isWindowVisible(window)) {
                    return;
                }
            }
            window.oo0QOOo00Q();
            window.QoQOoQoO(0);
        }
    }

    @MainThread
    public final void onDestroy() {
        throw null;
    }

    @MainThread
    public final @Nullable T getWindow() {
        return (T) Oo0O0.ooQ0Qo0Q(null);
    }

    @MainThread
    public final void onPause() {
        this.hideWindow(true);
    }

    /**
     * Returns true whenever more than one window exists, even if no window action runs; with 0 or
     * 1 it returns false, so the last window is never popped here.
     */
    @MainThread
    public boolean tryPopWindow() {
        if (this.getWindowCount() > 1) {
            T window = this.getWindow();
            if (window != null && !window.QOOoQ00O0OQQ()) {
                window.ooOO000oQoOQO();
            }

            return true;
        }

        return false;
    }
}
