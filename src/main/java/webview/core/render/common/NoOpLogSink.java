/*
 * A WebLog sink that discards every debug and info message it receives.
 */
package webview.core.render.common;

public class NoOpLogSink implements WebLog.LogSink {
    @Override
    public void debug(String tag, String message) {
    }

    @Override
    public void info(String tag, String message) {
    }
}
