/*
 * Answers the "alvenixIsLogin" bridge call with the config manager's login flag, logging each call
 * first.
 */
package com.tt.ug.alvenix.game

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import org.json.JSONException

class AlvenixIsLoginMethod : JsBridgeMethod() {

    override fun getName(): String {
        return "alvenixIsLogin"
    }

    override fun handle(
        params: BridgeParams,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        Logger2.logDebug("js-bridge", "${getName()} called with params $params")
        val jsonObject: MutableMap<String, Any> = mutableMapOf()
        try {
            val isLogin = AlveNixConfigManager.getInstance().isLogin
            // The flag is sent as a number, so a logged-in user yields {"is_login": 1} and any
            // other state yields 0.
            jsonObject["is_login"] = if (isLogin) 1 else 0
            onSuccess(callback, jsonObject, "success")
        } catch (e: JSONException) {
            // Failure uses code 0 and the exception message, or an empty string when the exception
            // has none.
            onFailure(callback, 0, e.message ?: "")
        }
    }
}
