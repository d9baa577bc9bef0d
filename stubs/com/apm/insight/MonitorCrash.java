// Stands in for the APM crash SDK (vendor, not served). MonitorHelper2 checks for its native part first, which is not
// here, so it is never started.
package com.apm.insight;

import android.content.Context;

public class MonitorCrash {
    public static MonitorCrash initSDK(Context context, String aid, long versionCode, String channel,
                                       String[] filterPackages, String[] noFilterPackages) {
        return new MonitorCrash();
    }
}
