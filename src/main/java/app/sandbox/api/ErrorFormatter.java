package app.sandbox.api;

import android.content.Context;

import com.bytedance.bdp.core.util.NetUtil;

/**
 * Says why a download failed: the http status and message, and whether the device was online.
 */
public final class ErrorFormatter {
    public static String format(Context context, int statusCode, String message) {
        boolean online = context != null && NetUtil.isNetworkConnected(context);
        return "http " + statusCode + " " + message + (online ? "" : ", network not connected");
    }
}
