package com.tt.ug.alvenix.game

import android.app.Activity
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod

class AlvenixIsStepCountSupportMethod : JsBridgeMethod() {

    override fun getName(): String {
        return "alvenixIsStepCountSupport"
    }

    override fun handle(
        params: BridgeParams,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        Logger2.logDebug("js-bridge", "${getName()} called with params $params")
        val host = getContextProviderFactory()
        val activity = host?.getService(Activity::class.java)
        if (activity == null) {
            onFailure(callback, 0, "activity not provided in host")
            return
        }

        var hasPermission = AlveNixConfigManager.getInstance()
            .hasPermission(activity, "android.permission.ACTIVITY_RECOGNITION")
        if (hasPermission || !PedometerConstants.isPedometerSupported(activity)) {
            if (MotionSupportChecker.isSensorAvailable()) {
                if (MotionSupportChecker.isSensorEnabled()) {
                    PedometerConstants.sendPedometerResult(
                        this,
                        callback,
                        PedometerConstants.getSupportedCode(),
                        true,
                        true,
                        true,
                        PedometerConstants.getSupportedMessage()
                    )
                } else {
                    PedometerConstants.sendPedometerResult(
                        this,
                        callback,
                        PedometerConstants.getNotWorkingCode(),
                        false,
                        true,
                        true,
                        PedometerConstants.getNotWorkingMessage()
                    )
                }
            } else {
                PedometerConstants.sendPedometerResult(
                    this,
                    callback,
                    PedometerConstants.getNotInitCode(),
                    false,
                    true,
                    false,
                    PedometerConstants.getNotInitMessage()
                )
            }
        } else {
            PedometerConstants.sendPedometerResult(
                this,
                callback,
                PedometerConstants.getNoPermissionCode(),
                false,
                false,
                false,
                PedometerConstants.getNoPermissionMessage()
            )
        }

    }
}
