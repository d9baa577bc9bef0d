/*
 * Single-method contract that pairs a string key with its JSONObject data.
 */
package api.reward.callback;

import org.json.JSONObject;

public interface KeyedJsonCallback {
    void onResult(String key, JSONObject data);
}
