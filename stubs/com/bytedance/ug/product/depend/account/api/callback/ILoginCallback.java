// Stands in for the account-depend SDK's login callback (vendor, not served).
package com.bytedance.ug.product.depend.account.api.callback;

import com.bytedance.ug.product.depend.account.api.model.LoginError;
import com.bytedance.ug.product.depend.account.api.model.LoginInfo;

public interface ILoginCallback {
    void onSuccess(LoginInfo info);

    void onFailed(LoginError error);
}
