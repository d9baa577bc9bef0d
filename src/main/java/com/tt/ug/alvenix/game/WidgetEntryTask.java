/*
 * Fetches widget entry data from widget/entry with a GET and no query parameters, and passes its
 * data object to a JsonResultCallback on the main thread. The checks run in a fixed order: empty
 * content, ResponseChecker failure, then missing data. Each failure is posted with its own code.
 * Any Throwable, such as one from malformed JSON, becomes 90003 with the exception text.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

import app.reward.model.NetResponse;
import api.reward.callback.JsonResultCallback;

import org.json.JSONObject;

public final class WidgetEntryTask implements Runnable {
    public WidgetEntryTask(JsonResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            String url = AlveNixConfigManager.getInstance().getBaseApiUrl() + "widget/entry";
            NetResponse response = AlveNixConfigManager.getInstance().requestGet(20480, url, (Map) null);
            if (TextUtils.isEmpty(response.getContent())) {
                handler.post(() -> {
                    if (callback != null) {
                        // The message uses underscores (response_empty), unlike the spaced text
                        // the other tasks send with the same 90001 code.
                        callback.onFailed(90001, "response_empty");
                    }
                });
                return;
            }

            JSONObject json = new JSONObject(response.getContent());
            if (!ResponseChecker.isSuccess(json)) {
                handler.post(() -> {
                    // The org.json opt accessors give 0 and an empty string when err_no or
                    // err_tips is absent, so a failed reply without them reports onFailed(0, "").
                    int errNo = json.optInt("err_no");
                    String errTips = json.optString("err_tips");
                    if (callback != null) {
                        callback.onFailed(errNo, errTips);
                    }
                });
                return;
            }

            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (callback != null) {
                        callback.onFailed(90002, "data_empty");
                    }
                });
                return;
            }

            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.onSuccess(data);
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

    public JsonResultCallback callback;
}
