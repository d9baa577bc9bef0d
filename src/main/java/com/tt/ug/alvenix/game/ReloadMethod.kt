/*
 * Bridge method alvenixReload asks the host's AlvenixBrowserPage to retryLoad, then replies with
 * an empty success map.
 */
package com.tt.ug.alvenix.game

import bridge.method.registry.BridgeParams
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import hybrid.bridge.core.api.method.JsBridgeMethod

class ReloadMethod : JsBridgeMethod() {

    override fun getName(): String {
        return "alvenixReload"
    }

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "${getName()} called with params $params")
        // A missing provider and a missing page both produce the same failure message, so the page
        // cannot tell the two cases apart.
        contextProviderFactory?.apply {
            get(AlvenixBrowserPage::class.java)?.apply {
                retryLoad()
                onSuccess(callback, mutableMapOf<String,Any>(), "success")
            } ?: run {
                onFailure(callback, 0, "page not provided in host")
            }
        } ?: run {
            onFailure(callback, 0, "page not provided in host")
        }
    }
}
