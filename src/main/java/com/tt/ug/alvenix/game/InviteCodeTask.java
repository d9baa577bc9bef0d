/*
 * Submits an invite code to the fixed invite-code URL through AlveNixSdk.post and turns the reply
 * into a RewardMoney for a PageResultCallback. Replies are handled by an anonymous
 * JsonResultCallback. The main-looper Handler is used only when building or sending the request
 * throws. A null reply and a thrown exception both report 10002 with an empty message, so callers
 * cannot tell them apart by code.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;

import app.reward.model.RewardMoney;
import api.reward.callback.JsonResultCallback;
import api.reward.callback.PageResultCallback;
import alvenix.sdk.init.AlveNixSdk;

import org.json.JSONObject;

public final class InviteCodeTask implements Runnable {
    public InviteCodeTask(String inviteCode, PageResultCallback iPageCallback) {
        this.callback = iPageCallback;
        this.inviteCode = inviteCode;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            String url = ApiUrls.POST_INVITE_CODE_URL;
            JSONObject params = new JSONObject();
            params.put("invite_code", inviteCode);
            // These results are not reposted through handler, so callback runs on whatever thread
            // AlveNixSdk calls back on.
            AlveNixSdk.post(url, params, new JsonResultCallback() {

                @Override
                public void onFailed(int code, String message) {
                    if (callback != null) {
                        callback.onFailed(code, message);
                    }
                }

                @Override
                public void onSuccess(JSONObject object) {
                    if (object != null && callback != null) {
                        // Missing fields become 0 and an empty string, so a reply
                        // {"reward_amount":50} yields amount 50 with whatever type MoneyTypeParser
                        // gives for an empty string.
                        int reward_amount = object.optInt("reward_amount");
                        String reward_type = object.optString("reward_type");
                        final MoneyType moneyType = MoneyTypeParser.parse(reward_type);
                        RewardMoney information = new RewardMoney();
                        information.setType(moneyType);
                        information.setAmount(reward_amount);
                        callback.onResult(information);
                    } else {
                        if (callback != null) {
                            callback.onFailed(10002, "");
                        }
                    }
                }
            });
        } catch (Throwable e) {
            // Only exceptions thrown while building the params or inside the AlveNixSdk.post call
            // reach here. A failure delivered later arrives through onFailed instead.
            handler.post(() -> {
                if (callback != null) {
                    callback.onFailed(10002, "");
                }
            });
        }
    }

    public PageResultCallback callback;

    private String inviteCode;
}
