/*
 * Shows the "text" parameter as a toast through AlveNixConfigManager using the host's Context.
 * Only a missing factory or Context produces a failure reply.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import java.util.LinkedHashMap

class ToastMethod : JsBridgeMethod() {
    override fun getName(): String {
        return "toast"
    }

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "$name called with params $params")
        val factory = contextProviderFactory
        if (factory != null) {
            val context = factory.provideInstance(Context::class.java)
            if (context != null) {
                val text = params.getString("text")
                AlveNixConfigManager.getInstance().showToast(context, text)
                // Success is sent as soon as showToast returns. The reply does not depend on
                // whether a toast actually appeared.
                onSuccess(callback, LinkedHashMap<String, Any>(), "success")
                return
            }
        }
        onFailure(callback, 0, "context not provided in host")
    }
}
