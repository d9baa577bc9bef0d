/*
 * Lets a web page start a rewarded video ad and later learn its outcome through page events.
 * handle checks that the host supplies an activity and a WebView, then validates the "data" map
 * and its ad_rit field. It then asks the config manager to show the ad and replies success at
 * once. The outcome arrives later: RewardVideoCallback, which holds the request data and the
 * WebView, posts a rewardAdVideoStatusChange event for either a failure or a reward.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.text.TextUtils
import android.webkit.WebView
import api.reward.callback.RewardData
import api.reward.callback.RewardResultCallback
import api.reward.callback.WebViewCallback
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import bridge.method.registry.json.BridgeJson
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import java.util.LinkedHashMap
import org.json.JSONException
import org.json.JSONObject

class ShowRewardVideoAdMethod : JsBridgeMethod() {
    override fun getName(): String = "alvenixShowRewardVideoAd"

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "$name called with params $params")
        // Host objects come from contextProviderFactory. If the factory or the activity is
        // missing, the call fails with code 0 before any params are read.
        val activity = contextProviderFactory?.get(Activity::class.java)
        if (activity == null) {
            onFailure(callback, 0, "activity not provided in host")
            return
        }
        val paramsMap = params.getMap("data")
        // A missing "data" map leaves data null. That case is reported only after the WebView
        // check, so a missing WebView is reported first.
        val data = if (paramsMap != null) BridgeJson.toJsonObject(paramsMap) else null
        val webView = contextProviderFactory?.get(WebViewCallback::class.java)?.webview
        if (webView == null) {
            onFailure(callback, 0, "webview not provided in host")
            return
        }
        // Missing data fails with bridge code 2 and error_code 90031. A present map with an empty
        // ad_rit fails with code 3 and error_code 90012. Both use error_msg input_params_empty.
        if (data == null) {
            val result: MutableMap<String, Any> = LinkedHashMap()
            try {
                result["error_code"] = 90031
                result["error_msg"] = "input_params_empty"
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            onFailure(callback, 2, "data empty", result)
            return
        }
        // optString returns an empty string when ad_rit is absent, so an absent key and an empty
        // value both hit the check below.
        val ritId = data.optString("ad_rit")
        if (TextUtils.isEmpty(ritId)) {
            val result: MutableMap<String, Any> = LinkedHashMap()
            try {
                result["error_code"] = 90012
                result["error_msg"] = "input_params_empty"
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            onFailure(callback, 3, "failed", result)
            return
        }

        // getInstance() is asserted non-null. The success reply is sent as soon as this call
        // returns, so it only confirms the request was handed off; the ad result comes later as an
        // event.
        AlveNixConfigManager.getInstance()!!.showExcitingVideoAd(
            activity,
            ritId,
            data,
            "task",
            RewardVideoCallback(data, webView)
        )
        val result: MutableMap<String, Any> = LinkedHashMap()
        // is_new_version tells the page that the outcome will come through
        // rewardAdVideoStatusChange events, not in this reply.
        result["is_new_version"] = true
        onSuccess(
            callback,
            result,
            "success"
        )
    }

    /**
     * Both callbacks send the same event name to the stored WebView. Any exception while building
     * or sending the event is logged, not thrown.
     */
    class RewardVideoCallback(
        private val extra: JSONObject,
        private val webView: WebView
    ) : RewardResultCallback {

        override fun onRewardFail(errorCode: Int, errorMsg: String?, sdkErrorCode: Int) {
            try {
                val data = JSONObject()
                data.put("sdk_error_code", sdkErrorCode)
                data.put("error_code", errorCode)
                // A null message is sent as an empty string, so the error_msg key is always
                // present.
                data.put("error_msg", errorMsg ?: "")
                JsBridge.sendEvent("rewardAdVideoStatusChange", data, webView)
            } catch (e: Exception) {
                Logger2.logError("ShowRewardVideoAdMethodV2", e.message ?: "reward error")
            }
        }

        override fun onRewardSuccess(rewardData: RewardData) {
            try {
                val data = JSONObject()
                // Only for result code 2 is the request data echoed back under "extra", after
                // is_sub_rit is set on it. This changes the same JSONObject that was passed to
                // showExcitingVideoAd.
                if (rewardData.resultCode == 2) {
                    extra.put("is_sub_rit", rewardData.awardAgain)
                    data.put("extra", extra)
                }
                data.put("is_new_version", true)
                data.put("is_award_again", rewardData.awardAgain)
                data.put("result_code", rewardData.resultCode)
                data.put("hit_cache", rewardData.isHitCache)
                JsBridge.sendEvent("rewardAdVideoStatusChange", data, webView)
            } catch (e: Exception) {
                Logger2.logError("ShowRewardVideoAdMethodV2", e.message ?: "reward error")
            }
        }
    }
}
