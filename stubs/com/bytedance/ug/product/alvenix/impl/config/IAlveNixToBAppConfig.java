// Stands in for a host hook of the growth SDK's ToB build (vendor, not served), as the six compiled IAlveNixToB*
// interfaces beside it in src/main are: the host glue in app.crypto.aes implements them.
package com.bytedance.ug.product.alvenix.impl.config;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public interface IAlveNixToBAppConfig {
    int getAppId();

    String getOaid();

    String getAndroidId();

    String getAccountPlatformId();

    Map<String, Object> getDebugSettings();

    void goToTaskTab(Activity activity, String from);

    JSONObject getExtraConfig();

    boolean openSchema(Context context, String schema);
}
