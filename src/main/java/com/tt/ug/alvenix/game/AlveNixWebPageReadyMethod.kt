/*
 * Receives the page's readiness report and passes it to the host's WebViewCallback, together with
 * an "fcp" value read from the optional "data" map.
 */
package com.tt.ug.alvenix.game

import api.reward.callback.WebViewCallback
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import bridge.method.registry.json.BridgeJson
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

class AlveNixWebPageReadyMethod : JsBridgeMethod() {

    /**
     * Only this method in the document overrides getAccess and is exposed as PUBLIC. The others
     * keep the base class default.
     */
    override fun getAccess(): XBridgeMethod.Access {
        return XBridgeMethod.Access.PUBLIC
    }


    override fun handle(
        params: BridgeParams,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        Logger2.logInfo(JsBridgeConstants.jsBridgeTag, "alvenixWebPageReady")
        val taskListener = contextProviderFactory?.getService(WebViewCallback::class.java)
        if (taskListener != null) {
            val isReady = params.getBoolean("is_ready")
            // fcp falls back to 0 when "data" is absent or has no usable fcp. The elvis operator
            // covers a missing map, and optLong yields 0 for a missing key.
            taskListener.updatePageState(isReady, params.getMap("data")?.let { BridgeJson.toJsonObject(it) }?.optLong("fcp") ?: 0L)
            var showTime  = System.currentTimeMillis()
            Logger2.logDebug(getName(), "page ready  = $isReady")
            onSuccess(callback, mutableMapOf(), "success")
        } else {
            onFailure(callback, 0, "viewListener not provided in host")
        }
    }

    override fun getName(): String {
        return "alvenixWebPageReady"
    }
}
