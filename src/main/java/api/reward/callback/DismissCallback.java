package api.reward.callback;

/**
 * 关闭回调
 */
public interface DismissCallback {
    /**
     * Success carries no data; failure gives a code and message.
     */
    void onDismiss();

    /** The wallet will be cleared in day days; message tells the user. */
    void onNoticeDestroyInfo(int day, String message);
    void onFailed(int errorCode, String errorMsg);
}
