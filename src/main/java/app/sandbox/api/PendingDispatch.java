package app.sandbox.api;

import android.os.SystemClock;

import org.json.JSONObject;

/**
 * One anti-addiction request waiting to be shown: its kind (1 play-time check, 2 message, 4 block), its extras and
 * who hears the result; it expires 30 s after it was made.
 */
public final class PendingDispatch {
    public final byte flag;
    public final JSONObject extra;
    public final ResultCallback3 callback;
    public final long dueMs;

    public PendingDispatch(byte flag, JSONObject extra, ResultCallback3 callback) {
        this.flag = flag;
        this.extra = extra;
        this.callback = callback;
        this.dueMs = SystemClock.uptimeMillis() + 30_000L;
    }
}
