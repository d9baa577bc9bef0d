/*
 * Checks whether an installed package is enabled and starts another app, either at a named
 * activity or through the package's launch intent. The context comes from AlveNixConfigManager, so
 * isPackageEnabled returns false until that context is set. The named-activity path first requires
 * a non-null activity, a package name and an enabled package, and falls back to the launch intent
 * when the activity name is empty or starting the activity throws.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public final class AppLaunchUtils {
    /**
     * Returns false when the context is unset or getPackageInfo throws. It also returns false for
     * an empty name, because info then stays null.
     */
    public static boolean isPackageEnabled(String pkgName) {
        Context context = AlveNixConfigManager.getInstance().context;
        if (context == null) {
            return false;
        }
        PackageInfo info = null;
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                info = context.getPackageManager().getPackageInfo(pkgName, 0);
            } catch (Exception e) {
                return false;
            }
        }
        return info != null && info.applicationInfo.enabled;
    }

    private static boolean launchActivity(Activity activity, String pkgName, String actName) {
        if (activity == null) {
            return false;
        } else if (TextUtils.isEmpty(pkgName)) {
            return false;
        } else if (!isPackageEnabled(pkgName)) {
            return false;
        } else if (TextUtils.isEmpty(actName)) {
            return launchApp(activity, pkgName);
        } else {
            // Builds an explicit component intent. Any throwable from startActivity, for example
            // when that activity does not exist, falls back to launching the package's default
            // entry instead.
            Intent intent = new Intent();
            intent.setClassName(pkgName, actName);
            intent.addFlags(268435456);

            try {
                activity.startActivity(intent);
                return true;
            } catch (Throwable e) {
                return launchApp(activity, pkgName);
            }
        }
    }

    private static boolean launchApp(Activity activity, String pkgName) {
        if (activity == null) {
            return false;
        } else if (TextUtils.isEmpty(pkgName)) {
            return false;
        } else {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkgName);
            if (intent != null) {
                try {
                    activity.startActivity(intent);
                } catch (Throwable e) {
                    return false;
                }
            }

            return true;
        }
    }
}
