package app.sandbox.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.sandbox.api.core.ResultKt.dialog.widget.DialogFactory;

/** The buttons of the add-shortcut dialog: cancel, or open the learn-more page. */
public final class CancelClickListener implements DialogFactory.Listener {
    private final Activity activity;
    private final ConfirmDialogs.DialogCallback callback;

    public CancelClickListener(Activity activity, ConfirmDialogs.DialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(int which) {
        if (which == 0) {
            callback.onCancel();
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ConfirmDialogs.getInstance().getFormattedLabel())));
        }
    }
}
