/*
 * Holds the status codes and messages sent to web pages about the step counter, a device check for
 * whether step counting is supported, and the helper that packs these into a bridge reply. Callers
 * pick a code and message from here and pass them with three booleans to sendPedometerResult. That
 * method turns a zero code into a success reply and any other code into a failure reply.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.os.Build
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import java.util.LinkedHashMap
import java.util.Locale
import org.json.JSONException

object PedometerConstants {
    /**
     * API 29 is the level that isPedometerSupported compares against.
     */
    private val minSdkVersion = Build.VERSION_CODES.Q

    const val supportedMessage = "pedometer is support"
    const val noPermissionMessage = "no activity recognition permission"
    const val notWorkingMessage = "physical pedometer not work"

    /**
     * These codes are passed as errCode. None of them is zero, so each one, including
     * supportedCode, goes through onFailure in sendPedometerResult.
     */
    val noPermissionCode = -6
    val notWorkingCode = -1000
    val supportedCode = 1

    const val initSuccessMessage = "pedometer init success, now is support"
    const val notInitMessage = "pedometer not init"
    val notInitCode = -16

    /**
     * Returns true when the context or its applicationInfo is null, so a missing context counts as
     * supported rather than blocking the caller.
     */
    fun isPedometerSupported(context: Context?): Boolean {
        if (context == null || context.applicationInfo == null) {
            return true
        }
        // True on non-Xiaomi devices running API 29 or later
        val brand = Build.BRAND.lowercase(Locale.getDefault())
        // The brand is lowercased before the comparison, so a mixed-case brand string still
        // matches. On API 28 or lower the result is false for every brand.
        return brand != "xiaomi"
                && Build.VERSION.SDK_INT >= minSdkVersion
    }

    /**
     * Builds the same four-key payload as sendPedometerResult and routes it the same way.
     */
    private fun sendPedometerResultInternal(
        jsBridgeMethod: JsBridgeMethod,
        callback: XBridgeMethod.Callback,
        errCode: Int,
        isSupport: Boolean,
        hasPermission: Boolean,
        isInit: Boolean,
        detailStatus: String,
    ) {
        // LinkedHashMap keeps the keys in insertion order: detail_status, is_support, is_init,
        // has_permission.
        val data: MutableMap<String, Any> = LinkedHashMap()
        try {
            data["detail_status"] = detailStatus
            data["is_support"] = isSupport
            data["is_init"] = isInit
            data["has_permission"] = hasPermission
        } catch (e: JSONException) {
            Logger2.logErrorDefault(e.toString())
        }

        // Only zero gives a success reply. The failure path sends an empty message string but
        // keeps the payload, so the page reads the reason from detail_status.
        if (errCode == 0) {
            jsBridgeMethod.onSuccess(callback, data)
        } else {
            jsBridgeMethod.onFailure(callback, errCode, "", data)
        }
    }

    /**
     * Sends the step-counter state to the page through the given bridge method and callback. For
     * example, errCode -6 with all three flags false sends a failure whose payload has
     * has_permission false and the no-permission message.
     */
    fun sendPedometerResult(
        jsBridgeMethod: JsBridgeMethod,
        callback: XBridgeMethod.Callback,
        errCode: Int,
        isSupport: Boolean,
        hasPermission: Boolean,
        isInit: Boolean,
        detailStatus: String
    ) {
        val data: MutableMap<String, Any> = LinkedHashMap()
        try {
            data["detail_status"] = detailStatus
            data["is_support"] = isSupport
            data["is_init"] = isInit
            data["has_permission"] = hasPermission
        } catch (e: JSONException) {
            Logger2.logErrorDefault(e.toString())
        }

        if (errCode == 0) {
            jsBridgeMethod.onSuccess(callback, data)
        } else {
            jsBridgeMethod.onFailure(callback, errCode, "", data)
        }
    }
}
