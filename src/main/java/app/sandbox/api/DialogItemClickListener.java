/*
 * Forwards a list-item click in an ItemDialog to the options' listener with the clicked position,
 * and dismisses the dialog afterwards when autoDismiss is false.
 */
package app.sandbox.api;

import android.view.View;
import android.widget.AdapterView;

public class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final ItemDialog.Options callback;
    public final ItemDialog dialog;

    public DialogItemClickListener(ItemDialog.Options ItemListener, ItemDialog ItemDialog) {
        this.callback = ItemListener;
        this.dialog = ItemDialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener runs before any dismissal, so it still gets the dialog while it is showing.
        this.callback.listener.onClick(ItemDialog.unwrap(this.dialog), position);
        if (!this.callback.autoDismiss) {
            ItemDialog.unwrap(this.dialog).dismiss();
        }
    }
}
