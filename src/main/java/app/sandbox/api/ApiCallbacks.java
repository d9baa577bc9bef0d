/*
 * Abstract holder whose only member is an empty nested Listener interface.
 */
package app.sandbox.api;

public abstract class ApiCallbacks {

    public interface Listener {

    }
}
