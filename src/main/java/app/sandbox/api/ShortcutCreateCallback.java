package app.sandbox.api;

/**
 * Hears the desktop app's install: once the system installer has it the request waits for the user to come back
 * (ShortcutInstaller.reportPendingResult), and a failed download finishes the request with status 0.
 */
public final class ShortcutCreateCallback {
    private final ShortcutInstaller installer;
    private final ShortcutInstallRequest request;
    private final ShortcutInstaller.OnRequestFinished listener;

    public ShortcutCreateCallback(ShortcutInstaller installer, ShortcutInstallRequest request, ShortcutInstaller.OnRequestFinished listener) {
        this.installer = installer;
        this.request = request;
        this.listener = listener;
    }

    public void onInstalling() {
        installer.setFinishPending(true);
    }

    public void onFailed() {
        if (listener != null) {
            listener.onFinished(request, 0);
        }
    }
}
