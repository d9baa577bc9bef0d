package webview.core.render.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebLog {
    /**
     * A call logs only when its level is at least this value (info is 0, debug is 1), so level 1
     * drops info but keeps debug.
     */
    public static int level;
    /**
     * Info and debug output are skipped while this is null.
     */
    public static LogSink sink;

    public interface LogSink {
        void debug(String str, String str2);

        void info(String str, String str2);
    }

    public static void logInfo(@NonNull String str, Object... objArr) {
        if (isLoggable(0) && sink != null) {
            String tagFor = tagFor(str);
            sink.info(tagFor, joinArgs(objArr));
        }
    }

    public static void logDebug(String str, Object... objArr) {
        if (isLoggable(1)) {
            String tagFor = tagFor(str);
            String joinArgs = joinArgs(objArr);
            LogSink logSink = sink;
            if (logSink != null) {
                logSink.debug(tagFor, joinArgs);
            }
        }
    }

    /**
     * Each argument gets a leading space, so ("a", null) gives " a null"; a null array gives
     * "emptyLog" and an empty array gives "".
     */
    public static String joinArgs(@Nullable Object[] objArr) {
        String str = "emptyLog";
        if (objArr == null) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        for (Object obj : objArr) {
            sb.append(" ");
            if (obj != null) {
                sb.append(obj);
            } else {
                sb.append("null");
            }
        }
        return sb.toString();
    }

    public static boolean isLoggable(int i) {
        return i >= level;
    }

    public static String tagFor(@NonNull String str) {
        // An empty tag becomes "WebX", "Foo" becomes "WebX_Foo", and a tag already starting with
        // "WebX_" is kept.
        return TextUtils.isEmpty(str) ? "WebX" : str.startsWith("WebX_") ? str : "WebX_" + str;
    }
}
