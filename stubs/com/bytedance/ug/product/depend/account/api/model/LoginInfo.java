// Stands in for the account-depend SDK's login result (vendor, not served): the user who logged in.
package com.bytedance.ug.product.depend.account.api.model;

public class LoginInfo {
    public final long userId;

    public LoginInfo(long userId) {
        this.userId = userId;
    }
}
