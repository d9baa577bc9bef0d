/*
 * Detects MIUI and toggles its dark status bar flag entirely through reflection. This lets the
 * code load and run on devices that lack those classes, with failures printed and ignored.
 */
package com.tt.ug.alvenix.game;

import android.view.Window;

import java.lang.reflect.Method;

public final class MiuiUtils {
    private static boolean miuiChecked = false;
    private static boolean miuiDetected = false;

    public MiuiUtils() {
    }

    // Toggles dark status bar icons through MIUI's hidden setExtraFlags window API.
    public static void setStatusBarDarkMode(boolean enable, Window window) {
        try {
            Class cls = window.getClass();
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The flag is a static field, so getInt ignores its object argument and just returns
            // the field's value.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Class[] paramTypes = new Class[2];
            paramTypes[0] = Integer.TYPE;
            paramTypes[1] = Integer.TYPE;
            Method m = cls.getMethod("setExtraFlags", paramTypes);
            // The second argument is the flag in both cases; the first is the flag to turn the
            // mode on, or 0 to turn it off.
            m.invoke(window, enable ? darkModeFlag : 0, darkModeFlag);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * The first call probes for miui.os.Build and caches the outcome in the two static fields;
     * later calls return the cached value without probing again.
     */
    public static boolean isMiui() {
        if (!miuiChecked) {
            try {
                Class.forName("miui.os.Build");
                miuiDetected = true;
            } catch (Exception e) {
                miuiDetected = false;
            }

            miuiChecked = true;
        }

        return miuiDetected;
    }
}
