/*
 * Reports whether step counting can be used, starting the pedometer first if it is not yet
 * initialized. handle needs an activity, then checks the activity-recognition permission. It then
 * either sends the current support state or starts PedometerManager with permission, step and
 * sensor handlers and answers from the init listener. Every path replies through
 * PedometerConstants.sendPedometerResult with a nonzero code, so the page reads the result from
 * the flags and message in the failure payload.
 */
package com.tt.ug.alvenix.game

import android.Manifest
import android.app.Activity
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.tt.ug.alvenix.game.PedometerConstants.sendPedometerResult

class TryInitPedometerMethod : JsBridgeMethod() {
    override fun getName(): String = "alvenixTryInitPedometerSDK"

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "$name called with params $params")
        // check activity
        val activity = contextProviderFactory?.get(
            Activity::class.java
        ) ?: run {
            onFailure(callback, 0, "activity not provided in host")
            return
        }

        // The no-permission reply is sent only where isPedometerSupported is true. For example, on
        // API 28 a missing permission skips this branch and goes on to initialization.
        if (!AlveNixConfigManager.getInstance()!!
                .hasPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION)
            && PedometerConstants.isPedometerSupported(activity)
        ) {
            sendPedometerResult(
                this, callback, PedometerConstants.noPermissionCode, false, false, false,
                PedometerConstants.noPermissionMessage
            )
            return
        }

        // On the first call, the reply in this branch is sent only from onInit, so the page gets
        // no answer until the listener is called.
        if (!PedometerManager.isInitialized()) {
            PedometerManager.init(
                activity!!,
                PedometerPermissionRequest.Builder()
                    .setPermissionHandler(PedometerPermissionHandler())
                    .setStepHandler(PedometerStepHandler())
                    .setSensorHandler(PedometerSensorHandler())
                    .setInitListener(object : PedometerInitListener {
                        override fun onInit() {
                            // Support is read after init. If supported, the reply has code 1, all
                            // flags true and the init-success message. Otherwise it has code
                            // -1000, is_support false, and permission and init true.
                            if (PedometerManager.isSupported()) {
                                sendPedometerResult(
                                    this@TryInitPedometerMethod, callback, PedometerConstants.supportedCode, true,
                                    true, true, PedometerConstants.initSuccessMessage
                                )
                            } else {
                                sendPedometerResult(
                                    this@TryInitPedometerMethod, callback,
                                    PedometerConstants.notWorkingCode, false, true, true,
                                    PedometerConstants.notWorkingMessage
                                )
                            }
                        }
                    }).build()
            )
        } else {
            // When already initialized, the outcomes match onInit, except the supported case uses
            // the plain supported message. This lets the page tell a fresh init from a repeated
            // call.
            if (PedometerManager.isSupported()) {
                sendPedometerResult(
                    this, callback, PedometerConstants.supportedCode, true, true, true,
                    PedometerConstants.supportedMessage
                )
            } else {
                sendPedometerResult(
                    this, callback, PedometerConstants.notWorkingCode, false, true, true,
                    PedometerConstants.notWorkingMessage
                )
            }
        }
    }
}
