/*
 * Detects notched screens through vendor system features and vendor classes reached by reflection,
 * and estimates the notch height in pixels. Each check stores its outcome in one of the static int
 * caches, where -1 means not yet computed and, for yes/no checks, 1 or 0 is the answer. The first
 * call does the lookup and later calls return the stored value for the rest of the process.
 */
package app.toast;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class NotchHelper {

    public static int heteromorphismCache = -1;
    public static int notchInScreenCache = -1;
    public static int notchHeightCache = -1;
    public static int ftFeatureCache = -1;

    // OPPO 通过系统特性判断是否为异形屏，strict 时还要求屏幕高度不低于 2280
    public static boolean checkOppoNotch(Context context, boolean strict) {
        boolean result;
        try {
            // The brand is compared in lower case. A different brand, a null context or any
            // exception from the feature query leaves result false.
            if (TextUtils.equals("oppo", Build.BRAND.toLowerCase()) && context != null) {
                result = context.getPackageManager()
                        .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            } else {
                result = false;
            }
        } catch (Throwable e) {
            result = false;
        }

        if (result) {
            // Without strict, or below API 17, the feature flag alone decides. With strict, the
            // real display height must also reach 2280 pixels.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !strict) {
                return result;
            }

            int heightPixels;
            if (context != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    DisplayMetrics dm = new DisplayMetrics();
                    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
                    heightPixels = dm.heightPixels;
                } else {
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    if (dm != null) {
                        heightPixels = dm.heightPixels;
                    } else {
                        heightPixels = 0;
                    }
                }
            } else {
                heightPixels = 0;
            }
            return (heightPixels >= 2280);
        }

        return false;
    }

    /*****
     * 获取刘海高度，华为接口取不到时按 28dp 估算
     *
     * @param context Context
     * @return int 刘海高度(px)
     */
    public static int getNotchHeight(Context context) {
        if (notchHeightCache != -1) {
            return notchHeightCache;
        }

        int[] ret = new int[]{0, 0};
        if (context != null) {
            try {
                ClassLoader cl = context.getClassLoader();
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("getNotchSize");
                // Index 1 of the returned array is read as the height. If the class or method is
                // absent, the catch keeps the {0, 0} default.
                ret = (int[]) get.invoke(HwNotchSizeUtil);
            } catch (Throwable e) {
            }
        }

        int notchHeight = ret[1];

        // With no usable vendor height, the code estimates 28dp: density 3.0 gives 28*3 + 0.5 =
        // 84.5, which truncates to 84 pixels. The estimate is cached too, so the vendor lookup is
        // not retried.
        if (notchHeight <= 0) {
            final float scale = context.getResources().getDisplayMetrics().density;
            notchHeight = (int) (28 * scale + 0.5f);
        }

        notchHeightCache = notchHeight;

        return notchHeightCache;
    }

    public static boolean isFtFeatureSupported() {
        if (ftFeatureCache != -1) {
            return ftFeatureCache == 1;
        }

        boolean ret = false;
        try {
            Class clazz = Class.forName("android.util.FtFeature");
            Method method = clazz.getDeclaredMethod("isFeatureSupport", int.class);
            // Result of the static FtFeature query with argument 32. Any failure leaves ret false,
            // and the outcome is cached as 1 or 0.
            ret = (Boolean) method.invoke(clazz, 32);
        } catch (Exception e) {
        }

        ftFeatureCache = ret ? 1 : 0;

        return ret;
    }

    // OPPO 判断是否有刘海屏
    public static boolean hasOppoNotch(Context context) {
        if (heteromorphismCache != -1) {
            return heteromorphismCache == 1;
        }

        // Always strict, so the device must both report the feature and have a real height of at
        // least 2280 pixels.
        heteromorphismCache = (checkOppoNotch(context, true)) ? 1 : 0;

        return heteromorphismCache == 1;
    }

    // 华为判斷是否有刘海屏
    public static boolean hasHuaweiNotch(Context context) {
        if (notchInScreenCache != -1) {
            return notchInScreenCache == 1;
        }

        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class clazz = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = clazz.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(clazz);
        } catch (Exception e) {
        }

        // A failed reflection lookup is cached as 0, so later calls do not retry it.
        notchInScreenCache = ret ? 1 : 0;

        return ret;
    }
}
