package api.reward.callback;

/**
 * 字符串响应回调
 */
public interface TextCallback {
    
    /**
     * 成功回调
     */
    void onSuccess(String response);
    
    /**
     * 错误回调
     */
    void onFailed(int errorCode, String errorMsg);
}
