// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app, not served by a public registry): the Alipay
// app and its sign-in service can't be had, so authV2 answers as a user who cancels (resultStatus 6001)
// unless a test sets `answer` to the map Alipay would return.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public static Map<String, String> answer = null;

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        if (answer != null) return new HashMap<>(answer);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
