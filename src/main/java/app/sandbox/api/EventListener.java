package app.sandbox.api;

import org.json.JSONObject;

/**
 * Gets the posts of one named runtime event.
 */
public interface EventListener {
    void onEvent(String eventName, JSONObject data);
}
