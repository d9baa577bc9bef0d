/*
 * Answers "openTreasureBox" by recording a tracking event of the same name and replying success
 * with an empty map. No parameters are read, and no failure reply is possible.
 */
package com.tt.ug.alvenix.game

import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import java.util.LinkedHashMap

class OpenTreasureBoxMethod : JsBridgeMethod() {
    override fun getName(): String {
        return "openTreasureBox"
    }

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        EventTracker.InstanceHolder.getInstance().track("openTreasureBox")
        onSuccess(callback, LinkedHashMap(), "success")
    }
}
