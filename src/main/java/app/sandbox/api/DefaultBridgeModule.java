/*
 * Declares a bridge module that implements AppLaunchCallback and adds no members of its own.
 */
package app.sandbox.api;

public class DefaultBridgeModule implements AppLaunchCallback {
}
