package app.sandbox.api;

/** Hears the status of a desktop-app request (the statuses are ShortcutInstaller's). */
public interface InstallCallback {
    void onResult(int status);
}
