package com.tt.ug.alvenix.game

import bridge.method.registry.BridgeParams
import bridge.sdk.method.registry.base.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import java.util.LinkedHashMap

class SignInMethod : JsBridgeMethod() {
    override val name: String
        get() = "signIn"

    /**
     * Params are never read. The call records the signIn event and always reports success with an
     * empty result.
     */
    override fun handle(params: BridgeParams, callback: XBridgeMethod.oOO0, type: XBridgePlatformType) {
        val eventTracker: EventTracker = EventTracker.getInstance()
        eventTracker.track("signIn")
        onSuccess(callback, LinkedHashMap(), "success")
    }
}
