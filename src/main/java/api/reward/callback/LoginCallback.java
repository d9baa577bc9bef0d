package api.reward.callback;

/**
 * 登录回调
 */
public interface LoginCallback {
    
    /**
     * 登录成功
     */
    void loginSuccess();
    
    /**
     * 登录失败
     */
    void loginFailed(int errorCode, String errorMsg);
}
