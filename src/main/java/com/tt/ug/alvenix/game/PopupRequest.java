/*
 * Requests the popup configuration for the "my_tab" page with a GET returned directly by
 * `requestGet`. It parses the `data` object into a `PopUpConfig` and delivers either that config
 * or a bare failure to a `PopupCallback` on the main thread. Every branch posts through one
 * main-looper handler created before the try, so the catch can use it too. Building the
 * `PopUpConfig` happens inside the posted runnable, so it runs on the main thread rather than on
 * the thread executing `run`.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

import app.reward.model.NetResponse;

import org.json.JSONObject;

public final class PopupRequest implements Runnable{
    /**
     * May be null; each posted runnable checks it before calling.
     */
    public PopupCallback callback;

    public PopupRequest(PopupCallback callback){
        this.callback = callback;
    }

    public static PopupCallback getCallback(PopupRequest popupRequest) {
        return popupRequest.callback;
    }

    @Override
    public final void run() {
        // Created outside the try so the catch block can post with it as well.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            String baseApiUrl = AlveNixConfigManager.getInstance().getBaseApiUrl();
            String requestUrl = baseApiUrl + "popup/get";

            StringBuilder stringBuilder = new StringBuilder(requestUrl);
            // Both query values are fixed, giving base + "popup/get?key=my_tab&page=my_tab".
            stringBuilder.append("?").append("key=my_tab").append("&").append("page=my_tab");

            NetResponse response = AlveNixConfigManager.getInstance().requestGet(20480, stringBuilder.toString(), (Map) null);
            // A null or empty body reports `onFailed` without attempting to parse.
            if (TextUtils.isEmpty(response.getContent())) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                });
                return;
            }

            // A body that is not a JSON object throws here, and the catch below reports
            // `onFailed`.
            final JSONObject json = new JSONObject(response.getContent());
            // Success is judged by `ApiResponseUtils`; any other envelope yields `onFailed` with
            // no error details passed on.
            if (!ApiResponseUtils.isSuccess(json)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int errNo = json.optInt("err_no");
                        String errTips = json.optString("err_tips");
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                });
                return;
            }

            // A missing "data" key, or one that is not an object, is treated as failure.
            final JSONObject popupData = json.optJSONObject("data");
            if(popupData == null){
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(callback != null){
                            callback.onFailed();
                        }
                    }
                });

                return;
            }


            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PopUpConfig popUpConfig = null;

                    if (popupData != null) {
                        popUpConfig = new PopUpConfig();
                        // When "image_info" is absent, the image fields keep their `PopUpConfig`
                        // defaults; when it is present, a missing url, width or height falls back
                        // to "", 0 or 0.
                        JSONObject imageInfo = popupData.optJSONObject("image_info");
                        if (imageInfo != null) {
                            popUpConfig.imageUrl = imageInfo.optString("url", "");
                            popUpConfig.imageWidth = imageInfo.optInt("width", 0);
                            popUpConfig.imageHeight = imageInfo.optInt("height", 0);
                        }
                        // Each absent key takes the default given, so a data object of {} yields
                        // `shouldPopUp` false and empty strings for `popKey`, `callbackUrl`,
                        // `actionUrl` and `destination`.
                        popUpConfig.shouldPopUp = popupData.optBoolean("pop_up", false);
                        popUpConfig.popKey = popupData.optString("pop_key", "");
                        popUpConfig.callbackUrl = popupData.optString("callback_url", "");
                        popUpConfig.actionUrl = popupData.optString("action_url", "");

                        popUpConfig.destination = popupData.optString("destination", "");
                    }

                    if (callback != null) {
                        callback.onSuccess(popUpConfig);
                    }
                }
            });
        }catch(Throwable e){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null){
                        callback.onFailed();
                    }
                }
            });
        }
    }

    public interface  PopupCallback{
        public void onSuccess(final PopUpConfig popUpConfig);
        public void onFailed();
    }
}
