/*
 * Converts dp to pixels and reports the screen's long and short side from values read once from
 * the default display's metrics. Both density and size are cached in static fields. Width and
 * height are fetched only while either is zero and are not refreshed after that. So the
 * orientation branch compares the cached pair against the current configuration rather than
 * re-reading the display.
 */
package app.sandbox.api;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {

    /**
     * -1 means the density has not been read yet. Any value of zero or more is returned as it is.
     */
    public static float cachedDensity = -1f;

    public static int screenWidth = 0;
    public static int screenHeight = 0;

    /**
     * Adding 0.5 before the int cast rounds half up for positive results. For example, density
     * 2.75 and 10 dp give 27.5 + 0.5 = 28.0, which becomes 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (getDensity(context) * dp + 0.5F);
    }

    // Portrait yields the larger cached dimension, landscape the smaller one.
    public static int getLongSide(Context context) {
        // If reading the metrics throws, both sides stay 0. The method then returns 0, and the
        // next call tries the lookup again.
        if (screenWidth == 0 || screenHeight == 0) {
            try {
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(dm);
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            } catch (Exception e) {
            }
        }

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return screenWidth > screenHeight ? screenWidth : screenHeight;
        } else {
            // For cached 1080x2340 in landscape, the result is 1080. Equal sides return the
            // height.
            return screenWidth >= screenHeight ? screenHeight : screenWidth;
        }
    }

    // Portrait yields the smaller cached dimension, landscape the larger one.
    public static int getShortSide(Context context) {
        // Same lazy fill as getLongSide. Either method fills the shared cache for the other.
        if (screenWidth == 0 || screenHeight == 0) {
            try {
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(dm);
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            } catch (Exception e) {
            }
        }

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return screenWidth < screenHeight ? screenWidth : screenHeight;
        } else {
            return screenWidth <= screenHeight ? screenHeight : screenWidth;
        }
    }

    public static float getDensity(Context context) {
        if (cachedDensity >= 0f) {
            return cachedDensity;
        }
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            cachedDensity = dm.density;
            return cachedDensity;
        } catch (Exception ex) {
        }
        // Used only when the lookup throws. It is not cached, so a later call retries the real
        // density.
        return 2.0f;
    }

}
