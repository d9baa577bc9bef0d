/*
 * Provides entry points that load a splash ad or an express view ad for a code id, through the
 * provider chosen by AdProviderFactory. Both overloads follow the same steps. They return on an
 * empty id and fetch the cached provider. They then add a fresh random UUID as jf_req_id and the
 * AppLog device id as media_did. Finally they call the matching loadAd overload.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.text.TextUtils
import app.ad.oppo.ExpressAdCallback
import com.bytedance.applog.AppLog
import java.util.HashMap
import java.util.UUID

/**
 * 开屏广告加载器
 * 动态检测并加载可用的广源
 */
object ScreenAdLoader {
    private const val TAG = "ScreenAdLoader"

    @JvmStatic
    fun loadScreenAd(activity: Activity, adRit: String, callback: AdCallback) {
        if (TextUtils.isEmpty(adRit)) {
            Logger2.logError(TAG, "context == null or rit id empty")
            return
        }
        val provider = AdProviderFactory.getProvider(adRit)
        val requestId: String = UUID.randomUUID().toString()
        val extraParams: MutableMap<String, String> = HashMap<String, String>()
        extraParams.put("jf_req_id", requestId)
        val did: String = AppLog.getDid()
        extraParams.put("media_did", did)
        // When no SDK class is detected the provider is null, nothing loads and the callback is
        // never invoked.
        if (provider != null) {
            provider.loadAd(activity, adRit, extraParams, callback)
        }
    }

    @JvmStatic
    fun loadScreenAd(activity: Activity, adRit: String, callback: ExpressAdCallback) {
        if (TextUtils.isEmpty(adRit)) {
            Logger2.logError(TAG, "context == null or rit id empty")
            return
        }
        val provider = AdProviderFactory.getProvider(adRit)
        val requestId: String = UUID.randomUUID().toString()
        val extraParams: MutableMap<String, String> = HashMap<String, String>()
        extraParams.put("jf_req_id", requestId)
        val did: String = AppLog.getDid()
        extraParams.put("media_did", did)
        if (provider != null) {
            provider.loadAd(activity, adRit, extraParams, callback)
        }
    }
}
