/*
 * Waits for a device id to become available and announces it once. startPolling schedules a Timer
 * task that reads the id from AlveNixToBConfigManager every 100 ms. onConfigUpdate, reached from
 * that task or called directly, passes the first non-empty id to AlveNixManager and then to each
 * registered listener. The volatile updated flag is set under the instance lock, so later calls
 * only cancel the timer, and the poll task stops itself once it sees the flag. Listeners added
 * after the first id never hear it.
 */
package com.tt.ug.alvenix.game;

import android.text.TextUtils;

import com.bytedance.ug.product.luckycat.impl.config.AlveNixToBConfigManager;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Config update manager
 */
public final class ConfigUpdateManager {

    /**
     * Timer task
     */
    public TimerTask timerTask;

    /**
     * Timer
     */
    public Timer timer;

    /**
     * Is Updated
     */
    public volatile boolean updated;

    /**
     * The loop in onConfigUpdate iterates over a snapshot, so a listener added during notification
     * is kept but not told this round.
     */
    private final CopyOnWriteArrayList<ConfigUpdateListener> listeners = new CopyOnWriteArrayList<>();

    /** Told the device id once one is known. */
    public interface ConfigUpdateListener {
        void onConfigUpdate(String deviceId);
    }

    public void addListener(ConfigUpdateListener listener) {
        listeners.add(listener);
    }


    private ConfigUpdateManager() {
    }

    public static ConfigUpdateManager getInstance() {
        return ConfigUpdateManager.SingletonHolder.getInstance();
    }

    /**
     * Singleton holder
     */
    public static final class SingletonHolder {

        /**
         * Created when the holder class is first used, through getInstance.
         */
        private static ConfigUpdateManager INSTANCE = new ConfigUpdateManager();

        private SingletonHolder() {
        }

        public static ConfigUpdateManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    // Interval of polling, 100ms
    private static final long POLL_INTERVAL_MS = 100;

    // Cancel polling tasks
    public synchronized void cancelTasks() {
        // This method is synchronized because it runs both on the Timer thread, from the poll
        // task, and on callers' threads. Cancelling the Timer ends its thread, and the fields are
        // nulled so a second call does nothing.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
    }


    public final void startPolling() {
        this.timer = new Timer();
        this.timerTask = new TimerTask() {
            @Override
            public final void run() {

                if (updated) {
                    ConfigUpdateManager.this.cancelTasks();
                } else {

                    String deviceId = AlveNixToBConfigManager.getInstance().getDeviceId();

                    // An empty id leaves the task scheduled, so the check repeats on the next tick
                    // 100 ms later.
                    if (TextUtils.isEmpty(deviceId)) {
                        return;
                    }

                    AlveNixToBConfigManager.getInstance().getInstallId();

                    Logger2.logDebug("alvenix", "ConfigUpdateManager onConfigUpdate from self");
                    ConfigUpdateManager.this.onConfigUpdate(
                            deviceId);
                }
            }
        };
        // A delay of 0 runs the first check immediately; schedule then waits a fixed 100 ms
        // between runs. When polling finds the id, onConfigUpdate and the listeners run on the
        // Timer thread.
        this.timer.schedule(this.timerTask, 0L, POLL_INTERVAL_MS);
    }

    /**
     * On config update
     */
    public final synchronized void onConfigUpdate(String deviceId) {
        // An empty id is ignored without touching updated.
        if (TextUtils.isEmpty(deviceId))
            return;

        // Synchronized together with the updated flag, so the SDK and the listeners get only the
        // first non-empty id, whether it comes from polling or a direct call.
        if (updated) {
            // The first successful call does not cancel the poll; for example, a tick that finds
            // "d1" sets updated, and the next tick sees the flag and cancels. Any later direct
            // call also lands here.
            this.cancelTasks();
        } else {
            this.updated = true;
            Logger2.logDebug("alvenix", "ConfigUpdateManager onConfigUpdate");

            Logger2.logDebug("alvenix", "ConfigUpdateManager init sec ok");
            Logger2.logDebug("alvenix", "ConfigUpdateManager init red dot ok");

            // AlveNixManager is notified before the listeners, and the listeners are called in the
            // order they were added.
            AlveNixManager.getInstance().onDeviceIdUpdate(deviceId);
            for (ConfigUpdateListener listener : listeners) {
                listener.onConfigUpdate(deviceId);
            }
        }
    }
}
