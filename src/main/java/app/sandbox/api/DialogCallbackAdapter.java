package app.sandbox.api;

import app.sandbox.api.core.ResultKt.dialog.widget.DialogFactory;

/** Hands the dialog's buttons to a DialogCallback. */
public final class DialogCallbackAdapter implements DialogFactory.Listener {
    private final DialogCallback callback;

    public DialogCallbackAdapter(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int which) {
        callback.onResult(which);
    }

    @Override
    public void onDismiss() {
        callback.onDismiss();
    }
}
