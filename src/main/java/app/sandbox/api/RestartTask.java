/*
 * Singleton task that passes field OO0o00O0ooO0 of the current app info, together with the host
 * activity, to AppRestarter.restart. Both values come from AppbrandApplication.getInst().
 * LaunchAppServiceImpl schedules its INSTANCE.
 */
package app.sandbox.api;

import app.core.runtime.AppContext;
import app.core.runtime.AppbrandApplication;

public final class RestartTask implements Task {
    public static final RestartTask INSTANCE = new RestartTask();

    @Override
    public final void run() {
        AppContext inst = AppbrandApplication.getInst();
        String appId = inst.getAppInfo().OO0o00O0ooO0;
        AppContext inst2 = AppbrandApplication.getInst();
        AppRestarter.restart(appId, inst2.getHostActivity());
    }
}
