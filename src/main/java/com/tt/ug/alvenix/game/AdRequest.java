/*
 * Sends an ad-task completion as a JSON POST and reports the outcome twice: to the caller's
 * listener, and through a wrapping listener built in the constructor, to the AlveNixManager
 * singleton's CPM notifications. The constructor only stores inputs and builds the wrapper. run
 * blocks on requestPost, then posts each result to the main looper, so listeners run on the main
 * thread whichever thread calls run. Failures carry code 90001, 90002 or 90003, or the server's
 * own err_no.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

import app.reward.model.NetResponse;
import api.reward.callback.JsonResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts an ad task to the task-done URL with "ad" appended. It wraps the caller's listener so
 * results are also passed to AlveNixManager.
 */
public final class AdRequest implements Runnable {
    /**
     * Holds the wrapping listener, not the one passed in. Other classes read it through
     * getCallback.
     */
    public JsonResultListener callback;
    private String taskKey;
    private Map<String, String> headers;
    private JSONObject params;
    private boolean isSubRit;

    /**
     * The caller's listener must be non-null, because the wrapper calls it without a check on both
     * success and failure.
     */
    public AdRequest(String taskKey, JSONObject params, boolean isSubRit, Map<String, String> headers, final JsonResultListener callback) {
        this.taskKey = taskKey;
        this.params = params;
        this.isSubRit = isSubRit;
        this.headers = headers;
        // Each result reaches the caller first and the manager second, so the caller sees it
        // before any CPM notification is sent.
        this.callback = new JsonResultListener() {
            @Override
            public void onFailed(int errNo, String errTips) {
                callback.onFailed(errNo, errTips);
                AlveNixManager.AlveNixManagerHolder.getInstance().notifyCpmError(errNo, errTips);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                callback.onSuccess(jsonObject);
                // A sub-rit request stops once the caller has been told. Only the main request
                // feeds a CPM result or error to the manager.
                if (AdRequest.this.isSubRit) {
                    return;
                }
                int resultCode = AlveNixUtils.getResultCode(jsonObject);
                // biz_extra arrives as a JSON string. An empty value, or one that fails to parse,
                // leaves extra null, and the result is still reported.
                String serverExtra = jsonObject.optString("biz_extra");
                JSONObject extra = null;
                try {
                    if (!TextUtils.isEmpty(serverExtra)) {
                        extra = new JSONObject(serverExtra);
                    }
                } catch (JSONException ex) {
                }
                // A non-zero result code is passed on with its extra. Zero is reported as error
                // 90002 "data empty", the same code run uses for a missing data object.
                if (resultCode != 0) {
                    AlveNixManager.AlveNixManagerHolder.getInstance().notifyCpmResult(resultCode, extra);
                } else {
                    AlveNixManager.AlveNixManagerHolder.getInstance().notifyCpmError(90002, "data empty");
                }
            }
        };
    }

    @Override
    public final void run() {
        // One main-looper handler carries the empty-response, server-error and exception results,
        // so each listener call happens on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        try {
            // No separator is inserted. For example, a task-done URL ending in "task/done/"
            // becomes "task/done/ad", so the configured URL supplies any trailing slash.
            String url = new StringBuilder(AlveNixConfigManager.getInstance().getTaskDoneUrl()).append("ad").toString();
            if (this.headers != null) {
                // The headers map is given to UrlUtils.appendParams together with the URL, and the
                // returned string replaces the URL. A null map leaves the URL unchanged.
                url = UrlUtils.appendParams(url, this.headers);
            }
            // The params object is filled in place. A caller's object gains task_key and
            // is_sub_rit, overwriting any values already stored under those keys.
            if (this.params == null) {
                this.params = new JSONObject();
            }
            this.params.put("task_key", this.taskKey);
            this.params.put("is_sub_rit", this.isSubRit);
            NetResponse response = AlveNixConfigManager.getInstance().requestPost(20480, url, this.params);
            // An empty or null body becomes failure 90001. A null response object throws here and
            // ends in the 90003 branch.
            if (TextUtils.isEmpty(response.getContent())) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailed(90001, "response empty");
                        }
                    }
                });
                return;
            }
            final JSONObject jsonObject = new JSONObject(response.getContent());
            // A body that ResponseChecker rejects is reported with the server's err_no and
            // err_tips. These read as 0 and an empty string when absent.
            if (!ResponseChecker.isSuccess(jsonObject)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int errNo = jsonObject.optInt("err_no");
                        String errTips = jsonObject.optString("err_tips");
                        if (callback != null) {
                            callback.onFailed(errNo, errTips);
                        }
                    }
                });
                return;
            }
            JSONObject dataJson = jsonObject.optJSONObject("data");
            // A success without a data object is failure 90002. Only the data object, not the
            // whole body, reaches onSuccess.
            if (dataJson == null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailed(90002, "data empty");
                        }
                    }
                });
                return;
            } else {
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
            // Any throwable, including malformed JSON rejected by the JSONObject constructor
            // above, is reported as 90003 with its toString as the message.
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

    public static boolean isSubRit(AdRequest AdRequest) {
        return AdRequest.isSubRit;
    }

    public static JsonResultListener getCallback(AdRequest adRequest) {
        return adRequest.callback;
    }
}
