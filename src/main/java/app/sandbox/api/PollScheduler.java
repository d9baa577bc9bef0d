package app.sandbox.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the play-time poll on the main thread, once per schedule.
 */
public final class PollScheduler {
    /** What a poll does; the reason says why it ran (1 login, 2 back to the game). */
    public interface PollTarget {
        void poll(int reason);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void schedule(PollTarget target, long delayMs, int reason) {
        handler.postDelayed(() -> target.poll(reason), delayMs);
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
