package app.sandbox.api;

/** The answer to the add-shortcut confirm dialog of the shortcut manager. */
public final class ShowDialogCallback implements ConfirmDialogs.DialogCallback {
    private final ShortcutManager2 manager;

    public ShowDialogCallback(ShortcutManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onSelect(int index) {
        app.log.Log2.i("ShortcutManager", "confirm", index);
    }

    @Override
    public void onCancel() {
        app.log.Log2.i("ShortcutManager", "cancel");
    }
}
