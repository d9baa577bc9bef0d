/*
 * Reports a loaded list of WithdrawConfig entries, or an error code and message.
 */
package api.reward.callback;

import app.reward.model.WithdrawConfig;

import java.util.List;

public interface PageListCallback {
    void onLoaded(List<WithdrawConfig> data);

    void onFailed(int errorCode, String errorMsg);
}
