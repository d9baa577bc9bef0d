/*
 * Listener that receives a JSONObject result, or an error code and message on failure.
 */
package api.reward.callback;

import org.json.JSONObject;

/**
 * JSON结果监听器
 */
public interface JsonResultListener {
    void onSuccess(JSONObject result);
    void onFailed(int errorCode, String errorMsg);
}
