package app.sandbox.api;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Plain dialogs over an activity: a confirm dialog for content to share, and a list of options.
 */
public final class DialogUtils {
    public interface DialogListener {
        void onConfirm();

        void onDismiss();

        void cancel();
    }

    public interface OptionListener {
        void onSelected(int code);

        void onCancel();
    }

    /** Shows the title, the text and the url, with the channel's name on the confirm button. */
    public static void showDialog(Activity activity, DialogListener listener, String channel, String title, String url, String text) {
        String message = text == null ? url : url == null ? text : text + "\n" + url;
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(channel == null ? activity.getString(android.R.string.ok) : channel, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.cancel())
                .setOnCancelListener(dialog -> listener.cancel())
                .setOnDismissListener(dialog -> listener.onDismiss()).show();
    }

    public static void showOptions(Activity activity, String[] options, OptionListener listener) {
        new AlertDialog.Builder(activity).setItems(options, (dialog, which) -> listener.onSelected(which))
                .setOnCancelListener(dialog -> listener.onCancel()).show();
    }
}
