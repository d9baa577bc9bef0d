// Stands in for the Pangrowth SDK's login hook (vendor, not served): the host's login, which the SDK asks for.
package com.bytedance.pangrowthsdk.luckycat.api.basic.login;

import android.content.Context;
import android.content.Intent;

import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;

import java.util.HashMap;
import java.util.Map;

public interface IAccountService {
    void login(Context context, Map<String, String> extra, IRedLoginCallback callback);

    boolean login(Context context, PangrowthLoginType type, HashMap<String, Object> extra);

    boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data);
}
