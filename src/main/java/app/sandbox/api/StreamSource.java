package app.sandbox.api;

import android.content.Context;

/**
 * A package source that reads a stream once, from its start.
 */
public abstract class StreamSource implements LoadSource {
    public final Context context;

    public StreamSource(Context context) {
        this.context = context;
    }
}
