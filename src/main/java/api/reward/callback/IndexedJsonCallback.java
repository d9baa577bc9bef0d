/*
 * Reports an index-tagged JSONObject result, or an error code and message.
 */
package api.reward.callback;

import org.json.JSONObject;

public interface IndexedJsonCallback {
    void onResult(int index, JSONObject data);
    void onError(int errorCode, String errorMsg);
}
