/*
 * Implements the hybrid bridge's network interface by looking up the shared config manager
 * instance on every call and handing it the same arguments. This covers host and URL prefixes,
 * common parameters, GET and POST requests, and UI-thread URL filtering. The adapter holds no
 * fields, so instances carry no state of their own and can be created freely. The only exceptions
 * are the safe-host list and exception check, which answer with fixed values instead of
 * delegating.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.ug.product.luckycat.impl.config.AlveNixToBConfigManager;

import java.util.List;
import java.util.Map;

import app.reward.model.NetResponse;
import app.hybrid.bridge.NetworkService;

import org.json.JSONObject;

/**
 * Serves the hybrid NetworkService from the AlveNixToBConfigManager singleton; each call passes
 * its arguments through unchanged.
 */
public final class AlveNixConfigAdapter implements NetworkService {
    /**
     * Always answers null rather than asking the config manager, so this adapter supplies no
     * safe-host list.
     */
    @Override
    @Nullable
    public final List<String> getSafeHostList() {
        return null;
    }

    public final int checkResponseException(Throwable throwable) {
        return 0;
    }

    @Override
    public final String getHost() {
        return AlveNixToBConfigManager.getInstance().getHost();
    }

    @Override
    public final String getUrlPrefix() {
        return AlveNixToBConfigManager.getInstance().getUrlPrefix();
    }

    @Override
    public final String getPageUrlPrefix() {
        return AlveNixToBConfigManager.getInstance().getPageUrlPrefix();
    }

    @Override
    public final void putCommonParams(Map<String, String> map, boolean isNeedStrictCommonParams) {
        AlveNixToBConfigManager.getInstance().putCommonParams(map, isNeedStrictCommonParams);
    }

    @Override
    public final String addCommonParams(String url, boolean isNeedStrictCommonParams) {
        return AlveNixToBConfigManager.getInstance().addCommonParams(url, isNeedStrictCommonParams);
    }

    /**
     * The leading int is forwarded untouched; how it is interpreted is left to the config manager.
     */
    @Override
    public final NetResponse executeGet(int i, String url, Map<String, String> map) throws Exception {
        return AlveNixToBConfigManager.getInstance().executeGet(i, url, map);
    }

    @Override
    public final NetResponse executeGet(String url, Map<String, String> map) throws Exception {
        return AlveNixToBConfigManager.getInstance().executeGet(url, map);
    }

    @Override
    public final NetResponse executePost(int i, String url, JSONObject json, Map<String, String> map) throws Exception {
        return AlveNixToBConfigManager.getInstance().executePost(i, url, json, map);
    }

    /**
     * No thread switching happens here; the call runs on whatever thread invokes it.
     */
    @Override
    public final String filterUrlOnUIThread(Context context, String url) {
        return AlveNixToBConfigManager.getInstance().filterUrlOnUIThread(context, url);
    }
}
