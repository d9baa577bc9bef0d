/*
 * Shows a toast with the page-supplied "text" through the config manager. It replies success
 * afterwards, or fails with code 0 when the host gives no context.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import java.util.LinkedHashMap

class ToastMethod2 : JsBridgeMethod() {
    override fun getName(): String = "alvenixToast"

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "$name called with params $params")
        val context = contextProviderFactory?.get(Context::class.java)
        if (context == null) {
            onFailure(callback, 0, "context not provided in host")
            return
        }
        // The text is passed on exactly as read; it is not checked for absence or emptiness here.
        val text = params.getString("text")
        AlveNixConfigManager.getInstance()!!.showToast(context, text)
        onSuccess(callback, LinkedHashMap(), "success")
    }
}
