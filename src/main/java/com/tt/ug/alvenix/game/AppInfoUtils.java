/*
 * Reads package metadata through PackageManager. The version getters take their context from the
 * manager singleton, so they depend on init having stored it. A package name that cannot be found
 * yields an empty name or a version code of 0.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

public final class AppInfoUtils {

    /**
     * True only if the package is installed and its application is enabled. A null context, an
     * empty name or any lookup exception gives false.
     */
    private static boolean isPackageEnabled(Context context, String packageName) {
        if (context == null) {
            return false;
        } else {
            PackageInfo packageInfo = null;

            if (!TextUtils.isEmpty(packageName)) {
                try {
                    packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                } catch (Exception e) {
                    return false;
                }
            }

            boolean enabled;
            if (packageInfo != null && packageInfo.applicationInfo.enabled) {
                enabled = true;
            } else {
                enabled = false;
            }

            return enabled;
        }
    }

    /**
     * NameNotFoundException is swallowed, leaving the empty default.
     */
    public static final String getVersionName() {
        Context context = AlveNixToBManager.getInstance().context;
        String versionName = "";

        try {
            versionName = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionName;
    }

    /**
     * On API 28 and above, getLongVersionCode also carries the major version in its upper 32 bits.
     * Older releases only have the int versionCode, which is widened here. A lookup failure leaves
     * 0.
     */
    public static final long getVersionCode() {
        Context context = AlveNixToBManager.getInstance().context;
        long versionCode = 0L;

        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = (long) packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }
}
