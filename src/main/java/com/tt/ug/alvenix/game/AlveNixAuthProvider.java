/*
 * Implements the third-party auth service by handing WeChat authorization to the shared
 * AlveNixToBConfigManager singleton and relaying its outcome to the caller. Alipay authorization
 * has an empty body, so its callback is never invoked.
 */
package com.tt.ug.alvenix.game;

import com.bytedance.ug.product.luckycat.callback.ILuckyCatToBAuthCallback;
import com.bytedance.ug.product.luckycat.impl.config.AlveNixToBConfigManager;

import api.reward.callback.JsonThrowingCallback;
import app.hybrid.bridge.ThirdPartyAuthService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards third-party auth to AlveNixToBConfigManager.
 */
public final class AlveNixAuthProvider implements ThirdPartyAuthService {

    @Override
    public final void authWechat(final JsonThrowingCallback callback) {
        // The anonymous adapter turns the manager's callback into the caller's
        // JsonThrowingCallback. A null caller callback silently drops the result, and a
        // JSONException thrown by the caller's onSuccess propagates back into the manager.
        AlveNixToBConfigManager.getInstance().authWechat(new ILuckyCatToBAuthCallback() {
            @Override
            public final void onSuccess(JSONObject result) throws JSONException {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public final void onFailed(int code, String message) {
                if (callback != null) {
                    callback.onFailed(code, message);
                }
            }
        });
    }

    @Override
    public final void authAlipay(String authInfo, JsonThrowingCallback callback) {
    }

}
