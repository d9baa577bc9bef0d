/*
 * Finishes a chooseAddress request once an activity result arrives, using the activity, address id
 * and listener captured at registration. When LoginManager recognises the result as a login
 * result, it checks the login state again and either opens the address page or fails with
 * NOT_LOGIN. Any other result goes to LoginManager.handleOtherResult; an internal error is
 * reported if that returns false, and the listener then unregisters itself from the LoginService.
 */
package app.sandbox.api;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.bdp.i1;

import org.jetbrains.annotations.Nullable;

public final class LoginResultListener implements ActivityResultCallback {
    public final LoginService loginService;
    public final ChooseAddressApi chooseAddressApi;
    public final Activity activity;
    public final String addressId;
    public final Callback2<AddressResult, i1> listener;

    public LoginResultListener(LoginService loginService, ChooseAddressApi chooseAddressApi, Activity activity, String addressId, Callback2<AddressResult, i1> listener) {
        this.loginService = loginService;
        this.chooseAddressApi = chooseAddressApi;
        this.activity = activity;
        this.addressId = addressId;
        this.listener = listener;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        if (LoginManager.getInstance().handleActivityLoginResult(requestCode, resultCode, data)) {
            if (ChooseAddressApi.checkLoggedIn(chooseAddressApi)) {
                LoginManager.getInstance().openAddressPage(activity, -1, addressId);
            } else {
                listener.onCallback(ApiResult.FACTORY.fail(i1.NOT_LOGIN));
            }
        } else {
            final boolean result = LoginManager.getInstance().handleOtherResult(requestCode, resultCode, data, new AuthCallback() {
            });
            if (!result) {
                listener.onCallback(ApiResult.FACTORY.internalError("valid callback"));
            }
            // Unregistering happens only on this branch, so after a recognised login result the
            // listener stays registered with loginService.
            loginService.unregister(this);
        }
        return false;
    }
}
