/*
 * Contract for reporting errors and warnings that carry a Throwable along with a tag and a
 * message; NoOpLogger meets it by discarding every call.
 */
package webview.core.logging;

public interface ThrowableLogger {
    void error(String tag, String message, Throwable throwable);

    void warn(String tag, String message, Throwable throwable);

    public static class NoOpLogger implements ThrowableLogger {
        @Override
        public void error(String tag, String message, Throwable throwable) {
        }

        @Override
        public void warn(String tag, String message, Throwable throwable) {
        }
    }
}
