package app.sandbox.api;

import android.os.Bundle;

import org.json.JSONException;

/**
 * Hands an opened card's events to the sink of whoever opened it, then lets the card handle them too.
 */
public final class EventSinkListener implements OneCardListener {
    private final EventSink sink;

    public EventSinkListener(EventSink sink) {
        this.sink = sink;
    }

    @Override
    public boolean handleEvent(String event, Bundle bundle) {
        try {
            sink.onEvent(event, bundle);
        } catch (JSONException e) {
            app.log.Log2.e("EventSinkListener", event, e);
        }
        return false;
    }

    @Override
    public void release() {
        sink.release();
    }
}
