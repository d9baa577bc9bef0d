/*
 * Attaches a profit-reminder dialog to its PopUpInfo data. Closing or confirming dismisses the
 * dialog and records an event through EventTracker, and a confirmation the dialog did not handle
 * opens the data's friend URL. show() displays the dialog when present and records a show event
 * regardless.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;

import app.task.listener.DialogController;

public final class ProfitRemindHelper {
    public PopUpInfo profitRemindData;
    public DialogController profitRemindDialog;

    /**
     * Static accessor, equivalent to reading the public profitRemindData field.
     */
    public static PopUpInfo getData(ProfitRemindHelper helper) {
        return helper.profitRemindData;
    }

    public ProfitRemindHelper(Activity activity, PopUpInfo data, DialogController dialog) {
        this.profitRemindData = data;
        this.profitRemindDialog = dialog;
        // Without a dialog no handlers are attached, so show() can only record the show event.
        if (dialog != null) {
            dialog.attach(data, new DialogController.DialogControllerCallback() {
                public final void onCloseClick() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    EventTracker.trackClose("profit_remind");
                }

                public final void onDismiss() {
                }

                public final void onOkClick(boolean hasHandled) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    EventTracker.trackOk("profit_remind");
                    if (!hasHandled) {
                        AlveNixManager.AlveNixManagerHolder.getInstance();
                        // Reads the profitRemindData field at click time, not the data given to
                        // attach. Replacing that public field after construction therefore changes
                        // which friend URL opens.
                        PageNavigator.openPage(activity, ProfitRemindHelper.this.profitRemindData.friendUrl);
                    }
                }
            });
        }

    }

    public final void show() {
        if (profitRemindDialog != null) {
            profitRemindDialog.show();
        }

        EventTracker.trackShow("profit_remind");
    }

}
