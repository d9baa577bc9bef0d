/*
 * Contract for a modal dialog attached to a ShareInfo and callback, with show and dismiss.
 */
package app.task.listener;

import app.reward.model.ShareInfo;

public interface ModalDialog {
    void attach(ShareInfo shareInfo, ModalDialogCallback callback);

    public void show();
    public void dismiss();

    interface ModalDialogCallback {
        // empty now
    }
}
