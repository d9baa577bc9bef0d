/*
 * Builds a wallet-info query for one or both reward types chosen from a `MoneyType`. It turns the
 * response's "reward_data_list" array into `WithdrawConfig` entries for a `PageListCallback`. The
 * constructor fixes the query value once; `run` only issues the request, and the anonymous
 * `JsonResultCallback` maps success and failure. A null response or a parse error is reported as
 * code 10002 with an empty tip, while SDK failures pass their own code and tip through.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;

import java.util.ArrayList;
import java.util.List;

import app.reward.model.WithdrawConfig;
import api.reward.callback.JsonResultCallback;
import api.reward.callback.PageListCallback;
import alvenix.sdk.init.AlveNixSdk;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the wallet reward amounts for the requested money types. Results from AlveNixSdk.get
 * reach the callback on whatever thread JsonResultCallback is invoked on. Only the outer catch
 * posts to the main looper.
 */
public final class RewardTypeListRequest extends Object implements Runnable {
    /**
     * May be null; every delivery path checks it first.
     */
    public PageListCallback callback;
    /**
     * One of "rmb", "gold" or "rmb,gold", set only in the constructor.
     */
    private String rewardTypes;

    public RewardTypeListRequest(MoneyType moneyType, PageListCallback callback) {
        super();
        this.callback = callback;
        if (moneyType == com.bytedance.ug.sdk.luckycat.api.model.MoneyType.RMB) {
            rewardTypes = "rmb";
        } else if (moneyType == com.bytedance.ug.sdk.luckycat.api.model.MoneyType.GOLD) {
            rewardTypes = "gold";
        } else {
            rewardTypes = "rmb,gold";
        }
    }

    public static PageListCallback getCallback(RewardTypeListRequest rewardTypeListRequest) {
        return rewardTypeListRequest.callback;
    }

    public final void run() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            StringBuilder urlBuilder = new StringBuilder(ApiUrls.WALLET_INFO_URL);
            urlBuilder.append("?");
            // For example, `MoneyType.GOLD` gives `WALLET_INFO_URL` + "?reward_type_list=gold".
            urlBuilder.append("reward_type_list=" + rewardTypes);
            AlveNixSdk.get(urlBuilder.toString(), new JsonResultCallback() {
                public void onSuccess(JSONObject successJsonObj) {
                    if (successJsonObj != null && getCallback(RewardTypeListRequest.this) != null) {
                        try {
                            // If "reward_data_list" is missing, `rewardArray` is null and
                            // `length()` throws, which the inner catch reports as 10002.
                            JSONArray rewardArray = successJsonObj.optJSONArray("reward_data_list");
                            List<WithdrawConfig> configList = new ArrayList<>();

                            // Entries keep the response order; an empty array yields an empty list
                            // passed to `onLoaded`.
                            for (int index = 0; index < rewardArray.length(); index++) {
                                WithdrawConfig config = new WithdrawConfig();
                                // A non-object element makes `getJSONObject` throw, which fails
                                // the whole list instead of skipping that entry.
                                JSONObject itemObj = rewardArray.getJSONObject(index);
                                String type = itemObj.optString("reward_type");
                                int amount = itemObj.optInt("reward_amount");
                                // The type string is mapped by `MoneyTypeParser`; a missing
                                // "reward_amount" becomes 0 through `optInt`.
                                config.setMoneyType(MoneyTypeParser.parse(type));
                                config.setAmount(amount);
                                configList.add(config);
                            }

                            getCallback(RewardTypeListRequest.this).onLoaded(configList);
                        } catch (Throwable err) {
                            // Any error while reading the array or building entries gives code
                            // 10002 with an empty tip.
                            getCallback(RewardTypeListRequest.this).onFailed(10002, "");
                        }

                    } else if (getCallback(RewardTypeListRequest.this) != null) {
                        getCallback(RewardTypeListRequest.this).onFailed(10002, "");
                    }

                }

                // SDK-level failures are forwarded with their code and tip unchanged.
                public void onFailed(int errCode, String errTip) {
                    if (getCallback(RewardTypeListRequest.this) != null) {
                        getCallback(RewardTypeListRequest.this).onFailed(errCode, errTip);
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
