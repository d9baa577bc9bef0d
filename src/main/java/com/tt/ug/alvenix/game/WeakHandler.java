/*
 * Handler that passes each message to a listener held only weakly, so pending messages do not keep
 * the listener alive; once it is collected, messages are dropped.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakHandler extends Handler {
    public WeakReference<MessageListener> listenerRef;

    public WeakHandler(MessageListener listener) {
        // Uses the calling thread's looper, or the main looper when that thread has none.
        this(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper(), listener);
    }

    @Override
    public final void handleMessage(Message msg) {
        MessageListener listener = this.listenerRef.get();
        if (listener != null && msg != null) {
            listener.onMessage(msg);
        }
    }

    private WeakHandler(Looper looper, MessageListener listener) {
        super(looper);
        this.listenerRef = new WeakReference(listener);
    }

    public interface MessageListener {
        void onMessage(Message msg);
    }
}
