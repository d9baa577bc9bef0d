package app.sandbox.api;

/**
 * Short stack traces for log lines.
 */
public final class StackTraceUtils {
    /** The throwable and frames [from, from + count) of its trace, one a line. */
    public static String getStackTraceString(Throwable throwable, int from, int count) {
        StringBuilder text = new StringBuilder(String.valueOf(throwable));
        StackTraceElement[] trace = throwable.getStackTrace();
        for (int i = from; i < Math.min(trace.length, from + count); i++) text.append("\n\tat ").append(trace[i]);
        return text.toString();
    }
}
