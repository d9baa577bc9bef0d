/*
 * Fetches the user's invite code with a GET to the invite-code endpoint through AlveNixSdk and
 * returns the "invite_code" string to a TextCallback. Server failures pass through with their code
 * and message. A Throwable thrown while starting the request is posted to the main thread as
 * failure 10002.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;

import alvenix.sdk.init.AlveNixSdk;
import api.reward.callback.JsonResultCallback;
import api.reward.callback.TextCallback;

import org.json.JSONObject;

public final class InviteCodeRequest implements Runnable {
    public InviteCodeRequest(TextCallback callback) {
        super();
        this.callback = callback;
    }

    public static TextCallback getCallback(InviteCodeRequest request) {
        return request.callback;
    }

    @Override
    public final void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            AlveNixSdk.get(ApiUrls.GET_INVITE_CODE_URL, new JsonResultCallback() {
                @Override
                public final void onFailed(int code, String message) {
                    if (InviteCodeRequest.getCallback(InviteCodeRequest.this) != null) {
                        InviteCodeRequest.getCallback(InviteCodeRequest.this).onFailed(code, message);
                    }
                }

                @Override
                public final void onSuccess(JSONObject object) {
                    // A null reply produces no callback call; a reply lacking invite_code still
                    // reaches onSuccess, carrying the empty string from optString.
                    if (object != null && InviteCodeRequest.getCallback(InviteCodeRequest.this) != null) {
                        String inviteCode = object.optString("invite_code");
                        InviteCodeRequest.getCallback(InviteCodeRequest.this).onSuccess(inviteCode);
                    }
                }
            });
        } catch (Throwable ignoredException) {
            // The listener is read from the field when the posted task runs on the main thread,
            // and the failure is skipped if it is null by then.
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    TextCallback listener = InviteCodeRequest.this.callback;
                    if (listener != null) {
                        listener.onFailed(10002, "");
                    }
                }
            });
        }
    }

    public TextCallback callback;
}
