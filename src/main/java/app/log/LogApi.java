/*
 * Contract for tag-plus-varargs logging levels; DefaultLogger implements it, and Log2 resolves it
 * from BdpManager.
 */
package app.log;

import app.sandbox.api.ActionCallback2;

public interface LogApi extends ActionCallback2 {
    void log(String tag, Object... objects);

    void warn(String tag, Object... objects);

    void error(String tag, Object... objects);

    void logException(Throwable t);

    void debug(String tag, Object... objects);

    void verbose(String tag, Object... objects);

    void info(String tag, Object... objects);
}
