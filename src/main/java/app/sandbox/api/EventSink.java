package app.sandbox.api;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;

/**
 * Receiver attached to an EventBus; onEvent may throw JSONException while handling a payload.
 */
public interface EventSink {
    void attach(EventBus eventBus);

    void onEvent(@NonNull String str, @Nullable Bundle bundle) throws JSONException;

    void release();
}
