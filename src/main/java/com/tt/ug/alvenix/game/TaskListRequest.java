/*
 * Fetches the task list with a synchronous GET to the base API URL plus "task/list" and reports
 * the outcome to a JsonResultCallback on the main thread. An optional polaris page value is added
 * as the only query parameter. The reply is classified into four outcomes: empty body (90001), a
 * reply rejected by ResponseChecker (server err_no and err_tips), a reply missing its data object
 * (90002), and any Throwable (90003 with the exception text). Only the inner data object is
 * delivered to onSuccess.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

import api.reward.callback.JsonResultCallback;
import app.reward.model.NetResponse;

import org.json.JSONObject;

public final class TaskListRequest implements Runnable {
    public TaskListRequest(String polarisPage, JsonResultCallback callback) {
        super();
        this.polarisPage = polarisPage;
        this.callback = callback;
    }

    /**
     * Static accessor returning the public callback field at call time.
     */
    public static JsonResultCallback getCallback(TaskListRequest request) {
        return request.callback;
    }

    @Override
    public final void run() {
        // Every outcome is posted to the main looper, so the callback runs on the UI thread while
        // the network call stays on the thread running run().
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            // Example: base "…/api/" with polarisPage "home" gives
            // "…/api/task/list?polaris_page=home"; a null or empty page leaves the query off
            // entirely.
            String s = new StringBuilder(AlveNixConfigManager.getInstance().getBaseApiUrl()).append("task/list").toString();
            StringBuilder builder = new StringBuilder(s);
            if (!TextUtils.isEmpty(this.polarisPage)) {
                // The page value is appended as given, so the caller must supply it already in
                // query-safe form.
                builder.append("?polaris_page=");
                builder.append(this.polarisPage);
            }
            // 20480 and a null header map are passed straight to requestGet, which returns the
            // response synchronously.
            NetResponse netResponse = AlveNixConfigManager.getInstance().requestGet(20480, builder.toString(), (Map) null);
            // A null or empty body is reported as 90001 "response empty".
            if (TextUtils.isEmpty(netResponse.getContent())) {
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        JsonResultCallback listener = TaskListRequest.this.callback;
                        if (listener != null) {
                            listener.onFailed(90001, "response empty");
                        }
                    }
                });
            } else {
                // Invalid JSON throws here and is reported by the catch as 90003 with the
                // exception text.
                JSONObject response = new JSONObject(netResponse.getContent());
                // Server-side rejection forwards err_no and err_tips; absent keys give 0 and "".
                if (!ResponseChecker.isSuccess(response)) {
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            int errNo = response.optInt("err_no");
                            String errTips = response.optString("err_tips");
                            JsonResultCallback listener = TaskListRequest.this.callback;
                            if (listener != null) {
                                listener.onFailed(errNo, errTips);
                            }
                        }
                    });
                } else {
                    // A successful reply whose "data" is missing or not an object is reported as
                    // 90002 "data empty".
                    JSONObject data = response.optJSONObject("data");
                    if (data == null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                JsonResultCallback listener = TaskListRequest.this.callback;
                                if (listener != null) {
                                    listener.onFailed(90002, "data empty");
                                }
                            }
                        });
                    } else {
                        // Success passes only the data object, not the outer envelope, to the
                        // callback.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                JsonResultCallback listener = TaskListRequest.this.callback;
                                if (listener != null) {
                                    listener.onSuccess(data);
                                }
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including one from building the URL or from the request itself,
            // becomes 90003 on the main thread; a null callback at that moment drops it.
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    JsonResultCallback listener = TaskListRequest.this.callback;
                    if (listener != null) {
                        listener.onFailed(90003, e.toString());
                    }
                }
            });
        }
    }

    public JsonResultCallback callback;
    private String polarisPage;
}
