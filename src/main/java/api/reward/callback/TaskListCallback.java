/*
 * Reports a page of TaskInfo items with a has-more flag and a string cursor, or an error code and
 * message.
 */
package api.reward.callback;

import app.reward.model.TaskInfo;

import java.util.List;

public interface TaskListCallback {
    /**
     * 加载成功
     */
    void onItemsLoaded(List<TaskInfo> items, boolean hasMore, String cursor);

    /**
     * 加载失败
     */
    void onFailed(int errorCode, String errorMsg);
}
