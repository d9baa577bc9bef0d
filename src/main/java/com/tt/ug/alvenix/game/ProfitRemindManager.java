/*
 * Singleton that asks MentorNotifyTask whether a profit reminder is due and shows it over the
 * current activity. The next allowed time comes from the server in seconds, is kept in
 * nextRemindTime and is persisted in product preferences, so the spacing holds across restarts.
 * popupPending blocks overlapping requests and is cleared by both callbacks.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;

import app.task.listener.DialogController;

public final class ProfitRemindManager {

    /**
     * True while a request is in flight, which keeps overlapping calls from sending a second one.
     */
    public volatile boolean popupPending = false;

    // Next remind time in seconds.
    public long nextRemindTime;

    private ProfitRemindManager() {

        // The returned instance is not kept. The call only makes sure it has been obtained before
        // the stored time is read.
        InitSettingsLoader.InstanceHolder.getInstance();

        nextRemindTime = ProductSpCache.getDefault().getLong("key_next_profit_remind_time", 0L);
    }

    public static ProfitRemindManager getInstance() {
        return ProfitRemindManagerHolder.getInstance();
    }

    public final void showProfitRemindIfReady() {

        if (popupPending) {
            return;
        }

        // Seconds are converted to milliseconds for the comparison. For example, a stored 500
        // blocks calls until 500000 ms. The default 0 lets the first call through.
        if (System.currentTimeMillis() < nextRemindTime * 1000L) {
            return;
        }

        popupPending = true;
        TaskExecutor.execute(new MentorNotifyTask(new MentorNotifyTask.MentorNotifyCallback() {

            @Override
            public final void onPopup(PopUpInfo remindInfo) {

                // The new time is stored before the activity check, so the schedule moves forward
                // even when no dialog can be shown. onNoPopup leaves it unchanged, so the next
                // call asks again straight away.
                nextRemindTime = remindInfo.nextTs;
                ProductSpCache.getDefault().putLong("key_next_profit_remind_time", nextRemindTime);

                popupPending = false;

                Activity activity = ActivityTracker.InstanceHolder.getInstance().getCurrentActivity();
                if (activity != null) {
                    AlveNixConfigManager.getInstance();

                    ProfitRemindHelper helper = new ProfitRemindHelper(activity, remindInfo, AlveNixConfigManager.E());
                    // The helper may build no dialog. The profit_remind event is tracked either
                    // way.
                    DialogController dlg = helper.profitRemindDialog;
                    if (dlg != null) {
                        dlg.show();
                    }

                    DialogEventTracker.track("profit_remind");
                }
            }

            @Override
            public final void onNoPopup() {
                popupPending = false;
            }
        }));
    }

    public static final class ProfitRemindManagerHolder {
        /**
         * Created once by JVM class initialization, on the first getInstance.
         */
        private static final ProfitRemindManager INSTANCE = new ProfitRemindManager();

        private ProfitRemindManagerHolder() {
        }

        public static ProfitRemindManager getInstance() {
            return INSTANCE;
        }
    }
}
