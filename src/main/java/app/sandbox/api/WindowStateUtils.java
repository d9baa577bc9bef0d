package app.sandbox.api;

import android.view.View;

import com.bytedance.bdp.appbase.base.ui.viewwindow.ViewWindow;

/**
 * Whether a page window is on screen.
 */
public final class WindowStateUtils {
    public static boolean isWindowVisible(ViewWindow window) {
        return !(window instanceof View) || ((View) window).isShown();
    }
}
