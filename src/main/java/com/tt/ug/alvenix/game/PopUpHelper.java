/*
 * Binds a pop-up panel to its config. The constructor attaches close and OK handlers that dismiss
 * the panel and record events through EventTracker, and an OK the panel did not handle opens the
 * config's action URL. show() displays the panel when present and records a show event in every
 * case.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;

import app.task.listener.PanelController;

public final class PopUpHelper {
    private PopUpConfig popUpData;
    public PanelController popUpDialog;

    public PopUpHelper(final Activity activity, PopUpConfig popUpData,
                       final PanelController dialog) {
        this.popUpData = popUpData;
        this.popUpDialog = dialog;
        // Without a panel no handlers are attached, so only the show event can ever be recorded.
        if (dialog != null) {
            dialog.attach(popUpData, new PanelController.PanelControllerCallback() {
                public final void onCloseClick() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    EventTracker.trackClose("pop_up");
                }

                public final void onDismiss() {
                }

                public final void onOkClick(boolean hasHandled) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    EventTracker.trackOk("pop_up");
                    if (!hasHandled) {
                        AlveNixManager.AlveNixManagerHolder.getInstance();
                        // popUpData here is the captured constructor parameter, not the field. Its
                        // actionUrl is read at click time, so the value at that moment is used.
                        PageNavigator.openPage(activity, popUpData.actionUrl);
                    }
                }
            });
        }

    }

    public final void show() {
        if (popUpDialog != null) {
            popUpDialog.show();
        }

        EventTracker.trackShow("pop_up");
    }

}
