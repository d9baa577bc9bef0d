/*
 * Fetches a mentor popup from popup/mentor_notify with a GET and no query parameters, and tells
 * the callback on the main thread whether to show it. Every unhappy path collapses into onNoPopup,
 * so the callback never sees an error code: empty content, a ResponseChecker failure, a missing
 * data object or any Throwable. Only a reply that has a data object reaches onPopup.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

import app.reward.model.NetResponse;

import org.json.JSONObject;

public final class MentorNotifyTask implements Runnable {
    public MentorNotifyTask(MentorNotifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            String url = AlveNixConfigManager.getInstance().getBaseApiUrl() + "popup/mentor_notify";
            NetResponse response = AlveNixConfigManager.getInstance().requestGet(20480, url, (Map) null);
            if (TextUtils.isEmpty(response.getContent())) {
                handler.post(() -> {
                    if (callback != null) {
                        callback.onNoPopup();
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
                        callback.onNoPopup();
                    }
                });
                return;
            }

            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                handler.post(() -> {
                    if (callback != null) {
                        callback.onNoPopup();
                    }
                });
                return;
            }

            // PopUpInfo.parse runs inside the posted block on the main thread after run() has
            // returned, so anything it throws is outside run's catch.
            handler.post(() -> {
                PopUpInfo popUpInfo = PopUpInfo.parse(data);
                if (callback != null) {
                    callback.onPopup(popUpInfo);
                }
            });
        } catch (final Throwable e) {
            handler.post(() -> {
                if (callback != null) {
                    callback.onNoPopup();
                }
            });
        }
    }

    /**
     * The callback is read when each posted block executes, not when it is posted.
     */
    public MentorNotifyCallback callback;

    public interface MentorNotifyCallback {
        void onNoPopup();

        void onPopup(PopUpInfo data);
    }
}
