package app.sandbox.api;

import android.app.Activity;

/**
 * Runs the work of leaving the mini-app, after the runtime's pending page work on the main thread.
 */
public final class BeforeExitHelper {
    public static void handle(Activity activity, Runnable exit) {
        ThreadUtils.runOnMainThread(exit, false);
    }
}
