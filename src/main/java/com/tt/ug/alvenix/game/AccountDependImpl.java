/*
 * Implements the account module's dependency interface by forwarding each call to a host-side
 * singleton. Most methods delegate to AlveNixToBConfigManager.getInstance(). Two do not:
 * onAccountRefresh calls the static LuckyCatToBSDK method, and getApplicationContext reads a field
 * on AlveNixToBManager. The class keeps no state of its own, so each call reflects whatever those
 * singletons hold at that moment.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;

import com.bytedance.ug.product.depend.account.api.IAccountDepend;
import com.bytedance.ug.product.luckycat.api.LuckyCatToBSDK;
import com.bytedance.ug.product.luckycat.impl.config.AlveNixToBConfigManager;

import java.util.Map;

import org.json.JSONObject;

public final class AccountDependImpl implements IAccountDepend {
    @Override
    public final String executeGet(int i, String url) throws Exception {
        // Passes null as the third argument, whereas executePost forwards the caller's map. The
        // returned response is unwrapped to its content string, and any exception from the request
        // propagates to the caller.
        return AlveNixToBConfigManager.getInstance().executeGet(i, url, null).getContent();
    }

    @Override
    public final String executePost(int i, String url, Map<String, String> map) throws Exception {
        return AlveNixToBConfigManager.getInstance().executePost(i, url, map).getContent();
    }

    @Override
    public final boolean isBoe() {
        return AlveNixToBConfigManager.getInstance().isBoe();
    }

    @Override
    public final String getHost() {
        return AlveNixToBConfigManager.getInstance().getAccountHost();
    }

    @Override
    public final int checkResponseException(Context context, Throwable e) {
        // The context argument is dropped; only the throwable reaches the config manager, and its
        // int result is returned as is.
        return AlveNixToBConfigManager.getInstance().checkResponseException(e);
    }

    @Override
    public final String getWeiXinKey() {
        return AlveNixToBConfigManager.getInstance().getWeiXinKey();
    }

    @Override
    public final void onAccountRefresh(boolean isBgRefreshOpen) {
        LuckyCatToBSDK.onAccountRefresh(isBgRefreshOpen);
    }

    @Override
    public final String getAccountPlatformId() {
        return AlveNixToBConfigManager.getInstance().getAccountPlatformId();
    }

    @Override
    public final Context getApplicationContext() {
        // Reads the context field of the AlveNixToBManager singleton directly rather than going
        // through the config manager.
        return AlveNixToBManager.getInstance().context;
    }

    @Override
    public final void onEvent(String tag, JSONObject object) {
        AlveNixToBConfigManager.getInstance().onAppLogEvent(tag, object);
    }

}
