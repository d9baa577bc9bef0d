/*
 * Sends a POST to the task-done base URL plus a caller-supplied path and reports the outcome to a
 * JsonResultListener on the main thread. requestPost returns its NetResponse directly, so run()
 * waits for it before deciding. Four outcomes are told apart: empty body (90001), a reply that
 * ResponseChecker rejects (its own err_no and err_tips), a reply without a data object (90002),
 * and any Throwable (90003 with its text). Only the data object, not the whole reply, is passed to
 * onSuccess.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import api.reward.callback.JsonResultListener;
import app.reward.model.NetResponse;

import org.json.JSONObject;

public final class SimpleApiRequest implements Runnable {
    /**
     * params may be null; run() replaces it with an empty JSONObject before posting.
     */
    public SimpleApiRequest(String path, JSONObject params, JsonResultListener callback) {
        super();
        this.path = path;
        this.callback = callback;
        this.params = params;
    }

    /**
     * Static accessor returning the public listener field as it is when called.
     */
    public static JsonResultListener getCallback(SimpleApiRequest request) {
        return request.callback;
    }

    @Override
    public final void run() {
        // Each outcome is posted through this main-looper handler, or through a new handler on the
        // same looper, so the listener is always called on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            // Plain concatenation with no separator inserted, so path must carry whatever joins it
            // to the base URL.
            String s = new StringBuilder(AlveNixConfigManager.getInstance().getTaskDoneUrl()).append(this.path).toString();
            // The replacement is stored in the field, so a repeated run() reuses the same empty
            // object.
            if (this.params == null) {
                this.params = new JSONObject();
            }
            NetResponse netResponse = AlveNixConfigManager.getInstance().requestPost(20480, s, this.params);
            // TextUtils.isEmpty covers both a null and an empty body; both are reported as 90001
            // "response empty".
            if (TextUtils.isEmpty(netResponse.getContent())) {
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        JsonResultListener listener = SimpleApiRequest.this.callback;
                        if (listener != null) {
                            listener.onFailed(90001, "response empty");
                        }
                    }
                });
            } else {
                // A body that is not valid JSON throws JSONException here, and the catch below
                // reports it as 90003.
                JSONObject response = new JSONObject(netResponse.getContent());
                // A rejected reply forwards the server's err_no and err_tips; optInt and optString
                // give 0 and "" when those keys are absent.
                if (!ResponseChecker.isSuccess(response)) {
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            int errNo = response.optInt("err_no");
                            String errTips = response.optString("err_tips");
                            JsonResultListener listener = SimpleApiRequest.this.callback;
                            if (listener != null) {
                                listener.onFailed(errNo, errTips);
                            }
                        }
                    });
                } else {
                    // A successful reply without a "data" object (missing or not an object) is
                    // reported as 90002 "data empty".
                    JSONObject data = response.optJSONObject("data");
                    if (data == null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                JsonResultListener listener = SimpleApiRequest.this.callback;
                                if (listener != null) {
                                    listener.onFailed(90002, "data empty");
                                }
                            }
                        });
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                JsonResultListener listener = SimpleApiRequest.this.callback;
                                if (listener != null) {
                                    listener.onSuccess(data);
                                }
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            // The exception text from e.toString() becomes the failure message, and the listener
            // field is read when the posted task runs.
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    JsonResultListener listener = SimpleApiRequest.this.callback;
                    if (listener != null) {
                        listener.onFailed(90003, e.toString());
                    }
                }
            });
        }
    }

    public JsonResultListener callback;
    private String path;
    private JSONObject params;
}
