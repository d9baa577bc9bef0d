package api.reward.callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON响应回调（抛出异常）
 */
public interface JsonThrowingCallback {
    
    /**
     * 成功回调
     */
    void onSuccess(JSONObject response) throws JSONException;
    
    /**
     * 错误回调
     */
    void onFailed(int errorCode, String errorMsg);
}
