/*
 * Static facade that forwards every call to the LogApi service in BdpManager, registering a
 * DefaultLogger the first time none exists. Aliases such as i, d, w, e, logError, logThrowable and
 * logMessage route to the same levels. Because DefaultLogger takes the caller from a fixed stack
 * depth, an alias that goes through a second Log2 method makes the debug header name that Log2
 * method instead of its caller.
 */
package app.log;

import app.sandbox.api.BdpManager;

public class Log2 {
    public Log2() {
    }

    public static void info(String tag, Object... args) {
        getLogger().info(tag, args);
    }

    public static void verbose(String tag, Object... args) {
        getLogger().verbose(tag, args);
    }

    public static void error(String tag, Object... args) {
        getLogger().error(tag, args);
    }

    public static void log(String tag, Object... args) {
        getLogger().log(tag, args);
    }

    public static void warn(String tag, Object... args) {
        getLogger().warn(tag, args);
    }

    public static void debug(String tag, Object... args) {
        getLogger().debug(tag, args);
    }

    public static void logException(Throwable e) {
        getLogger().logException(e);
    }

    public static void i(String tag, Object... args) {
        info(tag, args);
    }

    public static void d(String tag, Object... args) {
        debug(tag, args);
    }

    public static void w(String tag, Object... args) {
        warn(tag, args);
    }

    public static void e(String tag, Object... args) {
        error(tag, args);
    }

    /**
     * logError, logException(String, ...) and logThrowable all end in error, so they print only
     * when loggable.
     */
    public static void logError(String tag, Object... args) {
        error(tag, args);
    }

    public static void logException(String tag, Object... args) {
        error(tag, args);
    }

    public static void logThrowable(String tag, Object... args) {
        error(tag, args);
    }

    /**
     * Goes through log, so a trailing Throwable is rethrown in the local test environment.
     */
    public static void logMessage(String tag, Object... args) {
        log(tag, args);
    }

    /** The stack trace as one message at the given android.util.Log level. */
    public static void logStackTrace(int level, String tag, StackTraceElement[] trace) {
        // android.util.Log.ERROR is 6, so ERROR and ASSERT (7) go to error and lower levels go to
        // log; each StackTraceElement becomes one space-separated part.
        if (level >= android.util.Log.ERROR) error(tag, (Object[]) trace);
        else log(tag, (Object[]) trace);
    }

    public static void printStack(int level, String tag, StackTraceElement[] trace) {
        logStackTrace(level, tag, trace);
    }

    /**
     * The lookup runs on every call, so replacing the registered LogApi redirects all later
     * logging.
     */
    public static LogApi getLogger() {
        LogApi logApi = BdpManager.getInstance().getService(LogApi.class);
        if (logApi == null) {
            // After registering, the service is fetched again so that the returned instance is
            // whatever BdpManager holds.
            BdpManager.getInstance().registerService(LogApi.class, new DefaultLogger());
            logApi = BdpManager.getInstance().getService(LogApi.class);
        }

        return logApi;
    }
}
