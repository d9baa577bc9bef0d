/*
 * Asks the callback/excitation endpoint for the reward setup of one task key and delivers it as
 * ExcitationData on the main thread. run() adds task_key to the params, sends them with
 * requestPost, and checks for empty content, a ResponseChecker failure and missing data before
 * reading the result. The data fields are read on the running thread, and only the finished values
 * are captured by the posted block. Every path ends in exactly one callback call.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.reward.model.NetResponse;

import org.json.JSONObject;

public final class ExcitationTask implements Runnable {
    public ExcitationTask(String taskKey, JSONObject params, ExcitationCallback callback) {
        this.taskKey = taskKey;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            String url = AlveNixConfigManager.getInstance().getBaseApiUrl() + "callback/excitation";

            // A null params is replaced by a fresh object. A non-null one is the caller's own
            // object, so task_key is written into it and overwrites any task_key already there.
            if (params == null) {
                params = new JSONObject();
            }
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
                    int err_no = json.optInt("err_no");
                    String err_tips = json.optString("err_tips");
                    if (callback != null) {
                        callback.onFailed(err_no, err_tips);
                    }
                });
                return;
            }
            JSONObject data = json.optJSONObject("data");
            // Unlike CommonReportTask, a missing data object is a failure here, reported as -1.
            if (data == null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (callback != null) {
                        callback.onFailed(-1, "rit id is empty");
                    }
                });
                return;
            }

            // Absent fields fall back to defaults (rit 0, custom_reward_type 1, reward_type an
            // empty string), so data {} yields ExcitationData("0", cpm, 1, "").
            final long rit = data.optLong("rit", 0L);
            final int customRewardType = data.optInt("custom_reward_type", 1);
            final String rewardType = data.optString("reward_type");
            final int cpm = AlveNixUtils.getResultCode(data);

            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.onSuccess(new ExcitationData(Long.toString(rit), cpm, customRewardType, rewardType));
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
    public ExcitationCallback callback;

    private String taskKey;
    private JSONObject params;

    public interface ExcitationCallback {
        void onSuccess(ExcitationData data);

        void onFailed(int errCode, String errTipsMsg);
    }
}
