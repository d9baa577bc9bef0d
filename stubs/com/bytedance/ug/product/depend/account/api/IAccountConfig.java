// Stands in for the account-depend SDK's API (com.bytedance.ug.product.depend.account, vendor, not served): the
// account service the growth SDK asks who is logged in and asks to log in.
package com.bytedance.ug.product.depend.account.api;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ug.product.depend.account.api.callback.ILoginCallback;
import com.bytedance.ug.product.depend.account.api.model.LoginType;

public interface IAccountConfig {
    long getUserId();

    void init(Context context);

    boolean isLogin();

    void login(Activity activity, LoginType loginType, String source, ILoginCallback callback);

    void setAccountDepend(IAccountDepend depend);

    void startLoginActivity(Activity activity);
}
