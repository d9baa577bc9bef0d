package app.sandbox.api;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog window of a runtime dialog fragment; its fragment decides what a touch outside does.
 */
public class TouchDismissDialog extends Dialog {
    public TouchDismissDialog(Context context, int theme) {
        super(context, theme);
    }
}
