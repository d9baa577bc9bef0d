/*
 * Loads the current user's income info with a GET to base URL + "user/info", parses the `data`
 * object with `IncomeInfo2.parse`, and reports to a `PageCallback` on the main thread. Each
 * failure kind has its own code. An empty body gives 90001, and a non-success envelope passes on
 * the server's err_no and err_tips. Missing data gives 90002, and any exception gives 90003 with
 * the throwable's text.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

import app.reward.model.IncomeInfo2;
import app.reward.model.NetResponse;
import api.reward.callback.PageCallback;

import org.json.JSONObject;

public final class UserInfoRequest extends Object implements Runnable {
    /**
     * May be null; every posted runnable checks it.
     */
    public PageCallback callback;

    public UserInfoRequest(PageCallback pageCallback) {
        super();
        this.callback = pageCallback;
    }

    public static PageCallback getCallback(UserInfoRequest userInfoRequest) {
        return userInfoRequest.callback;
    }

    public final void run() {
        Handler mainHandler = new Handler(Looper.getMainLooper());

        try {
            String baseApiUrl = AlveNixConfigManager.getInstance().getBaseApiUrl();
            StringBuilder userInfoUrl = new StringBuilder(baseApiUrl);
            // No query parameters are added.
            userInfoUrl.append("user/info");

            NetResponse response = AlveNixConfigManager.getInstance().requestGet(20480, userInfoUrl.toString(), (Map) null);
            if (TextUtils.isEmpty(response.getContent())) {
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onFailed(90001, "response empty");
                        }
                    }
                });
                return;
            }

            // Parsing runs on the calling thread; a malformed body goes to the catch and is
            // reported as 90003.
            final JSONObject jsonObject = new JSONObject(response.getContent());
            if (!ApiResponseUtils.isSuccess(jsonObject)) {
                mainHandler.post(new Runnable() {
                    public void run() {
                        // The server's values are passed through; `optInt` and `optString` give 0
                        // and "" when the keys are absent.
                        final int errNo = jsonObject.optInt("err_no");
                        final String errTip = jsonObject.optString("err_tips");
                        if (callback != null) {
                            callback.onFailed(errNo, errTip);
                        }
                    }
                });
                return;
            }

            final JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                // Any handler on the main looper delivers to the same thread, so this behaves the
                // same as `mainHandler`.
                final Handler dataHandler = new Handler(Looper.getMainLooper());
                dataHandler.post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onFailed(90002, "data empty");
                        }
                    }
                });
                return;
            }

            // `IncomeInfo2.parse` runs before posting, so a throw inside it reports 90003 instead
            // of reaching `onLoaded`.
            final IncomeInfo2 info = IncomeInfo2.parse(data);
            final Handler successHandler = new Handler(Looper.getMainLooper());
            successHandler.post(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onLoaded(info);
                    }
                }
            });
        } catch (final Throwable e) {
            mainHandler.post(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onFailed(90003, e.toString());
                    }
                }
            });
        }

    }
}
