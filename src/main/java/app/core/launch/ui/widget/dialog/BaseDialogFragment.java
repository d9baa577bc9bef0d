package app.core.launch.ui.widget.dialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.core.launch.ui.widget.dialog.base.DismissListener;

/**
 * A dialog fragment of the mini-app runtime, shown on the activity it is attached to; its listener hears it close.
 */
public class BaseDialogFragment extends DialogFragment {
    public FragmentActivity hostActivity;
    public DismissListener dismissListener;

    public BaseDialogFragment attachActivity(@NonNull FragmentActivity activity) {
        hostActivity = activity;
        return this;
    }

    public BaseDialogFragment setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public void show() {
        show(hostActivity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
