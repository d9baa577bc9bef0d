/*
 * Adapts a JSON result into RewardTask's keyed listener. Failures pass through unchanged. Success
 * data becomes a task ID plus a RewardMoney built from the amount and a parsed money type.
 */
package com.tt.ug.alvenix.game;

import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;

import app.reward.model.RewardMoney;
import api.reward.callback.JsonResultCallback;

import org.json.JSONObject;

public final class RewardTaskCallback implements JsonResultCallback {
    public final RewardTask rewardTask;

    public RewardTaskCallback(RewardTask rewardTask) {
        this.rewardTask = rewardTask;
    }

    @Override
    public final void onFailed(int code, String message) {
        // The listener is looked up on every call, so a null listener drops the result.
        if (RewardTask.getCallback(this.rewardTask) != null) {
            RewardTask.getCallback(this.rewardTask).onFailed(code, message);
        }
    }

    @Override
    public final void onSuccess(JSONObject data) {
        // Null data delivers nothing to the listener, neither success nor failure.
        if (data != null) {
            // A missing reward_amount reads as 0 and a missing id as an empty string. reward_type
            // goes through MoneyTypeParser before being set on the RewardMoney.
            int amount = data.optInt("reward_amount");
            MoneyType rewardMoneyType = MoneyTypeParser.parse(data.optString("reward_type"));
            RewardMoney rewardMoney = new RewardMoney();
            rewardMoney.setType(rewardMoneyType);
            rewardMoney.setAmount(amount);
            String taskId = data.optString("id");
            if (RewardTask.getCallback(this.rewardTask) != null) {
                RewardTask.getCallback(this.rewardTask).onResult(taskId, rewardMoney);
            }
        }
    }
}
