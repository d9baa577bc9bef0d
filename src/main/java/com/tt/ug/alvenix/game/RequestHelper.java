/*
 * Loads the progress bar configuration from a fixed URL with AlveNixSdk.get. It hands either the
 * parsed ProgressBarConfig or the failure code and message to an ObjectLoadCallback.
 */
package com.tt.ug.alvenix.game;

import api.reward.callback.JsonResultCallback;
import api.reward.callback.ObjectLoadCallback;
import app.reward.model.ProgressBarConfig;
import alvenix.sdk.init.AlveNixSdk;

import org.json.JSONObject;

public final class RequestHelper {

    public static void request(ObjectLoadCallback callback) {
        // With a null callback no request is made at all, since nothing would receive the result.
        if (callback == null) return;

        AlveNixSdk.get(ApiUrls.PROCESS_BAR_URL, new JsonResultCallback() {
            @Override
            public void onFailed(int code, String message) {
                if (callback == null) return;

                callback.onFailed(code, message);
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (callback == null) return;

                ProgressBarConfig config = ProgressBarConfig.fromJson(object);
                callback.onLoaded(config);
            }
        });
    }

}
