/*
 * Fetches the wallet summary and reduces it to two integers for an IntResultCallback: a gold coin
 * amount and an rmb cash amount. The network call and JSON parsing run on the calling thread. The
 * reward list is read inside the runnable posted to the main looper. Failures use 90001 for an
 * empty body, the server's err_no, 90002 for a missing data object or reward list, and 90003 for a
 * throwable in the request phase.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.reward.model.NetResponse;
import api.reward.callback.IntResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WalletInfoRequest implements Runnable {
    public IntResultCallback callback;

    public WalletInfoRequest(IntResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        final Handler handler = new Handler(Looper.getMainLooper());
        try {
            // Concatenated directly, so the base URL has to end with a separator. The builder adds
            // nothing before the GET.
            String url = AlveNixConfigManager.getInstance().getBaseApiUrl() + "wallet/inner/info";
            StringBuilder urlBuilder = new StringBuilder(url);
            NetResponse response = AlveNixConfigManager.getInstance().requestGet(20480, urlBuilder.toString(), null);
            if (TextUtils.isEmpty(response.getContent())) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailed(90001, "response empty");
                        }
                    }
                });
                return;
            }
            final JSONObject jsonObject = new JSONObject(response.getContent());
            if (!ResponseChecker.isSuccess(jsonObject)) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        int errNo = jsonObject.optInt("err_no");
                        String errTips = jsonObject.optString("err_tips");
                        if (WalletInfoRequest.this.callback != null) {
                            WalletInfoRequest.this.callback.onFailed(errNo, errTips);
                        }
                    }
                });
                return;
            }
            JSONObject dataJson2 = jsonObject.optJSONObject("data");
            // A missing data object here, and a missing reward_data_list below, both give 90002
            // "data_empty".
            if (dataJson2 == null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailed(90002, "data_empty");
                        }
                    }
                });
                return;
            }
            final JSONObject data = dataJson2;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The callback is checked once here. When it is null, the reward list is not
                    // read at all.
                    if (WalletInfoRequest.this.callback != null) {
                        JSONArray rewardDataArr = data.optJSONArray("reward_data_list");
                        if (rewardDataArr != null) {
                            // Both start at 0, so a list without a gold or rmb entry reports 0 for
                            // that currency.
                            int coin = 0;
                            int cash = 0;
                            for (int i = 0; i < rewardDataArr.length(); i++) {
                                JSONObject json = rewardDataArr.optJSONObject(i);
                                String type = json.optString("reward_type");
                                int amount = json.optInt("reward_amount");
                                // Example: entries gold 150, rmb 30 and points 9 give coin 150 and
                                // cash 30. Other types are skipped, a repeated type keeps its last
                                // amount, and a missing reward_amount reads as 0.
                                if (type.contentEquals("gold")) {
                                    coin = amount;
                                } else if (type.contentEquals("rmb")) {
                                    cash = amount;
                                }
                            }
                            Logger2.logDebug("pangrowth-alvenix", "GetCurrentRewardRequest coin:" + coin + "cash: " + cash);
                            WalletInfoRequest.this.callback.onSuccess(coin, cash);
                            return;
                        }
                        WalletInfoRequest.this.callback.onFailed(90002, "data_empty");
                    }
                }
            });
        } catch (final Throwable e) {
            // Only throwables raised before the final post land here. The posted runnable runs
            // later on the main thread, outside this try.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailed(90003, e.toString());
                    }
                }
            });
        }
    }

    public static IntResultCallback getCallback(WalletInfoRequest walletInfoRequest) {
        return walletInfoRequest.callback;
    }
}
