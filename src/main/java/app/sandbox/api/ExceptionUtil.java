package app.sandbox.api;

/**
 * An exception with a few lines of its stack, for a report.
 */
public final class ExceptionUtil {
    public static String format(Throwable throwable, int from, int count) {
        StringBuilder text = new StringBuilder(String.valueOf(throwable));
        StackTraceElement[] trace = throwable.getStackTrace();
        for (int i = from; i < trace.length && i < from + count; i++) {
            text.append("\n\tat ").append(trace[i]);
        }
        return text.toString();
    }
}
