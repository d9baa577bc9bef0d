/*
 * Process-wide registry of screen-capture listeners, where adding and removing listeners starts
 * and stops one shared Scheduler. The single instance is created by the holder class on the first
 * getInstance call.
 */
package app.sandbox.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {
    public List<ScreenCapturer.ScreenCaptureListener> listeners;
    public Scheduler scheduler;

    public ListenerRegistry() {
        // CopyOnWriteArrayList lets listeners be iterated while others are added or removed, since
        // each change copies the array.
        this.listeners = new CopyOnWriteArrayList<>();
        this.scheduler = new Scheduler(new Scheduler.Callback() {
        });
    }

    /**
     * Returns the live list itself, so changes made through it bypass the start and stop logic.
     */
    public static List getListeners(ListenerRegistry registry) {
        return registry.listeners;
    }

    public static ListenerRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // The scheduler runs only while at least one listener is registered.
    public void addListener(ScreenCapturer.ScreenCaptureListener screenCaptureListener) {
        if (screenCaptureListener == null) {
            return;
        }
        if (this.listeners.size() == 0) {
            this.scheduler.start();
        }
        this.listeners.add(screenCaptureListener);
    }

    public void removeListener(ScreenCapturer.ScreenCaptureListener screenCaptureListener) {
        if (screenCaptureListener == null) {
            return;
        }
        // remove drops one occurrence, so a listener added twice must be removed twice before stop
        // runs.
        this.listeners.remove(screenCaptureListener);
        if (this.listeners.size() == 0) {
            this.scheduler.stop();
        }
    }

    public static final class InstanceHolder {
        public static ListenerRegistry INSTANCE = new ListenerRegistry();
    }
}
