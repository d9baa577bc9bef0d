package app.sandbox.api.core.ResultKt.dialog.widget;

/** A single item of a dialog: its title or one of its buttons. */
public final class ItemHolder {
    public final DialogItem item;

    public ItemHolder(DialogItem item) {
        this.item = item;
    }
}
