package api.reward.callback;

import org.json.JSONObject;

/**
 * JSON响应回调
 */
public interface JsonCallback {
    
    /**
     * 成功回调
     */
    void onSuccess(JSONObject response);
    
    /**
     * 错误回调
     */
    void onError(int errorCode, String errorMsg);
}
