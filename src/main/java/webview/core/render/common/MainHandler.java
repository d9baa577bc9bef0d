/*
 * Shares one Handler bound to the main Looper, built at class load, so work can be posted to the
 * UI thread.
 */
package webview.core.render.common;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
