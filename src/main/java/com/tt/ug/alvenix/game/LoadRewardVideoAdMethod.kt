/*
 * Handles the alvenixLoadRewardVideoAd bridge call by preloading a reward video ad for the page.
 * It first requires a host Context and a WebViewCallback with a non-null webview, then converts
 * the "data" map to JSON and requires a non-empty "ad_rit". It then passes the Context, the ad_rit
 * and the whole JSON to AlveNixConfigManager.preloadExcitingVideoAd. The outcome comes back
 * asynchronously through a RewardResultCallback that replies on the same bridge callback. Failure
 * codes mark the stage: 0 for missing host objects, 2 for absent data, 3 for an empty ad_rit and
 * -1 for a failed load.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.text.TextUtils
import api.reward.callback.RewardData
import api.reward.callback.RewardResultCallback
import api.reward.callback.WebViewCallback
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import bridge.method.registry.json.BridgeJson
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import org.json.JSONException

/**
 * 加载激励视频广告(H5->native)
 */
class LoadRewardVideoAdMethod : JsBridgeMethod() {
    @Throws(JSONException::class)
    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "$name called with params $params")
        // A null contextProviderFactory also ends here, because the safe call yields null and the
        // request fails with code 0.
        val activity = contextProviderFactory?.get(Context::class.java)
        if (activity == null) {
            onFailure(callback, 0, "context not provided in host")
            return
        }
        val data = params.getMap("data")
        // A missing "data" map leaves jsonData null, but the webview check below runs first, so a
        // request lacking both reports the webview error.
        val jsonData = if (data == null) null else BridgeJson.toJsonObject(data)
        val webViewCallback = contextProviderFactory?.get(WebViewCallback::class.java)
        if (webViewCallback == null || webViewCallback.webview == null) {
            onFailure(callback, 0, "webview not provided in host")
            return
        }
        if (jsonData == null) {
            val extraMap = mutableMapOf<String, Any>()
            try {
                extraMap["error_code"] = 90031
                extraMap["error_msg"] = "input_params_empty"
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Code 2 with error_code 90031 marks absent data, while the empty ad_rit case below
            // uses 3 and 90012, so the page can tell the two apart.
            onFailure(callback, 2, "data empty", extraMap)
            return
        }
        // optString returns "" for a missing key, so an absent ad_rit and an empty one both fail
        // the isEmpty check.
        val ad_rit: String = jsonData.optString("ad_rit")
        if (TextUtils.isEmpty(ad_rit)) {
            val extraMap = mutableMapOf<String, Any>()
            try {
                extraMap["error_code"] = 90012
                extraMap["error_msg"] = "input_params_empty"
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            onFailure(callback, 3, "failed", extraMap)
            return
        }
        // The full jsonData is passed along with ad_rit, so the manager also receives every other
        // field the page sent.
        AlveNixConfigManager.getInstance().preloadExcitingVideoAd(
            activity,
            ad_rit,
            jsonData,
            object : RewardResultCallback {
                // Runs later, when the manager reports; an exception while building the reply is
                // logged and not rethrown.
                override fun onRewardSuccess(rewardData: RewardData) {
                    try {
                        val extraMap = mutableMapOf<String, Any>()
                        // The only success payload is hit_cache, copied from
                        // RewardData.isHitCache.
                        extraMap["hit_cache"] = rewardData.isHitCache
                        onSuccess(callback, extraMap);
                    } catch (e: Exception) {
                        Logger2.logError("ShowRewardVideoAdMethodV2", e.message?:"reward error");
                    }
                }

                override fun onRewardFail(errorCode: Int, errorMsg: String?, subErrCode : Int) {
                    try {
                        val extraMap = mutableMapOf<String, Any>()
                        // Both the manager's code and its sub-code are forwarded, and a null
                        // message becomes "" in the map and in the failure text.
                        extraMap["sdk_error_code"] = subErrCode
                        extraMap["error_code"] = errorCode
                        extraMap["error_msg"] = errorMsg?:""
                        onFailure(callback, -1,
                            errorMsg?:"", extraMap)
                    } catch (e: Exception) {
                        Logger2.logError("alvenixLoadRewardVideoAd", e.message?:"reward error");
                    }
                }
            })
    }

    /**
     * This name also appears in the debug log at the start of handle through $name.
     */
    override fun getName(): String = "alvenixLoadRewardVideoAd"
}
