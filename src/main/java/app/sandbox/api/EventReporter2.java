/*
 * Reports named events and errors, each with a string-to-string data map, on top of
 * ActionCallback2.
 */
package app.sandbox.api;

import java.util.Map;

public interface EventReporter2 extends ActionCallback2{
    void reportEvent(String name, Map<String, String> data);

    void reportError(Throwable throwable, String name, Map<String, String> data);
}
