package app.sandbox.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSONObject by chained puts.
 */
public final class JsonBuilder {
    private final JSONObject json = new JSONObject();

    public JsonBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public JSONObject build() {
        return json;
    }
}
