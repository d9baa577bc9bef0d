/*
 * Bridge method alvenixSecReport forwards a non-empty scene string to
 * SecCallbackHolder.reportScene.
 */
package com.tt.ug.alvenix.game

import android.text.TextUtils
import bridge.method.registry.BridgeParams
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import hybrid.bridge.core.api.method.JsBridgeMethod

class SecReportMethod : JsBridgeMethod() {

    override fun getName(): String {
        return "alvenixSecReport"
    }

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "${getName()} called with params $params")
        val scene: String = params.getString("scene")
        // An empty scene is skipped, and this handler calls neither onSuccess nor onFailure on
        // either path.
        if (!TextUtils.isEmpty(scene)) {
            SecCallbackHolder.reportScene(scene)
        }
    }
}
