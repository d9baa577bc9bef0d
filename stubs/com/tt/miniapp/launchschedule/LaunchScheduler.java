// Stand-in for the mini-app runtime's launch schedule (the vendor runtime is not here): the state of the running
// mini-app's launch, moved on by the runtime, and who hears that it is ready.
package com.tt.miniapp.launchschedule;

import com.tt.miniapp.ServiceBase;

import com.tt.miniapphost.entity.AppInfoEntity;

import app.launch2.MpLaunchStartTask;
import app.launch2.PreloadEmptyProcessTask;
import app.launch2.ResultKt;
import app.sandbox.api.AppHolder;

public class LaunchScheduler extends ServiceBase {
    /** Hears that the launch is ready. */
    public interface Listener {
        void onReady();
    }

    public static final int IDLE = 0;
    public static final int LAUNCHING = 1;
    public static final int READY = 2;
    public volatile int state = IDLE;
    public volatile Listener listener;

    public LaunchScheduler(AppHolder app) {
        super(app);
    }

    /**
     * Launches the running mini-app as the runtime does: the launch starts (its start event, the host told to preload
     * a process for the next app), then it is ready and its listener hears it.
     */
    public void launch(AppInfoEntity appInfo) {
        state = LAUNCHING;
        new MpLaunchStartTask(this, appInfo).run();
        new PreloadEmptyProcessTask(this).run();
        state = READY;
        new ResultKt(this).run();
    }

    public boolean isAtLeastLaunching() {
        return state >= LAUNCHING;
    }

    public static Listener getListener(LaunchScheduler scheduler) {
        return scheduler.listener;
    }
}
