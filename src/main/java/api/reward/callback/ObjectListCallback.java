/*
 * Reports one loaded TaskInfo, or an error code and message on failure.
 */
package api.reward.callback;

import app.reward.model.TaskInfo;

public interface ObjectListCallback {
    void onLoaded(TaskInfo info);

    void onFailed(int errorCode, String errorMsg);
}
