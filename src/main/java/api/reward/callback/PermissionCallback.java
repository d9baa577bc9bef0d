/*
 * Two-way permission outcome: granted with no data, or denied with a reason string.
 */
package api.reward.callback;

public interface PermissionCallback {
    void onGranted();
    void onDenied(String reason);
}
