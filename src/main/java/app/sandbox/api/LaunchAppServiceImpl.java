/*
 * Reacts to an enabled-state change. It logs the change and, when enabled and an update app info
 * is pending, reports an "mp_apply" event with the pending and running version names. In every
 * case it then schedules RestartTask on the background scheduler.
 */
package app.sandbox.api;

import androidx.annotation.AnyThread;

import app.core.launch.AppInstance;
import app.core.runtime.AppLog2;

import com.tt.miniapp.launchcache.AsyncUpdateManager;
import com.tt.miniapphost.entity.AppInfoEntity;

import org.jetbrains.annotations.NotNull;

public final class LaunchAppServiceImpl extends CallbackApiHandler {
    @NotNull
    public final String serviceName;

    public LaunchAppServiceImpl(@NotNull ApiContext Render) {
        super(Render);
        this.serviceName = "LaunchAppServiceImpl";
    }

    @Override
    @AnyThread
    public void onEnabledChanged(boolean enabled) {
        AppLog2.log(this.serviceName, "restartApp", enabled);
        // A null result skips the event but not the restart below.
        AppInfoEntity pendingAppInfo = AppInstance.getInstance().getService(AsyncUpdateManager.class).getUpdateAppInfo();
        if (enabled && pendingAppInfo != null) {
            // The same O0oO0OoQOOoOO field is read from the pending and the running app info and
            // reported as latest and current version.
            String latestVersionName = pendingAppInfo.O0oO0OoQOOoOO;
            AppInstance inst = AppInstance.getInstance();
            String currentVersionName = inst.getAppInfo().O0oO0OoQOOoOO;
            new AppEvent("mp_apply").param("mp_latest_version", latestVersionName).param("mp_current_version", currentVersionName).report();
        }
        TaskScheduler.executeWith(RestartTask.INSTANCE, ThreadPools.getBackgroundScheduler(), false);
    }
}
