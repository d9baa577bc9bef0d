/*
 * Answers the page's user info request with a map that holds only the uid taken from
 * AlveNixConfigManager.
 */
package com.tt.ug.alvenix.game

import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

/**
 * Get user info
 */
class AlveNixUserInfoMethod : JsBridgeMethod() {

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug(JsBridgeConstants.jsBridgeTag, getName())
        val currentUserId: Long = AlveNixConfigManager.getInstance().uid

        // The uid is returned under "uid" as a Long, whatever value the config manager holds, with
        // no check.
        val defaultRet = mutableMapOf<String, Any>().also {
            it["uid"] = currentUserId
        }
        onSuccess(callback, defaultRet, "success")
    }

    override fun getName(): String {
        return "alvenixGetUserInfo"
    }
}
