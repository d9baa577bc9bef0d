/*
 * Ties a ShortcutTimer to app lifecycle callbacks: each move to foreground logs and starts the
 * timer, and each move to background logs and stops it through the static ShortcutTimer.stop.
 */
package app.sandbox.api;

import app.miniapp.log.AppLog2;
import app.miniapp.schema.LifecycleScheduler;

public final class AutoInstallShortcutListener extends LifecycleScheduler.ResultKt {
    public final ShortcutTimer timer;

    public AutoInstallShortcutListener(ShortcutTimer timer) {
        this.timer = timer;
    }

    @Override // app.miniapp.schema.LifecycleScheduler.ResultKt
    public void onForeground() {
        AppLog2.info("AutoInstallShortcutTimer", "app onForeground");
        this.timer.start();
    }

    @Override // app.miniapp.schema.LifecycleScheduler.ResultKt
    public void onBackground() {
        AppLog2.info("AutoInstallShortcutTimer", "app onBackground");
        ShortcutTimer.stop(this.timer);
    }
}
