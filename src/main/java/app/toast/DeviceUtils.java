package app.toast;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The device's screen and font settings and the app's version, as the mini-app's system info reads them.
 */
public final class DeviceUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The status bar's height in pixels, from the system's dimension (0 when it has none). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    /** The user's font size setting, as the scale of the default size. */
    public static float getFontScaledSize(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
