/*
 * Callback that receives a launch's integer result together with a message.
 */
package app.sandbox.api;

public interface LaunchResultCallback {
    void onResult(int result, String message);
}
