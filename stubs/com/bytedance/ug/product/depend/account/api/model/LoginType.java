// Stands in for the account-depend SDK's login kinds (vendor, not served).
package com.bytedance.ug.product.depend.account.api.model;

public enum LoginType {
    WECHAT
}
