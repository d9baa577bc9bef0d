/*
 * Reports a JSONObject on success, or an error code and message on failure.
 */
package api.reward.callback;

import org.json.JSONObject;

/**
 * JSON结果回调
 */
public interface JsonResultCallback {
    void onSuccess(JSONObject data);
    void onFailed(int errorCode, String errorMsg);
}
