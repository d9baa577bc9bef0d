/*
 * Singleton that requests a popup configuration through PopupRequest on TaskExecutor and shows the
 * resulting dialog over the current activity. popupShowing marks a request in flight and is
 * cleared by either callback. lastShownTime spaces out requests whether or not any dialog actually
 * appears.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;

import app.task.listener.PanelController;

public final class PopupManager {

    private PopupManager() {
    }

    /**
     * True from the moment a request is sent until either callback runs. It means a request is
     * pending, not that a dialog is on screen.
     */
    public volatile boolean popupShowing = false;
    /**
     * Time the last request was sent, updated even if that request later fails. For example, a
     * request at time t blocks calls at t+30s and lets one through at t+61s.
     */
    private long lastShownTime = 0L;

    public static PopupManager getInstance() {
        return PopupManagerHolder.INSTANCE;
    }

    // Requests the popup at most once per minute and only while none is pending.
    public final void showPopupIfReady() {

        if (popupShowing) {
            return;
        }

        if (System.currentTimeMillis() - lastShownTime < 60_000L) {
            return;
        }

        lastShownTime = System.currentTimeMillis();
        popupShowing = true;
        TaskExecutor.execute(new PopupRequest(new PopupRequest.PopupCallback() {
            @Override
            public final void onSuccess(PopUpConfig config) {
                popupShowing = false;

                Activity activity = ActivityTracker.InstanceHolder.getInstance().getCurrentActivity();
                // Without a current activity, the config is dropped and no event is tracked.
                if (activity != null) {
                    AlveNixConfigManager.getInstance();

                    PopUpHelper pop = new PopUpHelper(activity, config, AlveNixConfigManager.F());
                    PanelController dlg = pop.popUpDialog;
                    // The helper may build no dialog. The pop_up event is tracked either way.
                    if (dlg != null) {
                        dlg.show();
                    }

                    DialogEventTracker.track("pop_up");
                }
            }

            @Override
            public final void onFailed() {
                popupShowing = false;
            }
        }));
    }

    public static final class PopupManagerHolder {
        public static final PopupManager INSTANCE = new PopupManager();

        private PopupManagerHolder() {
        }
    }
}
