package webview.core.render.common;

/**
 * Sink that drops debug and info output, so WebLog calls print nothing.
 */
public class NoOpLogSink implements WebLog.LogSink {
    @Override
    public void debug(String str, String str2) {
    }

    @Override
    public void info(String str, String str2) {
    }
}
