package api.reward.callback;

/**
 * 关闭回调
 */
public interface DismissCallback {
    /**
     * Success carries no data; failure gives a code and message.
     */
    void onDismiss();
    void onFailed(int errorCode, String errorMsg);
}
