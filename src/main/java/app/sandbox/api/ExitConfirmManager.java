package app.sandbox.api;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Asks the user, on the page on top, whether to leave the mini-app.
 */
public final class ExitConfirmManager {
    private static final ExitConfirmManager INSTANCE = new ExitConfirmManager();

    public static ExitConfirmManager getInstance() {
        return INSTANCE;
    }

    public void showDialog(boolean fromBackKey, ExitConfirmCallback callback) {
        Activity activity = AppHolder.getCurrentActivity();
        if (activity == null) {
            callback.onConfirm();
            return;
        }
        new AlertDialog.Builder(activity).setMessage(fromBackKey ? "返回并离开小程序？" : "确定离开小程序？")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onConfirm())
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
