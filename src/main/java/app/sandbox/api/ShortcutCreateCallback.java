package app.sandbox.api;

/**
 * Hears the desktop app's install: a failed download finishes the request with status 0.
 */
public final class ShortcutCreateCallback {
    private final ShortcutInstallRequest request;
    private final ShortcutInstaller.OnRequestFinished listener;

    public ShortcutCreateCallback(ShortcutInstaller installer, ShortcutInstallRequest request, ShortcutInstaller.OnRequestFinished listener) {
        this.request = request;
        this.listener = listener;
    }

    public void onFailed() {
        if (listener != null) {
            listener.onFinished(request, 0);
        }
    }
}
