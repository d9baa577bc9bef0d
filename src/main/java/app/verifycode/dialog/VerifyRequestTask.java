package app.verifycode.dialog;

import app.sandbox.api.AntiAddictionApi;
import app.sandbox.api.AntiAddictionManager;
import app.sandbox.api.AppHolder;
import app.sandbox.api.Task;

/**
 * Sends the user's name and ID number to the anti-addiction service for the verify dialog, off the main thread.
 */
public class VerifyRequestTask implements Task {
    public final InputDialogFragment dialog;
    public final String name;
    public final String idNumber;
    public final AntiAddictionApi.VerifyCallback callback;

    public VerifyRequestTask(InputDialogFragment dialog, String name, String idNumber, AntiAddictionApi.VerifyCallback callback) {
        this.dialog = dialog;
        this.name = name;
        this.idNumber = idNumber;
        this.callback = callback;
    }

    @Override
    public void run() {
        AntiAddictionManager.getApi(AntiAddictionManager.getInstance())
                .verify(dialog.uid, name, idNumber, AppHolder.getAppInfo().appId, callback);
    }
}
