// Stands in for the account-depend SDK's API (vendor, not served): what the account service needs from its host.
package com.bytedance.ug.product.depend.account.api;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public interface IAccountDepend {
    String executeGet(int type, String url) throws Exception;

    String executePost(int type, String url, Map<String, String> params) throws Exception;

    boolean isBoe();

    String getHost();

    int checkResponseException(Context context, Throwable e);

    String getWeiXinKey();

    void onAccountRefresh(boolean isBgRefreshOpen);

    String getAccountPlatformId();

    Context getApplicationContext();

    void onEvent(String event, JSONObject params);
}
