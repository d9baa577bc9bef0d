/*
 * Runs as a launch callback that, under the scheduler's lock, tells each registered listener the
 * background time limit was passed, but only when the scheduler is active and isOverLimit returns
 * false.
 */
package app.miniapp.schema;

import java.util.List;

import app.miniapp.host.AppLog2;
import app.sandbox.api.AppLaunchCallback;

public class BackgroundOverLimitTask implements AppLaunchCallback {

    public final LifecycleScheduler limitState;

    public BackgroundOverLimitTask(LifecycleScheduler limitState) {
        this.limitState = limitState;
    }

    @Override
    public void execute() {
        // The state check and the listener loop happen under one lock, so they see the same
        // scheduler state.
        synchronized (limitState) {
            if (!limitState.isActive() || LifecycleScheduler.isOverLimit(limitState)) {
                return;
            }

            AppLog2.log("ForeBackgroundManager", "notifyOnBackgroundOverLimitTime");

            for (LifecycleScheduler.Listener listener
                    : (List<LifecycleScheduler.Listener>) LifecycleScheduler.getListeners(limitState)) {
                listener.onBackgroundOverLimit();
            }
        }
    }
}
