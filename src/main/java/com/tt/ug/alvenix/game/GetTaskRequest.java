/*
 * Performs a GET for a JSON API path and hands the response's data object to a JsonResultCallback
 * on the main thread. The URL is either the raw path or the path appended to the base API URL. run
 * blocks on requestGet and turns each outcome into one posted callback. That callback is either
 * success with data, or failure with 90001 (empty body), the server's err_no, 90002 (no data) or
 * 90003 (any throwable).
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.reward.model.NetResponse;
import api.reward.callback.JsonResultCallback;

import org.json.JSONObject;

public final class GetTaskRequest implements Runnable {
    public JsonResultCallback callback;
    private String path;
    /**
     * When true, run prefixes the path with the base API URL. The two-argument constructor sets it
     * to true.
     */
    private boolean withBaseUrl = false;

    public GetTaskRequest(String path, JsonResultCallback callback) {
        this.path = path;
        this.callback = callback;
        this.withBaseUrl = true;
    }

    public GetTaskRequest(String path, JsonResultCallback callback, boolean withBaseUrl) {
        this.path = path;
        this.callback = callback;
        this.withBaseUrl = withBaseUrl;
    }

    @Override
    public final void run() {
        final Handler handler = new Handler(Looper.getMainLooper());
        try {
            String url = this.path;
            if (this.withBaseUrl) {
                // This is plain concatenation. A base ending in "/api/" and the path "task/list"
                // give ".../api/task/list", so the slashes must come from the two parts.
                url = AlveNixConfigManager.getInstance().getBaseApiUrl() + url;
            }
            NetResponse response = AlveNixConfigManager.getInstance().requestGet(20480, url, null);
            if (TextUtils.isEmpty(response.getContent())) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // The callback may be null. Each posted runnable checks it on the main
                        // thread, so a request can run with no listener.
                        if (callback != null) {
                            callback.onFailed(90001, "response_empty");
                        }
                    }
                });
                return;
            }
            final JSONObject jsonObject = new JSONObject(response.getContent());
            if (!ResponseChecker.isSuccess(jsonObject)) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // A missing err_no or err_tips reads as 0 or an empty string.
                        int errNo = jsonObject.optInt("err_no");
                        String errTip = jsonObject.optString("err_tips");
                        if (callback != null) {
                            callback.onFailed(errNo, errTip);
                        }
                    }
                });
            } else {
                JSONObject dataJson = jsonObject.optJSONObject("data");
                if (dataJson == null) {
                    // The message strings here use underscores, such as "data_empty", unlike
                    // AdRequest's "data empty".
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailed(90002, "data_empty");
                            }
                        }
                    });
                    return;
                }
                final JSONObject data = dataJson;
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }
                });
            }
        } catch (final Throwable e) {
            // Covers malformed JSON, a null response, and any error from URL building or the
            // request.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailed(90003, e.toString());
                    }
                }
            });
        }
    }

    public static JsonResultCallback getCallback(GetTaskRequest getTaskRequest) {
        return getTaskRequest.callback;
    }
}
