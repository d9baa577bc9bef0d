/*
 * Handles a chooseAddress request. Without a current host activity it reports an internal error,
 * and when LoginManager's b() returns false it reports ERROR_FEATURE_NOT_SUPPORTED. Otherwise it
 * registers a LoginResultListener, then opens the address page if the cross-process user record
 * says the user is logged in, or the login activity if not. In that case this method returns
 * without calling the listener, leaving the outcome to the registered callback.
 */
package app.sandbox.api;

import com.bytedance.bdp.i1;
import com.bytedance.bdp.zc;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

import app.miniapp.host.AppbrandContext;
import app.miniapp.host.HostActivity;
import app.miniapp.user.schema.UserSchema;
import app.sandbox.api.core.common.AppContext;

import org.jetbrains.annotations.NotNull;

public final class ChooseAddressApi extends ChooseAddressHandler {

    public ChooseAddressApi(@NotNull AppContext context) {
        super(context);
    }

    /**
     * Static entry point so LoginResultListener can repeat the same login check after the login
     * activity returns.
     */
    public static final boolean checkLoggedIn(ChooseAddressApi api) {
        return api.isLoggedIn();
    }

    @Override
    public void chooseAddress(@NotNull final String addressId, @NotNull final Callback2<AddressResult, i1> listener) {
        ApiResult ret = null;
        final AppbrandContext host = AppbrandContext.getInst();
        final HostActivity activity = host.getCurrentActivity();
        if (activity == null) {
            ret = ApiResult.FACTORY.internalError("Activity is null, can't get current activity");
        } else {
            final boolean isLoginRequired = LoginManager.getInstance().b();
            if (isLoginRequired) {
                final LoginService loginService = getServiceLocator().a(LoginService.class);
                // Registered before either page is opened, so the listener is already in place
                // when an activity result comes back.
                loginService.register(new LoginResultListener(loginService, this, activity, addressId, listener));
                if (isLoggedIn()) {
                    LoginManager.getInstance().openAddressPage(activity, -1, addressId);
                } else {
                    LoginManager.getInstance().openLoginActivity(activity, null);
                }
                return;
            }
            // Kotlin default-argument overload of the factory
            ret = ApiResult.Factory.create$default(ApiResult.FACTORY, zc.ERROR_FEATURE_NOT_SUPPORTED, null, 2);
        }
        listener.onCallback(ret);
    }

    public final boolean isLoggedIn() {
        // A missing entity counts as not logged in, and so does a schema whose loggedIn flag is
        // false.
        final CrossProcessDataEntity entity = DeviceIdentityStore.getEntity();
        final UserSchema schema = entity != null ? new UserSchema(entity) : null;
        return schema != null && schema.loggedIn;
    }
}
