/*
 * Static logging front end: a message passes a level check, gets a prefixed tag and space-joined
 * arguments, then goes to the one shared LogSink, and nothing is logged while sink is null.
 */
package webview.core.render.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebLog {
    /**
     * isLoggable(n) passes when n >= level; logInfo checks 0 and logDebug checks 1, so level 1
     * keeps only debug output and level 2 silences both.
     */
    public static int level;
    public static LogSink sink;

    public interface LogSink {
        void debug(String tag, String message);

        void info(String tag, String message);
    }

    public static void logInfo(@NonNull String tag, Object... args) {
        if (isLoggable(0) && sink != null) {
            String tagFor = tagFor(tag);
            sink.info(tagFor, joinArgs(args));
        }
    }

    public static void logDebug(String tag, Object... args) {
        if (isLoggable(1)) {
            String tagFor = tagFor(tag);
            String joinArgs = joinArgs(args);
            LogSink logSink = sink;
            if (logSink != null) {
                logSink.debug(tagFor, joinArgs);
            }
        }
    }

    /**
     * Each argument gets a leading space, so ("a", null, 3) gives " a null 3"; an empty array
     * gives "" and a null array gives emptyLog.
     */
    public static String joinArgs(@Nullable Object[] args) {
        String emptyLog = "emptyLog";
        if (args == null) {
            return emptyLog;
        }
        StringBuilder sb = new StringBuilder();
        for (Object obj : args) {
            sb.append(" ");
            if (obj != null) {
                sb.append(obj);
            } else {
                sb.append("null");
            }
        }
        return sb.toString();
    }

    public static boolean isLoggable(int logLevel) {
        return logLevel >= level;
    }

    public static String tagFor(@NonNull String tag) {
        // A null or empty tag becomes WebX, "Net" becomes WebX_Net, and an already prefixed tag is
        // kept.
        return TextUtils.isEmpty(tag) ? "WebX" : tag.startsWith("WebX_") ? tag : "WebX_" + tag;
    }
}
