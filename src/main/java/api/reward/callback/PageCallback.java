package api.reward.callback;

import app.reward.model.IncomeInfo2;

/**
 * 页面数据回调
 */
public interface PageCallback {
    
    /**
     * 加载成功
     */
    void onLoaded(IncomeInfo2 pageData);
    
    /**
     * 加载失败
     */
    void onFailed(int errorCode, String errorMessage);
}
