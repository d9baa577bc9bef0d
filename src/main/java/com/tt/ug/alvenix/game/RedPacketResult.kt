/*
 * Replies to a JS bridge call with a success result whose only payload entry is end_status, so an
 * outcome such as a page not being shown reaches the page as data rather than as an onFailure.
 */
package com.tt.ug.alvenix.game

import android.webkit.WebView
import com.bytedance.ies.xbridge.XBridgeMethod
import hybrid.bridge.core.api.method.JsBridgeMethod

object RedPacketResult {
    @JvmStatic
    fun finishWithStatus(method: JsBridgeMethod, callback: XBridgeMethod.Callback, webview: WebView, endStatus: String) {
        val result = mutableMapOf<String, Any>()
        result["end_status"] = endStatus
        method.onSuccess(callback, result, "success")
    }
}
