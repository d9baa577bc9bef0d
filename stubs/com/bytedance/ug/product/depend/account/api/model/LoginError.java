// Stands in for the account-depend SDK's login error (vendor, not served).
package com.bytedance.ug.product.depend.account.api.model;

public class LoginError {
    private final int apiErrCode;
    private final String apiErrMsg;

    public LoginError(int apiErrCode, String apiErrMsg) {
        this.apiErrCode = apiErrCode;
        this.apiErrMsg = apiErrMsg;
    }

    public int getApiErrCode() {
        return apiErrCode;
    }

    public String getApiErrMsg() {
        return apiErrMsg;
    }

    public int getAuthErrCode() {
        return apiErrCode;
    }

    public String getAuthErrMsg() {
        return apiErrMsg;
    }
}
