/*
 * Holds a KeyedPageListener for a common-task acknowledgement and, from run(), reports failure
 * code 10002 with an empty message on the main thread whenever the body raises a Throwable. The
 * static getCallback accessor exposes the listener to RewardRequestCallback, which turns a server
 * reply for this request into a reward result.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;

import api.reward.callback.KeyedPageListener;
import app.reward.model.EmptyPlaceholder;

import org.json.JSONObject;

public final class RewardRequest implements Runnable {
    public RewardRequest(EmptyPlaceholder request, KeyedPageListener callback) {
        super();
        this.callback = callback;
    }

    public static KeyedPageListener getCallback(RewardRequest request) {
        return request.callback;
    }

    @Override
    public final void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            String s = ApiUrls.COMMON_TASK_ACK_URL;
            StringBuilder builder = new StringBuilder(s);
            JSONObject params = new JSONObject();
            throw null;
        } catch (Throwable ignoredException) {
            // The failure reaches the listener through the main-looper handler; the field is read
            // when the posted task runs, so a null listener drops the report.
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    KeyedPageListener listener = RewardRequest.this.callback;
                    if (listener != null) {
                        listener.onFailed(10002, "");
                    }
                }
            });
        }
    }

    public KeyedPageListener callback;
    private EmptyPlaceholder request;
}
