/*
 * Answers the "alvenixIsStepCountSupport" bridge call by walking a fixed decision chain. A host
 * Activity must exist; then the ACTIVITY_RECOGNITION permission and pedometer support are checked,
 * and then MotionSupportChecker reports whether the sensor is available and enabled. Each outcome
 * calls PedometerConstants.sendPedometerResult once with its own code, message and three flags.
 */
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
        // The Activity is needed for the permission and pedometer checks; without one the call
        // fails with code 0 and nothing else runs.
        val activity = host?.getService(Activity::class.java)
        if (activity == null) {
            onFailure(callback, 0, "activity not provided in host")
            return
        }

        var hasPermission = AlveNixConfigManager.getInstance()
            .hasPermission(activity, "android.permission.ACTIVITY_RECOGNITION")
        // The no-permission result is sent only when the permission is missing and
        // isPedometerSupported is true. If the pedometer is reported unsupported, a missing
        // permission still falls through to the sensor checks.
        if (hasPermission || !PedometerConstants.isPedometerSupported(activity)) {
            // Availability is checked before the enabled state, so an unavailable sensor reports
            // notInitCode without asking whether it is enabled.
            if (MotionSupportChecker.isSensorAvailable()) {
                if (MotionSupportChecker.isSensorEnabled()) {
                    PedometerConstants.sendPedometerResult(
                        this,
                        callback,
                        PedometerConstants.supportedCode,
                        true,
                        true,
                        true,
                        PedometerConstants.supportedMessage
                    )
                } else {
                    PedometerConstants.sendPedometerResult(
                        this,
                        callback,
                        PedometerConstants.notWorkingCode,
                        false,
                        true,
                        true,
                        PedometerConstants.notWorkingMessage
                    )
                }
            } else {
                PedometerConstants.sendPedometerResult(
                    this,
                    callback,
                    PedometerConstants.notInitCode,
                    false,
                    true,
                    false,
                    PedometerConstants.notInitMessage
                )
            }
        } else {
            PedometerConstants.sendPedometerResult(
                this,
                callback,
                PedometerConstants.noPermissionCode,
                false,
                false,
                false,
                PedometerConstants.noPermissionMessage
            )
        }

    }
}
