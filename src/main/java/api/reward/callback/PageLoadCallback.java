package api.reward.callback;

import app.reward.model.RewardMoney;

/**
 * 页面加载回调
 */
public interface PageLoadCallback {
    /**
     * 加载成功
     */
    void onPageLoaded(RewardMoney pageData);

    /**
     * 加载失败
     */
    void onFailed(int errorCode, String errorMsg);
}
