/*
 * Logs at a fixed level per helper. Each helper drops null messages, prefixes the tag and hands
 * the message to LogWriter with no throwable.
 */
package app.reward.util;

import android.util.Log;

import app.reward.bridge.LogWriter;

public class RewardLog {
    /**
     * Starts at Log.ERROR. setLogLevel replaces it.
     */
    public static int logLevel = Log.ERROR;
    public static void logDebug(String tag, String msg) {
        if (msg == null) {
            return;
        }
        // For example, tag "ad" becomes "pangrowth-reward-ad".
        tag = "pangrowth-reward-" + tag;
        LogWriter.write(Log.DEBUG, tag, msg, null);
    }

    public static void logInfo(String tag, String msg) {
        if (msg == null) {
            return;
        }
        tag = "pangrowth-reward-" + tag;
        LogWriter.write(Log.INFO, tag, msg, null);
    }

    public static void logError(String tag, String msg) {
        if (msg == null) {
            return;
        }
        tag = "pangrowth-reward-" + tag;
        LogWriter.write(Log.ERROR, tag, msg, null);
    }

    public static void logWarn(String tag, String msg) {
        if (msg == null) {
            return;
        }
        tag = "pangrowth-reward-" + tag;
        LogWriter.write(Log.WARN, tag, msg, null);
    }

    public static void setLogLevel(int logLevel) {
        RewardLog.logLevel = logLevel;
    }
}
