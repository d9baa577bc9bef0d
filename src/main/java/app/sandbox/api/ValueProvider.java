/*
 * Callback type that also supplies a string through getValue.
 */
package app.sandbox.api;

public interface ValueProvider extends ActionCallback2 {
    String getValue();
}
