/*
 * Reports a list of ActionConfig entries, or an error code and message on failure.
 */
package api.reward.callback;

import app.reward.model.ActionConfig;

import java.util.List;

public interface PermissionListCallback {
    void onResult(List<ActionConfig> permissions);
    
    void onFailed(int errorCode, String errorMsg);
}
