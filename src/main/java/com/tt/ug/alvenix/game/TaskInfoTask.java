/*
 * Looks up the rit id for one task key at task/task_info and returns it to a StringCallback as a
 * decimal string on the main thread. run() sends task_key with requestPost, then stops at the
 * first of: empty content, a ResponseChecker failure, a missing data object or a zero rit. Each of
 * these is delivered as onFailed. Only a non-zero rit reaches onSuccess, and a caught Throwable
 * becomes 90003 with its text.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.reward.model.NetResponse;
import api.reward.callback.StringCallback;

import org.json.JSONObject;

public final class TaskInfoTask implements Runnable {
    public TaskInfoTask(String taskKey, StringCallback callback) {
        this.taskKey = taskKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            String url = AlveNixConfigManager.getInstance().getBaseApiUrl() + "task/task_info";

            JSONObject params = new JSONObject();
            params.put("task_key", taskKey);

            NetResponse response = AlveNixConfigManager.getInstance().requestPost(20480, url, params);
            if (TextUtils.isEmpty(response.getContent())) {
                handler.post(() -> {
                    if (callback != null) {
                        callback.onFailed(90001, "response empty");
                    }
                });
                return;
            }

            JSONObject json = new JSONObject(response.getContent());
            if (!ResponseChecker.isSuccess(json)) {
                handler.post(() -> {
                    int errNo = json.optInt("err_no");
                    String errTips = json.optString("err_tips");
                    if (callback != null) {
                        callback.onFailed(errNo, errTips);
                    }
                });
                return;
            }

            JSONObject data = json.optJSONObject("data");
            // A missing data object and a zero rit share code -1 and the same message, so the
            // callback cannot tell them apart.
            if (data == null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (callback != null) {
                        callback.onFailed(-1, "rit id is empty");
                    }
                });
                return;
            }

            // optLong yields 0 when rit is absent or cannot be read as a number, and the zero
            // check treats that as failure. data {"rit":12345} gives onSuccess("12345").
            final long rit = data.optLong("rit");
            if (rit == 0) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (callback != null) {
                        callback.onFailed(-1, "rit id is empty");
                    }
                });
                return;
            }

            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.onSuccess(Long.toString(rit));
                }
            });
        } catch (final Throwable e) {
            handler.post(() -> {
                if (callback != null) {
                    callback.onFailed(90003, e.toString());
                }
            });
        }
    }

    /**
     * The callback is read when each posted block runs, not when it is posted.
     */
    public StringCallback callback;

    private String taskKey;
}
