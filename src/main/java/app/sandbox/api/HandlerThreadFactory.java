package app.sandbox.api;

import android.os.HandlerThread;

/** Starts a handler thread with its name and priority. */
public final class HandlerThreadFactory {
    public static HandlerThread create(String name, int priority) {
        HandlerThread thread = new HandlerThread(name, priority);
        thread.start();
        return thread;
    }
}
