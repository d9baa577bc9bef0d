package webview.core.logging;

public interface ThrowableLogger {
    void error(String str, String str2, Throwable th);

    void warn(String str, String str2, Throwable th);

    /**
     * Implementation that discards every error and warning it receives.
     */
    public static class NoOpLogger implements ThrowableLogger {
        @Override
        public void error(String str, String str2, Throwable th) {
        }

        @Override
        public void warn(String str, String str2, Throwable th) {
        }
    }
}
