package app.log;

import app.sandbox.api.core.service.ServiceManager;

/**
 * Static facade that forwards every call to the registered LogApi. Because of this extra layer,
 * the caller sits at frame 3 in buildMessage.
 */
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

    /**
     * Registers a DefaultLogger on first use if none exists. It then reads the service back, so
     * the instance returned is always the registered one.
     */
    public static LogApi getLogger() {
        LogApi logApi = ServiceManager.getInstance().getService(LogApi.class);
        if (logApi == null) {
            ServiceManager.getInstance().registerService(LogApi.class, new DefaultLogger());
            logApi = ServiceManager.getInstance().getService(LogApi.class);
        }

        return logApi;
    }
}
