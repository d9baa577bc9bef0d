package com.tt.ug.alvenix.game

import android.content.Context
import bridge.method.registry.BridgeParams
import bridge.sdk.method.registry.base.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import java.util.LinkedHashMap

class ToastMethod2 : JsBridgeMethod() {
    override val name: String
        get() = "alvenixToast"

    override fun handle(params: BridgeParams, callback: XBridgeMethod.oOO0, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "$name called with params $params")
        val context = contextProviderFactory?.get(Context::class.java)
        if (context == null) {
            onFailure(callback, 0, "context not provided in host")
            return
        }
        // The text is passed through with no check for a missing or empty value. Success is
        // reported right after showToast returns.
        val text = params.getString("text")
        AlveNixConfigManager.getInstance()!!.showToast(context, text)
        onSuccess(callback, LinkedHashMap(), "success")
    }
}
