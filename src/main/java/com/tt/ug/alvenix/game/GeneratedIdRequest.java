/*
 * Asks the ID-generation endpoint for a new id by posting an empty JSON body through
 * AlveNixSdk.post, and passes the returned "id" string to a StringResultCallback. Server failures
 * are forwarded with their own code and message. A Throwable thrown while starting the request
 * becomes failure 10002, posted to the main thread through a main-looper Handler.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;

import alvenix.sdk.init.AlveNixSdk;
import api.reward.callback.JsonResultCallback;
import api.reward.callback.StringResultCallback;

import org.json.JSONObject;

public final class GeneratedIdRequest implements Runnable {
    public GeneratedIdRequest(StringResultCallback callback) {
        super();
        this.callback = callback;
    }

    public static StringResultCallback getCallback(GeneratedIdRequest request) {
        return request.callback;
    }

    @Override
    public final void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            AlveNixSdk.post(ApiUrls.ID_GEN_URL, new JSONObject(), new JsonResultCallback() {
                @Override
                public final void onFailed(int code, String message) {
                    if (GeneratedIdRequest.getCallback(GeneratedIdRequest.this) != null) {
                        GeneratedIdRequest.getCallback(GeneratedIdRequest.this).onFailed(code, message);
                    }
                }

                @Override
                public final void onSuccess(JSONObject object) {
                    // A null reply produces no callback call; a reply without an "id" key still
                    // reaches onSuccess, carrying the empty string that optString returns.
                    if (object != null && GeneratedIdRequest.getCallback(GeneratedIdRequest.this) != null) {
                        String id = object.optString("id");
                        GeneratedIdRequest.getCallback(GeneratedIdRequest.this).onSuccess(id);
                    }
                }
            });
        } catch (Throwable ignoredException) {
            // The listener field is read when the posted task runs, so a null listener at that
            // moment drops the failure report.
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    StringResultCallback listener = GeneratedIdRequest.this.callback;
                    if (listener != null) {
                        listener.onFailed(10002, "");
                    }
                }
            });
        }
    }

    public StringResultCallback callback;
}
