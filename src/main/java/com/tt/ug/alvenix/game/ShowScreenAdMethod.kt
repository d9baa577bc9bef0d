/*
 * Shows a full-screen ad over the current page and replies once the ad ends. handle needs a
 * context, the WebView and an activity from the host, and fails with code 0 on the first one
 * missing. It then passes the activity, a callback and the page path from the WebView URL to
 * AdManager.showScreenAd. The bridge reply waits for the callback: closing the ad gives success,
 * and an error forwards its code and text as a failure.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.content.Context
import android.net.Uri
import api.reward.callback.WebViewCallback
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import java.util.LinkedHashMap

class ShowScreenAdMethod : JsBridgeMethod() {
    override fun getName(): String = "alvenixShowScreenAd"

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "$name called with params $params")
        // The context is only checked for presence; the ad itself is shown with the activity.
        val context = contextProviderFactory?.get(Context::class.java)
        if (context == null) {
            onFailure(callback, 0, "context not provided in host")
            return
        }
        val webView = contextProviderFactory?.get(WebViewCallback::class.java)?.webview
        if (webView == null) {
            onFailure(callback, 0, "webview not provided in host")
            return
        }
        val activity = contextProviderFactory?.get(Activity::class.java)
        if (activity == null) {
            onFailure(callback, 0, "activity not provided in host")
            return
        }
        // onShow and onClick send nothing, so the page hears back only on close or error.
        AdManager.showScreenAd(activity, object : ScreenAdCallback {
            override fun onShow() {
            }

            override fun onClick() {
            }

            override fun onClose() {
                onSuccess(callback, LinkedHashMap(), "success")
            }

            override fun onError(errorCode: Int, param: String) {
                onFailure(callback, errorCode, param)
            }
        }, getPathFromUrl(webView.url))
    }

    /**
     * Returns only the path of the URL, without scheme, host or query string. If parsing throws,
     * the exception is swallowed and null is returned.
     */
    private fun getPathFromUrl(url: String?): String? {
        var path: String? = null
        try {
            val uri = Uri.parse(url)
            path = uri.path
        } catch (e: Exception) {
        }
        return path
    }
}
