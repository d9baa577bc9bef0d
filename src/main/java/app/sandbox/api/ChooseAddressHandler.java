/*
 * Opens the host's address picker for a given address id and reports back through a Callback2
 * listener. chooseAddress checks, in order, for a current activity, a RouterService, router
 * support, an AccountService and a logged-in user, and a failed check before the login step ends
 * with one internal-error or not-supported result on the listener. Only a logged-in user reaches
 * routerService.chooseAddress, whose outcome arrives through an AddressResultListener that wraps
 * the same listener.
 */
package app.sandbox.api;

import android.app.Activity;

import com.bytedance.bdp.ApiErrorCode;
import com.bytedance.bdp.i1;

import org.jetbrains.annotations.NotNull;

import app.sandbox.api.account.service.model.entity.UserInfo;
import app.sandbox.api.core.context.AppContext;
import app.sandbox.api.core.context.ContextApiBase;
import app.sandbox.api.service.manager.ServiceManager;
import kotlin.jvm.internal.Intrinsics;

public class ChooseAddressHandler extends ContextApiBase<AppContext> {

    public void chooseAddress(@NotNull String addressId, @NotNull Callback2<AddressResult, i1> listener) {
        ApiResult2.ApiResultFactory factory;
        String format;
        ApiResult2 result = null;
        Intrinsics.checkNotNull(addressId, "addressId");
        Intrinsics.checkNotNull(listener, "listener");
        Activity activity = this.getContext().getCurrentActivity();
        // Without an activity neither the picker nor the login screen can be shown, so the call
        // ends here.
        if (activity == null) {
            factory = ApiResult2.FACTORY;
            format = "Activity is null, can't get current activity";
            result = factory.internalError(format);
            listener.onResult(result);
            return;
        }
        RouterService routerService = ServiceManager.getInst().getService(RouterService.class);
        if (routerService == null) {
            ApiResult2.ApiResultFactory apiResultFactory = ApiResult2.FACTORY;
            String apiSystem = "fetch bdp service error:BdpRouterService";
            result = apiResultFactory.internalError(apiSystem);
            listener.onResult(result);
            return;
        }
        // When the router reports no support, control skips to the feature-not-supported result at
        // the end of the method.
        if (routerService.isSupported()) {
            AccountService accountService = ServiceManager.getInst().getService(AccountService.class);
            if (accountService == null) {
                // This reports the error but does not return; the later null checks on
                // accountService keep the method from also logging in or choosing an address.
                listener.onResult(ApiResult2.FACTORY.internalError("fetch bdp service error:BdpAccountService"));
            }
            if (accountService != null) {
                UserInfo userInfo = accountService.getUserInfo();
                if (userInfo != null && userInfo.isLogin) {
                    Intrinsics.checkNotNull(activity, "activity");
                    Intrinsics.checkNotNull(addressId, "addressId");
                    Intrinsics.checkNotNull(routerService, "routerService");
                    Intrinsics.checkNotNull(listener, "callback");
                    routerService.chooseAddress(activity, addressId, new AddressResultListener(listener));
                    return;
                }
            }
            // Reached when there is no user info or isLogin is false: login is started and the
            // method returns without calling the listener here.
            if (accountService != null) {
                accountService.login(activity, new LoginCallback() {});
            }
            return;
        }
        result = ((ApiResult2.ApiResultFactory) null).create(ApiResult2.FACTORY, ApiErrorCode.ERROR_FEATURE_NOT_SUPPORTED, null, 2);
        listener.onResult(result);
    }

    public ChooseAddressHandler(@NotNull AppContext context) {
        super(context);
        Intrinsics.checkNotNull(context, "context");
    }
}
