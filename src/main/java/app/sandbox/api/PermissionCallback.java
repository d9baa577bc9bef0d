package app.sandbox.api;

/**
 * Gets the outcome of a permission request: granted, or denied with the reason.
 */
public abstract class PermissionCallback {
    public abstract void onGranted();

    public abstract void onDenied(String reason);
}
