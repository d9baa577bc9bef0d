package app.core.launch.ui.widget.dialog.popup;

import android.view.View;

import app.core.launch.ui.widget.dialog.BaseDialogFragment;

/**
 * A runtime dialog that pops up over the page and whose buttons the subclass handles. styleFlags: bit 2 makes it
 * cancelable, bit 1 lets an outside touch cancel it; none is set unless the caller sets them.
 */
public class PopupDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public int styleFlags;

    @Override
    public void onClick(View v) {
    }
}
