/*
 * Exposes login state from the account config held by the AlveNixToBManager singleton as an
 * ActivityHook. attach starts a login flow, getName returns the user id, and isEnabled reports
 * whether a user is logged in. The config is looked up on every call, so a config set later is
 * picked up without re-creating this provider.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;

import com.bytedance.ug.product.depend.account.api.IAccountConfig;
import com.bytedance.ug.product.depend.account.api.callback.ILoginCallback;
import com.bytedance.ug.product.depend.account.api.model.LoginError;
import com.bytedance.ug.product.depend.account.api.model.LoginInfo;
import com.bytedance.ug.product.depend.account.api.model.LoginType;

/**
 * Account hook backed by the account config in AlveNixToBManager. Every method is a no-op or a
 * default when that config is null.
 */
public final class AlveNixLoginProvider implements ActivityHook {

    @Override
    public final void attach(Activity activity, final ActivityHook.HookCallback callback) {
        IAccountConfig config = AlveNixToBManager.getInstance().accountConfig;
        if (config == null) {
            return;
        }

        // Starts login with a fixed LoginType and an empty string argument. Both outcomes are only
        // logged, and only when a hook callback was passed in.
        config.login(activity, LoginType.WECHAT, "", new ILoginCallback() {
            @Override  // com.bytedance.ug.product.depend.account.api.callback.ILoginCallback
            public final void onSuccess(LoginInfo loginInfo) {
                if (callback != null) {
                    Logger2.logDebug("AlveNixLogin", "login success");
                }
            }

            @Override
            public final void onFailed(LoginError error) {
                if (callback != null) {
                    if (error != null) {
                        error.getApiErrCode();
                        error.getApiErrMsg();
                    }
                    Logger2.logDebug("AlveNixLogin", "login fail");
                }
            }
        });
    }

    @Override
    public final String getName() {
        IAccountConfig config = AlveNixToBManager.getInstance().accountConfig;
        if (config == null) {
            return "";
        }

        // The id is converted with String.valueOf, so an id of 42 yields "42".
        return String.valueOf(config.getUserId());
    }

    @Override
    public final boolean isEnabled() {
        IAccountConfig config = AlveNixToBManager.getInstance().accountConfig;
        if (config == null) {
            return false;
        }

        return config.isLogin();
    }
}
