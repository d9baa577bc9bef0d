package app.sandbox.api.core.ResultKt.dialog.widget;

import java.util.List;

/** The rows of a dialog, with whether they are divided and their gravity. */
public final class DialogList {
    public final List<DialogItem> items;
    public final boolean divided;
    public final int gravity;

    public DialogList(List<DialogItem> items, boolean divided, int gravity) {
        this.items = items;
        this.divided = divided;
        this.gravity = gravity;
    }
}
