package app.sandbox.api;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;

/**
 * Hears how opening an app went: attach gets why it failed, onEvent its events (which may throw JSONException while
 * handling a payload).
 */
public interface EventSink {
    void attach(OpenError error);

    void onEvent(@NonNull String event, @Nullable Bundle bundle) throws JSONException;

    void release();
}
