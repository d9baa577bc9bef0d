package app.sandbox.api;

import android.app.Activity;
import android.view.View;

/** The confirm row of the add-shortcut dialog: the user agrees to add the app's shortcut. */
public final class ConfirmClickListener implements View.OnClickListener {
    private final HostInfo appInfo;
    private final Activity activity;
    private final ConfirmDialogs.DialogCallback callback;

    public ConfirmClickListener(HostInfo appInfo, Activity activity, ConfirmDialogs.DialogCallback callback) {
        this.appInfo = appInfo;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.onSelect(0);
    }
}
