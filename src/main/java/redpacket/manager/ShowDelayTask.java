/*
 * Runnable posted by RedPacketManager.init when auto-show is on; after the delay it starts a show
 * attempt with the context and callback captured at init.
 */
package redpacket.manager;

import android.content.Context;

public final class ShowDelayTask implements Runnable {

    @Override
    public final void run() {
        RedPacketManager.tryShowRedPacketDefault(RedPacketManager.INSTANCE, this.context, this.callback, false, 4, null);
    }

    public final Context context;

    public final RedPacketCallback callback;


    public ShowDelayTask(Context context, RedPacketCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
