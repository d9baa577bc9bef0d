/*
 * Forwards a common call from the page to CommonManager. The "data" map is turned into a JSON
 * object and dispatched with the "type" string, and the caller then gets a success or an error
 * reply.
 */
package com.tt.ug.alvenix.game

import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import bridge.method.registry.json.BridgeJson
import app.task.common.CommonManager
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import org.json.JSONException

/**
 * Passes the data of a common call on to the handler for its type.
 */
class AlveNixCommonCallMethod : JsBridgeMethod() {
    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val json = params.getMap("data")?.let { BridgeJson.toJsonObject(it) }
        // A missing "data" map fails with code 2 and an error_code 90031 / input_params_empty
        // payload, and nothing is dispatched.
        if (json == null) {
            val result = mutableMapOf<String, Any>()
            try {
                result["error_code"] = 90031
                result["error_msg"] = "input_params_empty"
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            onFailure(callback, 2, "data empty", result)
            return
        }
        val type2 = params.getString("type")
        val length = type2.length
        // An empty type skips the dispatch, but the caller still gets success.
        if (length > 0) {
            CommonManager.instance.dispatchCall(type2, json)
        }
        onSuccess(callback, mutableMapOf(), "success")
    }

    override fun getName(): String {
        return "alvenixCommonCall"
    }
}
