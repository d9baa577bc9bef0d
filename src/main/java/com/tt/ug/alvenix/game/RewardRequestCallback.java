/*
 * Adapts a raw JSON reply into a reward result for the KeyedPageListener held by a RewardRequest.
 * Failures are forwarded unchanged. On success, reward_amount and the reward_type parsed by
 * MoneyTypeParser fill a RewardMoney, which is delivered to onResult together with the reply's
 * "id" string.
 */
package com.tt.ug.alvenix.game;

import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;

import api.reward.callback.JsonResultCallback;
import app.reward.model.RewardMoney;

import org.json.JSONObject;

public final class RewardRequestCallback implements JsonResultCallback {
    public RewardRequestCallback(RewardRequest request) {
        super();
        this.rewardRequest = request;
    }

    public final RewardRequest rewardRequest;

    @Override
    public final void onFailed(int code, String message) {
        if (RewardRequest.getCallback(this.rewardRequest) != null) {
            RewardRequest.getCallback(this.rewardRequest).onFailed(code, message);
        }
    }

    @Override
    public final void onSuccess(JSONObject object) {
        // A null reply produces no callback; missing keys give amount 0 and id "". Unlike
        // IncomeRecordRequest, there is no GOLD fallback here: the type is whatever
        // MoneyTypeParser.parse returns.
        if (object != null && RewardRequest.getCallback(this.rewardRequest) != null) {
            int amount = object.optInt("reward_amount");
            MoneyType type = MoneyTypeParser.parse(object.optString("reward_type"));
            RewardMoney money = new RewardMoney();
            money.setType(type);
            money.setAmount(amount);
            String s = object.optString("id");
            RewardRequest.getCallback(this.rewardRequest).onResult(s, money);
        }
    }
}
