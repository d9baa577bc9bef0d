/*
 * Counts taps on the debug dialog title in the shared manager and shows the running count in a
 * toast; CopyDialogListener later turns that count into a digit.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

public final class CopyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Increments before reading, so the toast shows the new count; for example, the third tap
        // shows 3.
        AlveNixToBManager.incrementCopyCount(this.manager);
        Toast.makeText(this.activity, "点击下方复制!!!(" + AlveNixToBManager.getCopyCount(this.manager) + ')', Toast.LENGTH_SHORT).show();
    }

    public final AlveNixToBManager manager;
    public final Activity activity;

    public CopyClickListener(AlveNixToBManager manager, Activity activity) {

        this.manager = manager;
        this.activity = activity;
    }
}
