/*
 * Network configuration with fixed values. The host, the URL prefixes and the account host are
 * constant strings. filterUrlOnUIThread returns the URL unchanged. Both request methods return
 * NetResponse.EMPTY whatever their arguments, and checkResponseException maps every throwable to
 * 0.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;

import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBNetworkConfig;

import java.util.Map;

import app.reward.model.NetResponse;

import org.json.JSONObject;

public final class NetworkConfigImpl implements IAlveNixToBNetworkConfig {
    @Override
    public final String getHost() {
        // Unlike taskTabUrl in AlveNixTaskConfig, this host is not read from a system property.
        return "https://i.rewards.example";
    }

    @Override
    public final String getUrlPrefix() {
        return "alvenix/open";
    }

    @Override
    public final String getPageUrlPrefix() {
        return "alvenix/open_fission";
    }

    @Override
    public final String getAccountHost() {
        return "security.rewards.example";
    }

    @Override
    public final String filterUrlOnUIThread(Context context, String url) {
        return url;
    }

    @Override
    public final NetResponse executeGet(String url, Map<String, String> header, boolean flag) throws Exception {
        return NetResponse.EMPTY;
    }

    @Override
    public final NetResponse executePost(String url, JSONObject json, Map<String, String> header, boolean flag) throws Exception {
        return NetResponse.EMPTY;
    }

    @Override
    public final int checkResponseException(Throwable e) {
        return 0;
    }

}
