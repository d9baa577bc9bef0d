package app.sandbox.api;

import org.json.JSONObject;

/**
 * Hears a video ad's states (load, show, close, error) with their data.
 */
public interface StateChangeListener {
    void onStateChange(String event, String state, JSONObject data);
}
