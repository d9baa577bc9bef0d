package app.crypto.aes;

import com.tt.ug.alvenix.game.Logger2;

/** The host glue's log, written through the SDK's logger. */
public final class AdLogger {
    public static void debug(String tag, String msg) {
        Logger2.logDebug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger2.logInfo(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Logger2.logWarn(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger2.logError(tag, msg);
    }
}
