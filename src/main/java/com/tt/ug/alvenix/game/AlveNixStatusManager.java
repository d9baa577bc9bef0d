package com.tt.ug.alvenix.game;

import com.bytedance.ug.product.luckycat.impl.config.AlveNixToBConfigManager;

/**
 * Manage status of lucky cat
 */
public final class AlveNixStatusManager {

    private StatusListener listener;

    private AlveNixStatusManager() {
    }

    public static AlveNixStatusManager getInstance() {
        return Holder.getInstance();
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    /**
     * Status listener
     */
    public interface StatusListener {

        /**
         * Status changed
         */
        public void onStatusChanged();
    }


    /**
     * Manage status of lucky cat
     */
    /** Tells the listener, if one is set, that the account's status changed. */
    public final void refresh() {
        if (listener != null) {
            listener.onStatusChanged();
        }
    }

    public final void updateStatus(boolean isActive) {

        // Only forwards the flag; nothing is kept here.
        AlveNixToBConfigManager.getInstance().updateAlveNixStatues(isActive);
    }

    public static final class Holder {
        /**
         * Created when Holder is first loaded; class initialization gives a single instance across
         * threads.
         */
        private static AlveNixStatusManager INSTANCE = new AlveNixStatusManager();

        private Holder() {
        }

        public static AlveNixStatusManager getInstance() {
            return Holder.INSTANCE;
        }
    }
}
