/*
 * POSTs a JSON body to an API path and delivers the response's data object to a JsonResultCallback
 * on the main thread. It follows the same flow as the GET request, except that a missing data
 * object still counts as success. Its failures are therefore 90001 (empty body), the server's
 * err_no and err_tips, or 90003 (any throwable).
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.reward.model.NetResponse;
import api.reward.callback.JsonResultCallback;

import org.json.JSONObject;

public final class PostRequest implements Runnable {
    public JsonResultCallback callback;
    /**
     * The three-argument constructor sets this to true, and run then prefixes the path with the
     * base API URL without adding a separator.
     */
    private boolean withBaseUrl = false;
    private String path;
    private JSONObject body;

    public PostRequest(String path, JSONObject body, JsonResultCallback callback) {
        this.path = path;
        this.body = body;
        this.callback = callback;
        this.withBaseUrl = true;
    }

    public PostRequest(String path, JSONObject body, JsonResultCallback callback, boolean withBaseUrl) {
        this.path = path;
        this.body = body;
        this.callback = callback;
        this.withBaseUrl = withBaseUrl;
    }

    @Override
    public final void run() {
        final Handler handler = new Handler(Looper.getMainLooper());
        try {
            String url = this.path;
            if (this.withBaseUrl) {
                url = AlveNixConfigManager.getInstance().getBaseApiUrl() + url;
            }
            // A null body is replaced in the field itself, so running the same instance again
            // posts that same object.
            if (this.body == null) {
                this.body = new JSONObject();
            }
            // Blocks until the response arrives. Only the callbacks are moved to the main thread.
            NetResponse response = AlveNixConfigManager.getInstance().requestPost(20480, url, this.body);
            if (TextUtils.isEmpty(response.getContent())) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailed(90001, "response_empty");
                        }
                    }
                });
                return;
            }
            // Malformed content throws here and is reported as 90003 with the exception text.
            final JSONObject jsonObject = new JSONObject(response.getContent());
            if (!ResponseChecker.isSuccess(jsonObject)) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // An absent err_no or err_tips becomes 0 or an empty string.
                        int errNo = jsonObject.optInt("err_no");
                        String errTip = jsonObject.optString("err_tips");
                        if (callback != null) {
                            callback.onFailed(errNo, errTip);
                        }
                    }
                });
                return;
            }
            JSONObject jsonData = jsonObject.optJSONObject("data");
            // A successful response without a data object is passed on as an empty object.
            if (jsonData == null) {
                jsonData = new JSONObject();
            }
            if (jsonData != null) {
                final JSONObject data = jsonData;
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

    public static JsonResultCallback getCallback(PostRequest postRequest) {
        return postRequest.callback;
    }
}
