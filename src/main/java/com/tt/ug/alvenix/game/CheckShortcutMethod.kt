/*
 * Reports whether a pinned shortcut can be created, based on ShortcutHelper.checkPinStatus for the
 * shortcut id alveNixShortcut. The raw status code and the SDK level are returned alongside.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.os.Build
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

class CheckShortcutMethod : JsBridgeMethod() {
    /**
     * getName returns this value, so the method's bridge name is isSupportShortcut.
     */
    private val methodName = "isSupportShortcut"

    override fun handle(
        params: BridgeParams,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        Logger2.logDebug("js-bridge", "$name called with params $params")

        val contextProviderFactory = contextProviderFactory
        if (contextProviderFactory == null) {
            onFailure(callback, 0, "context not provided in host")
            return
        }

        val context = contextProviderFactory.getProvider(Context::class.java)
        if (context == null) {
            onFailure(callback, 0, "context not provided in host")
            return
        }

        val code = ShortcutHelper.checkPinStatus(context, "alveNixShortcut")
        Logger2.logInfo("CheckSupportShortcutMethod", "isSupportCreateShortcut : $code")
        val resultMap: MutableMap<String, Any?> = LinkedHashMap()
        // isSupport starts as false so that every code except 0 reports no support.
        resultMap["isSupport"] = false
        resultMap["osVersion"] = Build.VERSION.SDK_INT
        resultMap["code"] = code

        // Code 0 sets isSupport to true. Code -2 leaves it false and adds shortcutExist. Any other
        // code returns only isSupport false, osVersion and code.
        when (code) {
            0 -> {
                resultMap["isSupport"] = true
            }

            // -2: the shortcut already exists
            -2 -> {
                resultMap["shortcutExist"] = true
            }
        }

        onSuccess(callback, resultMap, "success")
    }

    override fun getName(): String = methodName
}
