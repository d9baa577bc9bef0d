package api.reward.callback;

import app.reward.model.CashInfo;

import java.util.List;

/**
 * Item列表回调
 */
public interface ItemListCallback {
    /**
     * 加载成功
     */
    void onItemsLoaded(List<CashInfo> items, boolean hasMore, String cursor);

    /**
     * 加载失败
     */
    void onFailed(int errorCode, String errorMsg);
}
