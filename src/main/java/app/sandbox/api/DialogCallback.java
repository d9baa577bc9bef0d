package app.sandbox.api;

/** Hears the desktop-app dialog: 1 when the user chose to install, 0 when not, and that it closed. */
public interface DialogCallback {
    void onDismiss();

    void onResult(int result);
}
