package app.sandbox.api;

import android.os.Bundle;

/**
 * Hears an opened card's events first: true keeps an event from the card's own handling.
 */
public interface OneCardListener {
    boolean handleEvent(String event, Bundle bundle);

    void release();
}
