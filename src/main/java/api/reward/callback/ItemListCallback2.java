package api.reward.callback;

import app.reward.model.TaskInfo;

import java.util.List;

/**
 * A page of withdraw records; hasMore false marks the last page and cursor starts the next.
 */
public interface ItemListCallback2 {
    void onSuccess(List<TaskInfo> items, boolean hasMore, String cursor);

    void onFailed(int errorCode, String errorMsg);
}
