package api.reward.callback;

import app.reward.model.ProgressBarConfig;

/**
 * 对象加载回调接口
 */
public interface ObjectLoadCallback {
    /**
     * 加载成功回调
     *
     * @param data 加载的数据
     */
    void onLoaded(ProgressBarConfig data);

    /**
     * 加载失败回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void onFailed(int errorCode, String errorMsg);
}
