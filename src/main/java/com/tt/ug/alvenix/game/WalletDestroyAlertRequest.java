/*
 * Asks the wallet/destroy/alert endpoint whether a wallet-destruction notice should be shown and
 * drives a DismissCallback on the main thread. Only one outcome shows the notice: a successful
 * reply whose data has alert set to true. That case calls onNoticeDestroyInfo with the day count
 * and message. Every other case calls onDismiss: empty body, a reply rejected by ResponseChecker,
 * missing data, alert false, and any Throwable. The numeric code for each of these is only logged
 * through Logger2, not passed to the callback.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

import api.reward.callback.DismissCallback;
import app.reward.model.NetResponse;

import org.json.JSONObject;

public final class WalletDestroyAlertRequest implements Runnable {
    public WalletDestroyAlertRequest(DismissCallback callback) {
        super();
        this.callback = callback;
    }

    public static DismissCallback getCallback(WalletDestroyAlertRequest request) {
        return request.callback;
    }

    @Override
    public final void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            // Example: base "…/api/" gives "…/api/wallet/destroy/alert", with no query parameters.
            String s = new StringBuilder(AlveNixConfigManager.getInstance().getBaseApiUrl()).append("wallet/destroy/alert").toString();
            // The GET is synchronous: requestGet returns the NetResponse directly, with 20480 and
            // a null header map passed as given.
            NetResponse netResponse = AlveNixConfigManager.getInstance().requestGet(20480, new StringBuilder(s).toString(), (Map) null);
            // A null or empty body dismisses the notice; the log line carries "90001" to match the
            // code other requests use for this case.
            if (TextUtils.isEmpty(netResponse.getContent())) {
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (WalletDestroyAlertRequest.this.callback != null) {
                            Logger2.logDebug(TAG, "90001response empty");
                            WalletDestroyAlertRequest.this.callback.onDismiss();
                        }
                    }
                });
            } else {
                JSONObject response = new JSONObject(netResponse.getContent());
                // Server rejection still only dismisses; err_no and err_tips go to the log after
                // onDismiss, not to the callback.
                if (!ResponseChecker.isSuccess(response)) {
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            int errNo = response.optInt("err_no");
                            String errTips = response.optString("err_tips");
                            DismissCallback listener = WalletDestroyAlertRequest.this.callback;
                            if (listener != null) {
                                listener.onDismiss();
                                Logger2.logDebug(TAG, errNo + errTips);
                            }
                        }
                    });
                } else {
                    // A successful reply without a data object dismisses and logs "90002data
                    // empty".
                    JSONObject data = response.optJSONObject("data");
                    if (data == null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                DismissCallback listener = WalletDestroyAlertRequest.this.callback;
                                if (listener != null) {
                                    listener.onDismiss();
                                    Logger2.logDebug(TAG, "90002data empty");
                                }
                            }
                        });
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                if (WalletDestroyAlertRequest.this.callback != null) {
                                    // optBoolean gives false when "alert" is absent or unparsable,
                                    // so such replies fall through to onDismiss.
                                    if (data.optBoolean("alert")) {
                                        // Missing "day" or "message" yield 0 and "" from optInt
                                        // and optString, and are still passed to
                                        // onNoticeDestroyInfo.
                                        int day = data.optInt("day");
                                        String message = data.optString("message");
                                        WalletDestroyAlertRequest.this.callback.onNoticeDestroyInfo(day, message);
                                        Logger2.logDebug(TAG, "onNoticeDestroyInfo success" + day + message);
                                        // The return keeps onDismiss from also firing after the
                                        // notice has been delivered.
                                        return;
                                    }
                                    WalletDestroyAlertRequest.this.callback.onDismiss();
                                    Logger2.logDebug(TAG, "alert is false");
                                }
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including invalid JSON, dismisses the notice and logs "90003" with
            // the exception text.
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    DismissCallback listener = WalletDestroyAlertRequest.this.callback;
                    if (listener != null) {
                        listener.onDismiss();
                        Logger2.logDebug(TAG, "90003" + e.toString());
                    }
                }
            });
        }
    }

    /**
     * Log tag for every Logger2.logDebug call in this class.
     */
    private static final String TAG = "GetNoticeInfoRequest";
    public DismissCallback callback;
}
