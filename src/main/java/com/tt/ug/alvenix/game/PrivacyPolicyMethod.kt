/*
 * Answers "alvenixIsNeedPrivacyPolicy" by passing the host Activity to
 * PrivacyManager.showPrivacyIfNeeded and replying from its callback. Agreement sends success and
 * disagreement sends failure "disagree", so the reply may come after handle has returned.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import java.util.LinkedHashMap

class PrivacyPolicyMethod : JsBridgeMethod() {
    override fun getName(): String {
        return "alvenixIsNeedPrivacyPolicy"
    }

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "$name called with params $params")
        val factory = contextProviderFactory
        if (factory != null) {
            // An Activity is requested rather than a plain Context. A null result or a null
            // factory ends in "activity not provided in host".
            val activity = factory.provideInstance(Activity::class.java)
            if (activity != null) {
                PrivacyManager.showPrivacyIfNeeded(activity,
                    object : PermissionCallback {
                        override fun onAgree() {
                            onSuccess(callback, LinkedHashMap(), "success")
                        }

                        override fun onDisagree() {
                            onFailure(callback, 0, "disagree")
                        }
                    })

                // Returning leaves the reply to the callback. Without it, the fallback failure
                // would also be sent.
                return
            }
        }
        onFailure(callback, 0, "activity not provided in host")
    }
}
