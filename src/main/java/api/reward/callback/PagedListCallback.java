package api.reward.callback;

import app.reward.model.Apprentice;

import java.util.List;

/**
 * 分页列表回调
 */
public interface PagedListCallback {
    /**
     * 加载成功
     */
    void onItemsLoaded(int totalCount, int currentCount, List<Apprentice> dataList, boolean isEnd, String nextPageToken);

    /**
     * 加载失败
     */
    void onFailed(int errorCode, String errorMsg);
}
