/*
 * Fetches a fixed set of remote settings keys with a GET whose response `requestGet` returns
 * directly inside `run`. It reports the outcome to an `InitSettingsCallback` on the main thread
 * and stores the successful data object in the product cache. Every outcome, including any thrown
 * error, is posted to the main looper, so callback methods run there. Each failure path calls
 * `onFailed` without details, while success passes the `data` object serialized as a JSON string.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

import app.reward.model.NetResponse;

import org.json.JSONObject;

public final class InitSettingsRequest implements Runnable {
    /**
     * May be null; every posted runnable checks it, so with a null callback `run` only fetches and
     * caches.
     */
    public InitSettingsCallback callback;

    public InitSettingsRequest(InitSettingsCallback callback) {
        this.callback = callback;
    }

    public static InitSettingsCallback getCallback(InitSettingsRequest initSettingsRequest) {
        return initSettingsRequest.callback;
    }

    @Override
    public final void run() {
        try {
            Logger2.logDebug("pangrowth-alvenix", "InitSettingRequest run");
            // A handler on the main looper runs posted work on the main thread, whatever thread
            // executes `run`.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            String baseApiUrl = AlveNixConfigManager.getInstance().getBaseApiUrl();
            String requestUrl = baseApiUrl + "widget/kvs";

            StringBuilder stringBuilder = new StringBuilder(requestUrl);
            stringBuilder.append("?");
            stringBuilder.append("keys=");
            // The keys go into one comma-joined parameter, giving base +
            // "widget/kvs?keys=next_req_interval,req_frequency_control_switch,next_refresh,max_get_inv_code_t,inv_code_patterns".
            stringBuilder.append("next_req_interval").append(",")
                    .append("req_frequency_control_switch").append(",")
                    .append("next_refresh").append(",")
                    .append("max_get_inv_code_t").append(",")
                    .append("inv_code_patterns");

            NetResponse response = AlveNixConfigManager.getInstance().requestGet(20480, stringBuilder.toString(), (Map) null);
            // `TextUtils.isEmpty` treats both null and "" as empty, so either ends the request
            // with `onFailed` before any JSON parsing.
            if (TextUtils.isEmpty(response.getContent())) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                });
                return;
            }

            // A body that is not a JSON object throws here, and the outer catch turns that into
            // `onFailed`.
            final JSONObject json = new JSONObject(response.getContent());
            if (!ResponseChecker.isSuccess(json)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int errNo = json.optInt("err_no");
                        String errTips = json.optString("err_tips");
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                });
                return;
            }

            // A successful envelope counts as failure when "data" is missing or is not an object.
            final JSONObject data = json.optJSONObject("data");
            if (data == null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                });
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(data.toString());
                    }
                }
            });

            // The cache write comes after the success post is queued, so the callback may run
            // before or after the string is stored under "init_settings".
            ProductSpCache.getDefault().putString("init_settings", data.toString());
        } catch (Throwable e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            });

            Logger2.logDebugThrowable("pangrowth-alvenix", e.getMessage(), e);
        }
    }

    public interface InitSettingsCallback {
        void onSuccess(String jsonStr);

        void onFailed();
    }
}
