/*
 * Runnable that, whatever it is given, posts a single onFailed(10002, "") to its PageLoadCallback
 * through a main-looper Handler.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;

import app.reward.model.EmptyHolder;
import api.reward.callback.PageLoadCallback;

import org.json.JSONObject;

public final class PlaceholderTask implements Runnable {
    public PlaceholderTask(EmptyHolder config, PageLoadCallback iPageCallback) {
        this.callback = iPageCallback;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            String path = ApiUrls.STRATEGY_TASK_INFO_URL;
            StringBuilder url = new StringBuilder(path);
            JSONObject params = new JSONObject();
            // the request is never sent; this always ends in the failure callback
            throw null;
        } catch (final Throwable e) {
            // The caught throwable is discarded. The callback gets the fixed code 10002 and an
            // empty message, posted to the main thread.
            handler.post(() -> {
                if (callback != null) {
                    callback.onFailed(10002, "");
                }
            });
        }
    }

    /**
     * The callback is public, so PlaceholderTaskCallback reaches it through the task it wraps.
     */
    public PageLoadCallback callback;

    private EmptyHolder config;
}
