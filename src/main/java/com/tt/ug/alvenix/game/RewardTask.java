/*
 * A Runnable that starts a request from the consume-task acknowledgement URL and reports to a
 * KeyedPageCallback on the main thread. Any throwable in run becomes onFailed with code 10002 and
 * an empty message, and a null callback is skipped.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;

import app.reward.model.EmptyModel;
import api.reward.callback.KeyedPageCallback;

import org.json.JSONObject;

public final class RewardTask implements Runnable {
    public KeyedPageCallback callback;
    private EmptyModel request;

    public RewardTask(EmptyModel request, KeyedPageCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            StringBuilder stringBuilder = new StringBuilder(ApiUrls.CONSUME_TASK_ACK_URL);
            JSONObject object = new JSONObject();
            throw null;
        } catch (final Throwable e) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailed(10002, "");
                    }
                }
            });
        }
    }

    /**
     * Static accessor that RewardTaskCallback uses to reach this task's listener.
     */
    public static KeyedPageCallback getCallback(RewardTask rewardTask) {
        return rewardTask.callback;
    }
}
