/*
 * Exposes step counting to the web page as the bridge method alvenixRegisterStepListener. A call
 * gets the host Activity and WebView from the context provider. It then registers a listener with
 * MotionSupportChecker that pushes each reported step change to the page as an
 * alvenixCurrentStepChange event, and answers with the current step count. The reply is a success
 * only when motion support is reported; otherwise the same count map goes back through onFailure.
 * In debug mode toasts show each step change and the support status.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.webkit.WebView
import android.widget.Toast
import bridge.method.registry.BridgeParams
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import hybrid.bridge.core.api.method.JsBridgeMethod
import org.json.JSONException
import org.json.JSONObject

class RegisterStepListenerMethod : JsBridgeMethod() {

    override fun getName(): String {
        return "alvenixRegisterStepListener"
    }

    /**
     * Wraps the count in the same code/data/message envelope a reply uses. Any exception from
     * building or sending the event is swallowed, so a step update never throws into the listener.
     */
    private fun sendStepChangeEvent(count: Int, webView:WebView) {
        try {
            val jsonData = JSONObject().apply {
                put("code", 1)
                put("data", JSONObject().apply {
                    put("count", count)
                })
                put("message", "success")
            }
            JsBridge.sendEvent("alvenixCurrentStepChange", jsonData, webView)
        } catch (ignore: Exception) {
        }
    }


    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "${getName()} called with params $params")
        contextProviderFactory?.apply {
            val activity: Activity = get(Activity::class.java) ?: run {
                onFailure(callback, 0, "activity not provided in host")
                return
            }

            val webView = contextProviderFactory?.get(WebView::class.java) ?: run {
                onFailure(callback, 0, "webview not provided in host")
                return
            }

            // The anonymous listener captures this call's webView and activity, so its events and
            // toasts go to the page and screen that made the call.
            MotionSupportChecker.registerStepListener(object : StepChangeListener {
                override fun onStepChanged(count: Int) {
                    sendStepChangeEvent(count, webView)
                    val configManager = AlveNixConfigManager.getInstance()
                    if (configManager.isDebugMode()) {
                        Toast.makeText(activity, "当前步数:$count", Toast.LENGTH_SHORT).show()
                    }
                }
            })

            val map = mutableMapOf<String,Any>()
            try {
                // If reading the step throws JSONException, the map stays empty and the call still
                // replies without a count.
                map["count"] = MotionSupportChecker.getCurrentStep()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            val configManager = AlveNixConfigManager.getInstance()
            if (configManager.isDebugMode()) {
                Toast.makeText(activity, if (MotionSupportChecker.isSupported()) "支持走路功能" else "不支持走路功能", Toast.LENGTH_SHORT).show()
            }
            if (MotionSupportChecker.isSupported()) {
                onSuccess(callback, map, "success")
            } else {
                // The failure still carries the count map and the message "success", so the page
                // has to check the result code rather than the message.
                onFailure(callback, 0, "success", map)
            }
        } ?: run {
            onFailure(callback, 0, "activity not provided in host")
        }
    }
}
