package app.verifycode.dialog;

import app.sandbox.api.AntiAddictionApi;
import app.sandbox.api.ThreadUtils;

/**
 * The verify dialog's answer, on the main thread: a verified user closes it with result 0; a failure shows why and
 * lets the user submit again.
 */
public class ActionCallback implements AntiAddictionApi.VerifyCallback {
    public final InputDialogFragment dialog;

    public ActionCallback(InputDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        ThreadUtils.runOnMainThread(() -> {
            dialog.resultCode = 0;
            dialog.dismissAllowingStateLoss();
        }, true);
    }

    @Override
    public void onFailed(int code, String message) {
        ThreadUtils.runOnMainThread(() -> {
            dialog.resultCode = code;
            dialog.showTip(message);
            dialog.updateState(1);
        }, true);
    }
}
