package app.timer;

/**
 * Times one load: from start to stop, in the clock's milliseconds.
 */
public final class LoadTimer {
    private long startTime;
    private long costTime;

    public void start(long now) {
        startTime = now;
        costTime = 0;
    }

    public void stop() {
        costTime = android.os.SystemClock.uptimeMillis() - startTime;
    }

    public long getCostTime() {
        return costTime;
    }
}
