// Stand-in for the content-feed (DP) SDK's logger (the SDK is not served): writes to the Android log.
package com.bytedance.sdk.dp.utils;

import android.util.Log;

public final class LG {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
