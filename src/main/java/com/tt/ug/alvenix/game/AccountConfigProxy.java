/*
 * Forwards each IAccountConfig call to the delegate given at construction, and treats a null
 * delegate as an account that does nothing. In that case getUserId returns 0, isLogin returns
 * false, and the void calls return without effect. Only construction, isLogin and login write
 * debug logs.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.ug.product.depend.account.api.IAccountConfig;
import com.bytedance.ug.product.depend.account.api.IAccountDepend;
import com.bytedance.ug.product.depend.account.api.callback.ILoginCallback;
import com.bytedance.ug.product.depend.account.api.model.LoginType;

/**
 * Account config proxy
 */
public final class AccountConfigProxy implements IAccountConfig {

    /**
     * May be null; it is assigned only in the constructor, so one null check per method covers
     * every call.
     */
    private IAccountConfig delegate;

    public AccountConfigProxy(IAccountConfig delegate) {
        // String concatenation prints "null" here when no delegate was supplied.
        Logger2.logDebug("pangrowth-alvenix", "init proxy : " + delegate);
        this.delegate = delegate;
    }

    @Override
    public final long getUserId() {
        // 0 is returned as the user id when there is no delegate.
        return (delegate == null) ? 0 : delegate.getUserId();
    }

    @Override
    public final void init(@NonNull Context context) {
        if (delegate == null) return;
        delegate.init(context);
    }

    @Override
    public final boolean isLogin() {
        Logger2.logDebug("pangrowth-alvenix", "is Login " + delegate);
        // The && short-circuits, so the delegate is only asked when it exists.
        return (delegate != null) && delegate.isLogin();
    }

    @Override
    public final void login(Activity activity, LoginType loginType, String source, ILoginCallback loginCallback) {
        Logger2.logDebug("pangrowth-alvenix", "login");
        // With no delegate, loginCallback is never called, so the caller gets no result from this
        // login.
        if (delegate == null) return;
        delegate.login(activity, loginType, source, loginCallback);
    }

    @Override
    public final void setAccountDepend(IAccountDepend iAccountDepend) {
        if (delegate == null) return;
        delegate.setAccountDepend(iAccountDepend);
    }

    @Override
    public final void startLoginActivity(Activity activity) {
        if (delegate == null) return;
        delegate.startLoginActivity(activity);
    }
}
