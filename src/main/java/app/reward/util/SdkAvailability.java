/*
 * Checks by class name whether optional libraries are linked, through one shared instance.
 */
package app.reward.util;

import android.text.TextUtils;

public final class SdkAvailability {
    public static final SdkAvailability instance = new SdkAvailability();

    public final boolean isClassPresent(String className) {
        // Null or empty names return false without a lookup.
        if (TextUtils.isEmpty(className)) return false;
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
    /**
     * Returns true if either of the two ad entry classes loads.
     */
    public final boolean isAdSdkPresent() {
        return isClassPresent("com.ttshell.sdk.api.TTObNative")
                || isClassPresent("com.bykv.vk.openvk.TTVfNative");
    }
}
