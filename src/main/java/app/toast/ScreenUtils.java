/*
 * Converts dp to pixels and reports screen width, height and density. The display metrics are
 * cached in static fields after the first successful read.
 */
package app.toast;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static float density = -1;

    // dp转px
    public static int dpToPixels(Context context, float dpValue) {
        // Rounds half up for positive values: 10dp at density 2.75 is 27.5 + 0.5 = 28 pixels.
        final float scale = getDensity(context);
        return (int) (dpValue * scale + 0.5f);
    }

    // 按当前屏幕方向返回高度：竖屏取较长边，横屏取较短边
    public static int getScreenHeight(Context context) {
        // Metrics are read only while either cached side is 0. After that, rotation only changes
        // which cached side is returned.
        if (screenWidth == 0 || screenHeight == 0) {
            try {
                DisplayMetrics dm = new DisplayMetrics();
                ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            } catch(Exception e) {
            }
        }
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // With 1080x2340 cached, portrait returns 2340 and landscape returns 1080, whichever
            // orientation the metrics were first read in.
            return screenWidth <= screenHeight ? screenHeight : screenWidth;
        } else {
            return screenWidth >= screenHeight ? screenHeight : screenWidth;
        }
    }

    // 按当前屏幕方向返回宽度：竖屏取较短边，横屏取较长边
    public static int getScreenWidth(Context context) {
        if (screenWidth == 0 || screenHeight == 0) {
            try {
                DisplayMetrics dm = new DisplayMetrics();
                ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            } catch(Exception e) {
            }
        }
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The mirror of getScreenHeight: with 1080x2340 cached, portrait gives 1080 and
            // landscape gives 2340.
            return screenWidth >= screenHeight ? screenHeight : screenWidth;
        } else {
            return screenWidth <= screenHeight ? screenHeight : screenWidth;
        }
    }

    public static float getDensity(Context context) {
        if (density >= 0) {
            return density;
        }
        try {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            density = dm.density;
            return density;
        } catch (Exception e) {
        }
        // The value 2.0 is returned when the read fails, and it is not cached, so the next call
        // tries again.
        return 2.0f;
    }
}
