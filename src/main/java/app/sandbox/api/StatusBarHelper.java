package app.sandbox.api;

import android.view.View;
import android.view.Window;

/**
 * Dark status-bar icons on a light bar, light ones on a dark bar.
 */
public final class StatusBarHelper {
    public static void setLightMode(Window window, boolean lightMode) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
