/*
 * Sends one report to the report/common endpoint and hands the reply to a JsonCallback on the main
 * thread. run() builds the body from type and extra and calls requestPost. It then checks, in
 * order, for empty content, a ResponseChecker failure and a missing data object, and stops at the
 * first match. Every outcome, including any Throwable caught along the way, is posted through a
 * main-looper Handler as exactly one listener call.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.reward.model.NetResponse;
import api.reward.callback.JsonCallback;

import org.json.JSONObject;

public final class CommonReportTask implements Runnable {
    public CommonReportTask(String type, @NonNull JSONObject extra, JsonCallback listener) {
        this.listener = listener;
        this.type = type;
        this.extra = extra;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            String url = AlveNixConfigManager.getInstance().getBaseApiUrl() + "report/common";

            JSONObject params = new JSONObject();
            params.put("type", type);
            // extra is sent as its string form, not as a nested object: extra {"a":1} becomes
            // "extra":"{\"a\":1}".
            params.put("extra", extra.toString());


            NetResponse response = AlveNixConfigManager.getInstance().requestPost(20480, url, params);
            if (TextUtils.isEmpty(response.getContent())) {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onError(90001, "response empty");
                    }
                });
                return;
            }

            // Malformed content throws here and ends in the catch, which reports 90003 with the
            // exception text.
            JSONObject json = new JSONObject(response.getContent());
            if (!ResponseChecker.isSuccess(json)) {
                handler.post(() -> {
                    int err_no = json.optInt("err_no");
                    String err_tips = json.optString("err_tips");
                    if (listener != null) {
                        listener.onError(err_no, err_tips);
                    }
                });
                return;
            }
            JSONObject data = json.optJSONObject("data");
            // A successful reply without a data object still counts as success, and the listener
            // gets an empty JSONObject rather than null.
            if (data == null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) {
                        listener.onSuccess(new JSONObject());
                    }
                });
                return;
            }

            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onSuccess(data);
                }
            });
        } catch (final Throwable e) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onError(90003, e.toString());
                }
            });
        }
    }

    /**
     * The listener is read when each posted block runs, not when it is posted.
     */
    public JsonCallback listener;

    private String type;

    private JSONObject extra;
}
