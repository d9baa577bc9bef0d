/*
 * Singleton that starts a login through the IAccountConfig stored on AlveNixToBManager and wraps
 * the caller's callback. Whether login succeeds or fails, the wrapper forwards the result to the
 * caller first. It then logs an alvenix_login_result event, refreshes AlveNixStatusManager, and
 * passes true or false to updateAlveNixStatues.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ug.product.depend.account.api.IAccountConfig;
import com.bytedance.ug.product.depend.account.api.callback.ILoginCallback;
import com.bytedance.ug.product.depend.account.api.model.LoginError;
import com.bytedance.ug.product.depend.account.api.model.LoginInfo;
import com.bytedance.ug.product.depend.account.api.model.LoginType;
import com.bytedance.ug.product.luckycat.impl.config.AlveNixToBConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountLoginManager {

    /**
     * The instance is created when this holder class is initialized, which happens on the first
     * getInstance call, so no extra locking is needed.
     */
    public static final class SingletonHolder {
        private static AccountLoginManager instance = new AccountLoginManager();

        private SingletonHolder() {
        }

        public static AccountLoginManager getInstance() {
            return instance;
        }
    }

    public static AccountLoginManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private AccountLoginManager() {
    }

    public final void login(Context context, LoginType type, ILoginCallback callback) {
        // Every login type, including the case below, reads the same accountConfig field, so the
        // chosen type only matters as the argument to accountConfig.login.
        IAccountConfig accountConfig = AlveNixToBManager.getInstance().accountConfig;
        switch (type) {
            case WECHAT:
                accountConfig = AlveNixToBManager.getInstance().accountConfig;
                break;
            default:
                break;
        }
        // If no account config is set or the context is not an Activity, nothing happens and
        // neither callback method is ever called.
        if (accountConfig != null && context instanceof Activity) {
            // An empty string is passed as the third login argument.
            accountConfig.login((Activity) context, type, "", new ILoginCallback() {

                @Override
                public final void onSuccess(LoginInfo data) {
                    if (callback != null) {
                        // The caller's callback runs before event logging and status refresh, so
                        // the caller sees the result before the status managers are updated.
                        callback.onSuccess(data);
                    }
                    // Same payload and event name as AlveNixEventLogger.sendLoginSuccessEvent,
                    // built inline here.
                    try {
                        JSONObject eventInfo = new JSONObject();
                        eventInfo.put("is_succ", "succ");
                        AlveNixToBConfigManager.getInstance().onAppLogEvent("alvenix_login_result", eventInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The status manager is refreshed before the config manager is told the login
                    // outcome; failure does the same in the same order.
                    AlveNixStatusManager.getInstance().refresh();
                    AlveNixToBConfigManager.getInstance().updateAlveNixStatues(true);
                }

                @Override
                public final void onFailed(LoginError error) {
                    if (callback != null) {
                        callback.onFailed(error);
                    }
                    // These "unknow" values are sent only when the SDK reports failure with a null
                    // error.
                    String apiError = "unknow";
                    String authError = "unknow";
                    if (error != null) {
                        // For example, an api code of 5 with message "timeout" yields the string
                        // "code:5 errorMsg:timeout"; auth errors are formatted the same way.
                        apiError = "code:" + error.getApiErrCode() + " errorMsg:" + error.getApiErrMsg();
                        authError = "code:" + error.getAuthErrCode() + " errorMsg:" + error.getAuthErrMsg();
                    }
                    try {
                        JSONObject eventInfo = new JSONObject();
                        eventInfo.put("is_succ", "failed");
                        eventInfo.put("api_error", apiError);
                        eventInfo.put("auth_error", authError);
                        AlveNixToBConfigManager.getInstance().onAppLogEvent("alvenix_login_result", eventInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AlveNixStatusManager.getInstance().refresh();
                    AlveNixToBConfigManager.getInstance().updateAlveNixStatues(false);
                }

            });
        }
    }

}
