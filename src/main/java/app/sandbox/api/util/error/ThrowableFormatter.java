package app.sandbox.api.util.error;

/** A throwable in one line for a report: its message, then count lines of its stack from start. */
public final class ThrowableFormatter {
    public static String format(Throwable throwable, int start, int count) {
        StringBuilder text = new StringBuilder(" ").append(throwable);
        StackTraceElement[] stack = throwable.getStackTrace();
        for (int i = start; i < stack.length && i < start + count; i++) {
            text.append(" at ").append(stack[i]);
        }
        return text.toString();
    }
}
