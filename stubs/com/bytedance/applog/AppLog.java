// Stand-in for ByteDance AppLog (RangersAppLog, not served by Maven Central), whose server registers the device.
// Here init assigns the device id itself, kept in the app's preferences so it stays the same across starts.
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class AppLog {
    private static volatile String did = "";

    public static synchronized void init(Context context, InitConfig config) {
        SharedPreferences prefs = context.getSharedPreferences("applog_stand_in", Context.MODE_PRIVATE);
        String stored = prefs.getString("did_" + config.getAid(), null);
        if (stored == null) {
            stored = Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            prefs.edit().putString("did_" + config.getAid(), stored).apply();
        }
        did = stored;
    }

    /** The device id; empty until init ran. */
    /** The device's user id; here the same one id per install as getDid. */
    public static String getUdid() {
        return getDid();
    }

    public static String getDid() {
        return did;
    }
}
