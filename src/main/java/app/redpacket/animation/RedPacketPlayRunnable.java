/*
 * Starts the dialog's background music when this runnable runs, or, if the player is not ready
 * yet, sets a flag on the activity to play once preparation finishes.
 */
package app.redpacket.animation;

import android.media.MediaPlayer;

import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDialogActivity;
import com.tt.ug.alvenix.game.Logger2;
import redpacket.manager.RedPacketManager;

public final class RedPacketPlayRunnable implements Runnable {
    public final RedPacketDialogActivity activity;

    public RedPacketPlayRunnable(RedPacketDialogActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        if (activity.getMusicPrepared()) {
            Logger2.logDebug(RedPacketManager.INSTANCE.getTag(), "already prepared, start");
            MediaPlayer player = activity.getMediaPlayer();
            // Even when marked prepared, a missing player means nothing plays.
            if (player != null)
                player.start();
        } else {
            Logger2.logDebug(RedPacketManager.INSTANCE.getTag(), "not prepared, wait");
            // Playback is deferred to whichever code checks this flag on preparation.
            activity.setPlayWhenPrepared(true);
        }
    }
}
