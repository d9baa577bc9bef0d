package bdp.core.service.host.media.callback;

/**
 * @Desc: 状态监听器
 */
public interface StateListener {
    /**
     * 显示回调
     */
    void onShow();

    /**
     * 隐藏回调
     */
    void onHide();
}
