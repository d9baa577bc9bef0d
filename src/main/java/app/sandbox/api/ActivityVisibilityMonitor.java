/*
 * Reports a tracked activity becoming shown or hidden to one listener by watching application
 * lifecycle callbacks. register stores the listener, records the registration time and creates a
 * main-thread Handler, and setActivity chooses which activity is tracked. A pause of that activity
 * soon after registering posts a delayed task that marks it showing and calls onShow. A later
 * resume either cancels that pending task or, once showing, calls onHide. unregister removes the
 * callbacks and any pending task and drops the activity and listener references.
 */
package app.sandbox.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityVisibilityMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * Delay in milliseconds between the qualifying pause and the onShow task running.
     */
    public final long showDelayMs = 150L;
    /**
     * Window after registration, measured with elapsedRealtime, inside which a pause counts;
     * registering at 1000 ms and pausing at 1300 ms qualifies (300 < 500), while pausing at 1600
     * ms does not.
     */
    public final int thresholdMs = 500;
    public Activity activity;
    public Handler handler;
    public VisibilityListener listener;
    public long registerTime;
    public boolean showing;
    public Runnable showRunnable;

    public interface VisibilityListener {
        void onHide();

        void onShow();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    public final void setActivity(@Nullable Activity activity) {
        this.activity = activity;
    }

    public final void register(@NotNull Application application, @NotNull VisibilityListener visibilityListener) {
        this.listener = visibilityListener;
        application.registerActivityLifecycleCallbacks(this);
        this.registerTime = SystemClock.elapsedRealtime();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void unregister(@NotNull Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        Runnable runnable = this.showRunnable;
        if (runnable != null) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
        this.activity = null;
        this.listener = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A pause shortly after registering schedules onShow; a resume before the delay cancels it.
        if (Objects.equals(activity, this.activity) && SystemClock.elapsedRealtime() - this.registerTime < thresholdMs) {
            // Runs on the main looper and clears showRunnable first, so a later resume takes the
            // onHide branch instead of the cancel branch.
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    showRunnable = null;
                    showing = true;
                    VisibilityListener visibilityListener = listener;
                    if (visibilityListener != null) {
                        visibilityListener.onShow();
                    }
                }
            };
            this.showRunnable = runnable;
            Handler handler = this.handler;
            // If register was never called the handler is null, so the task is stored but never
            // posted.
            if (handler != null) {
                handler.postDelayed(runnable, showDelayMs);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // While a show task is stored, a resume of any activity removes it from the handler and
        // returns without checking the tracked activity or calling onHide.
        Runnable runnable = this.showRunnable;
        if (runnable != null) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
                return;
            }
            return;
        }
        if (activity == this.activity && this.showing) {
            VisibilityListener visibilityListener = this.listener;
            if (visibilityListener != null) {
                visibilityListener.onHide();
            }
        }
    }
}
