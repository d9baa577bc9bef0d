package app.core.launch.ui.widget.dialog.base;

import app.core.launch.ui.widget.dialog.BaseDialogFragment;

/**
 * Takes over a runtime dialog's button: the dialog does only what this does.
 */
public interface ResultCallback {
    void onButtonClick(BaseDialogFragment dialog);
}
