/*
 * Submits a cash-withdrawal request by POSTing a JSON body to `TAKE_CASH_URL` through
 * `AlveNixSdk.post` and returns the created record id to a `TextResultCallback`. The body sent is
 * the `JSONObject` created in `run`, with no keys put into it. A non-null response yields its
 * "take_cash_record_id" string, or "" if absent. A null response gives 10002, and SDK failures
 * pass their code and tip through.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;

import app.reward.model.EmptyConfig;
import api.reward.callback.JsonResultCallback;
import api.reward.callback.TextResultCallback;
import alvenix.sdk.init.AlveNixSdk;

import org.json.JSONObject;

public final class WithdrawSubmitRequest extends Object implements Runnable {
    /**
     * May be null; delivery paths check it before calling.
     */
    public TextResultCallback callback;
    private EmptyConfig helper;

    public WithdrawSubmitRequest(EmptyConfig config, TextResultCallback callback) {
        super();
        this.callback = callback;
    }

    public static TextResultCallback getCallback(WithdrawSubmitRequest withdrawSubmitRequest) {
        return withdrawSubmitRequest.callback;
    }

    public final void run() {
        Handler mainHandler = new Handler(Looper.getMainLooper());

        try {
            String takeCashUrl = ApiUrls.TAKE_CASH_URL;
            StringBuilder urlBuilder = new StringBuilder(takeCashUrl);
            JSONObject obj = new JSONObject();
            if (helper != null) {
                throw null;
            }

            AlveNixSdk.post(takeCashUrl, obj, new JsonResultCallback() {
                public void onSuccess(JSONObject successJsonObj) {
                    if (successJsonObj != null && getCallback(WithdrawSubmitRequest.this) != null) {
                        // `optString` returns "" when the id key is missing, so success may carry
                        // an empty id.
                        final String id = successJsonObj.optString("take_cash_record_id");
                        getCallback(WithdrawSubmitRequest.this).onSuccess(id);
                        return;
                    } else {
                        if (getCallback(WithdrawSubmitRequest.this) != null) {
                            getCallback(WithdrawSubmitRequest.this).onFailed(10002, "");
                        }
                        return;
                    }
                }

                // SDK-level failures are forwarded with their code and tip unchanged.
                public void onFailed(int errCode, String errTip) {
                    if (getCallback(WithdrawSubmitRequest.this) != null) {
                        getCallback(WithdrawSubmitRequest.this).onFailed(errCode, errTip);
                    }

                }
            });

        } catch (Throwable err) {
            mainHandler.post(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onFailed(10002, "");
                    }
                }
            });
        }

    }
}
