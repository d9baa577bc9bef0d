/*
 * Adapts a JsonResultCallback reply into the PageLoadCallback held by a PlaceholderTask. It reads
 * the task's public callback field on every call, so it forwards to whatever callback the task
 * holds at that moment. Failures pass their code and message through unchanged, and a null reply
 * becomes 10002 with an empty message.
 */
package com.tt.ug.alvenix.game;

import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;

import app.reward.model.RewardMoney;
import api.reward.callback.JsonResultCallback;

import org.json.JSONObject;

public final class PlaceholderTaskCallback implements JsonResultCallback {

    public PlaceholderTaskCallback(PlaceholderTask task) {
        this.task = task;
    }

    @Override
    public void onFailed(final int code, String message) {
        if (task.callback != null) {
            task.callback.onFailed(code, message);
        }
    }

    @Override
    public void onSuccess(JSONObject object) {
        if (object == null || task.callback == null) {
            if (task.callback != null) {
                task.callback.onFailed(10002, "");
            }
            return;
        }

        // Missing fields fall back to 0 and an empty string before MoneyTypeParser maps the type.
        int reward_amount = object.optInt("reward_amount");
        String reward_type = object.optString("reward_type");
        final MoneyType moneyType = MoneyTypeParser.parse(reward_type);
        RewardMoney information = new RewardMoney();
        information.setType(moneyType);
        information.setAmount(reward_amount);

        if (task.callback != null) {
            task.callback.onPageLoaded(information);
        }
    }

    public final PlaceholderTask task;
}
