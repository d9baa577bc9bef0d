/*
 * Exposes WeChat authorization to the hybrid web bridge. handle logs the call and answers at once
 * with a fixed error map when the WeChat package is not enabled. Otherwise it hands a WxAuthTask
 * to TaskExecutor. The task calls AlveNixConfigManager.authWechat, which takes no input from the
 * page, and maps its JsonThrowingCallback onto the bridge callback. onFailed becomes onFailure
 * with error_code and error_msg, and onSuccess forwards the result fields.
 */
package com.tt.ug.alvenix.game

import hybrid.bridge.core.api.method.JsBridgeMethod
import bridge.method.registry.BridgeParams
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import api.reward.callback.JsonThrowingCallback
import org.json.JSONException
import org.json.JSONObject

class AuthWxMethod : JsBridgeMethod() {

    override fun getName(): String = "alvenixAuthWX"

    override fun handle(
        params: BridgeParams,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        Logger2.logDebug("js-bridge", "$name called with params $params")

        if (!AppLaunchUtils.isPackageEnabled("com.tencent.mm")) {
            val resultMap: MutableMap<String, Any?> = LinkedHashMap()
            try {
                resultMap["error_code"] = 90021
                resultMap["error_msg"] = "wx_not_install"
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Code 0 and an empty message are passed here, and the error details travel only in
            // the map.
            onFailure(callback, 0, "", resultMap)
            return
        }

        TaskExecutor.execute(WxAuthTask(callback))
    }

    inner class WxAuthTask(private val callback: XBridgeMethod.Callback) :
        Runnable {
        override fun run() {
            AlveNixConfigManager.getInstance().authWechat(object : JsonThrowingCallback {
                override fun onFailed(errCode: Int, errMsg: String) {
                    val resultMap: MutableMap<String, Any?> = LinkedHashMap()
                    try {
                        resultMap["error_code"] = errCode
                        resultMap["error_msg"] = errMsg
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    onFailure(callback, 0, "", resultMap)
                }

                override fun onSuccess(result: JSONObject) {
                    val resultMap: MutableMap<String, Any?> = LinkedHashMap()
                    // Each top-level key is copied as is, in the order that keys() yields them.
                    for (key in result.keys()) {
                        val value = result[key]
                        resultMap[key] = value
                    }
                    onSuccess(callback, resultMap)
                }
            })
        }
    }
}
