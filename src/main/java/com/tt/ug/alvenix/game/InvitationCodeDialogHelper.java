/*
 * Wires an invitation-code modal dialog to a result model. The constructor attaches a listener
 * that dismisses the dialog and records close or OK events through EventTracker. An OK the dialog
 * did not handle opens the model's URL from the stored activity. show() displays the dialog when
 * present and records a show event even when no dialog was given.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;

import alvenix.sdk.open.api.common.base.model.ResultKt;
import app.task.listener.ModalDialog;

public final class InvitationCodeDialogHelper {
    private ResultKt callback;
    private ModalDialog dialog;
    private ModalDialog.ModalDialogCallback dialogListener;
    public Activity activity;

    /**
     * Static accessor, equivalent to reading helper.activity directly.
     */
    public static Activity getActivity(InvitationCodeDialogHelper helper) {
        return helper.activity;
    }

    public InvitationCodeDialogHelper(Activity activity, ResultKt callback, ModalDialog dialog) {
        this.activity = activity;
        this.callback = callback;
        this.dialog = dialog;
        this.callback = callback;
        this.dialogListener = new ModalDialog.ModalDialogCallback() {
            public final void onCloseClick() {
                if (dialog != null) {
                    dialog.dismiss();
                }

                EventTracker.trackClose("invitation_code");
            }

            public final void onDismiss() {
            }

            // Only when hasHandled is false is the callback model's URL fetched and opened through
            // PageNavigator; otherwise the click just dismisses the dialog and is tracked.
            public final void onOkClick(boolean hasHandled) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                EventTracker.trackOk("invitation_code");
                String actionUrl;
                if (!hasHandled) {
                    actionUrl = callback.getUrl();
                    AlveNixManager.AlveNixManagerHolder.getInstance();
                    // Reads the public activity field at click time, so reassigning it after
                    // construction changes which activity opens the page.
                    PageNavigator.openPage(InvitationCodeDialogHelper.this.activity, actionUrl);
                }

            }
        };
        // Without a dialog no listener is attached, so none of the handlers above can ever run.
        if (dialog != null) {
            dialog.attach(callback, dialogListener);
        }

    }

    public final void show() {
        if (dialog != null) {
            dialog.show();
        }

        EventTracker.trackShow("invitation_code");
    }

}
