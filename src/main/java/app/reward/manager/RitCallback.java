/*
 * Handles the result of looking up a rit id for a task key. A non-empty id is packed, together
 * with the task key, into an intent schema inside a CheckRewardResult. An empty id or a failed
 * lookup is reported to the AdCallback as an error.
 */
package app.reward.manager;

import android.text.TextUtils;

import api.reward.callback.AdCallback;
import api.reward.callback.StringCallback;

import app.reward.model.CheckRewardResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// 获取 ritId 回调
public final class RitCallback implements StringCallback {

    public final String taskKey;
    public final AdCallback callback;

    public RitCallback(String taskKey, AdCallback callback) {
        this.taskKey = taskKey;
        this.callback = callback;
    }

    @Override
    public final void onFailed(int code, @Nullable String message) {
        String builder = "get rit error: " + message;
        callback.onFail(code, builder);
    }

    @Override
    public final void onSuccess(@NotNull String strValue) {
        // TextUtils.isEmpty treats null and "" alike, so a null value also takes the error path.
        if (!TextUtils.isEmpty(strValue)) {
            String schema = "intent://start_reward_video?task_key=" + taskKey + "&rit_id=" + strValue;
            callback.onSuccess(new CheckRewardResult(taskKey, 0, schema, null));
        } else {
            // A success carrying an empty id is turned into failure code 90002 instead of being
            // passed on.
            callback.onFail(90002, "get rit error: rit is empty");
        }
    }
}
