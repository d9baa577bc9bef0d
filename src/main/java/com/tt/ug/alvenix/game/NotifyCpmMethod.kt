/*
 * Receives a CPM report from web content, converts its "data" map to JSON and forwards either a
 * CPM value or an error to the AlveNixManager singleton. The numeric "result" field picks the
 * branch: 1 carries a "cpm" string, 0 carries an "error" object, and -1 reports a fixed error.
 * Only missing or unconvertible data fails the bridge call. Otherwise the JS caller gets success
 * once the manager has been notified, whatever the CPM outcome.
 */
package com.tt.ug.alvenix.game

import android.text.TextUtils
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import bridge.method.registry.json.BridgeJson
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import java.util.LinkedHashMap
import org.json.JSONException
import org.json.JSONObject

class NotifyCpmMethod : JsBridgeMethod() {
    override fun getName(): String {
        return "alvenixNotifyCpm"
    }

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "$name called with params $params")
        val data = params.getMap("data")
        // Converting only when the map exists leaves dataObj null for absent data, so both cases
        // share the failure reply below.
        val dataObj = if (data != null) BridgeJson.toJsonObject(data) else null
        if (dataObj == null) {
            val map: MutableMap<String, Any> = LinkedHashMap()
            try {
                map["error_code"] = 90031
                map["error_msg"] = "input_params_empty"
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The bridge failure code is 2, and the extra map carries error_code 90031 for the
            // caller.
            onFailure(callback, 2, "data empty", map)
            return
        }
        // Defaulting to -1 sends a missing or non-numeric result to the -1 branch. Values other
        // than 1, 0 or -1 notify nothing but still reply success.
        val result = dataObj.optInt("result", -1)
        if (result == 1) {
            val cpm = dataObj.optString("cpm")
            if (cpm.isNotEmpty()) {
                val value = JSONObject()
                value.put("return_value", cpm)
                // The cpm string is wrapped under "return_value" before conversion. A converted
                // value of 0 counts as no value and is reported as error 90002.
                val `val` = AlveNixUtils.getCpmReturnValue(value)
                val bizExtraSrc = dataObj.optString("biz_extra")
                var bizExtra: JSONObject? = null
                // biz_extra is optional. Unparseable JSON leaves bizExtra null rather than failing
                // the call.
                if (!TextUtils.isEmpty(bizExtraSrc)) {
                    try {
                        bizExtra = JSONObject(bizExtraSrc)
                    } catch (e: JSONException) {
                        // ignore
                    }
                }
                if (`val` != 0) {
                    AlveNixManager.getInstance().notifyCpmResult(`val`, bizExtra)
                } else {
                    AlveNixManager.getInstance().notifyCpmError(90002, "data empty")
                }
            } else {
                AlveNixManager.getInstance().notifyCpmError(90002, "data empty")
            }
        } else if (result == 0) {
            // If "error" is absent, the manager is not notified at all.
            val error = dataObj.optJSONObject("error")
            if (error != null) {
                val errorCode = error.optString("error_code")
                val errorMsg = error.optString("error_msg")
                try {
                    // error_code arrives as a string. A non-numeric value such as "abc" falls back
                    // to 90002, and any exception from the manager is swallowed so the reply below
                    // still goes out.
                    AlveNixManager.getInstance().notifyCpmError(errorCode.toIntOrNull() ?: 90002, errorMsg)
                } catch (ignore: java.lang.Exception) {
                }
            }
        } else if (result == -1) {
            AlveNixManager.getInstance().notifyCpmError(90002, "result code = -1")
        }
        onSuccess(callback, LinkedHashMap(), "success")
    }
}
