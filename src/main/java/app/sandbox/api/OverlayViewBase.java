package app.sandbox.api;

import android.app.Activity;
import android.view.View;

/**
 * A view the runtime lays over its page's activity (dialogs and pickers drawn in the page).
 */
public abstract class OverlayViewBase<V extends View> {
    public final Activity activity;

    public OverlayViewBase(Activity activity) {
        this.activity = activity;
    }
}
