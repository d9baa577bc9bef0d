package app.sandbox.api;

import android.app.Activity;

import app.log.Log2;

/**
 * Closes the mini-app's page; the type says how (2: its close button).
 */
public final class AppCloser {
    public static void close(Activity activity, int closeType) {
        Log2.info("AppCloser", "close", closeType);
        if (activity != null) {
            activity.finish();
        }
    }
}
