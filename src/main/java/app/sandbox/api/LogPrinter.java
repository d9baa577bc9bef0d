package app.sandbox.api;

/**
 * Where the mini-app's log lines go; the host registers it in BdpManager.
 */
public interface LogPrinter extends ActionCallback2 {
    void setDebugEnabled(boolean debugEnabled);

    void print(String tag, String content);

    void error(String tag, String content);

    void verbose(String tag, String content);

    void debug(String tag, String content);
}
