/*
 * Records a "signIn" event with the shared event tracker, then replies success with an empty map.
 * It reads no parameters and has no failure path.
 */
package com.tt.ug.alvenix.game

import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import java.util.LinkedHashMap

class SignInMethod : JsBridgeMethod() {
    override fun getName(): String = "signIn"

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val eventTracker: EventTracker = EventTracker.InstanceHolder.getInstance()
        eventTracker.track("signIn")
        onSuccess(callback, LinkedHashMap(), "success")
    }
}
