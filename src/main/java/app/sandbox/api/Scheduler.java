package app.sandbox.api;

/**
 * Runs a watcher while it is started; the callback gets the watcher's findings.
 */
public final class Scheduler {
    public final Callback callback;
    private volatile boolean running;

    public Scheduler(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
