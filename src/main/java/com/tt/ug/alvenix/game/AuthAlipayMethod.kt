/*
 * Exposes an Alipay authorization call to the hybrid web bridge. handle logs the call and reads
 * auth_info. If the Alipay package is not enabled, it fails at once with a fixed error map.
 * Otherwise it hands an AlipayAuthTask to TaskExecutor and returns without answering the page. The
 * task calls AlveNixConfigManager.authAlipay, whose JsonThrowingCallback answers the bridge
 * callback through onFailure with the error code and message, or through onSuccess with the result
 * fields.
 */
package com.tt.ug.alvenix.game

import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import api.reward.callback.JsonThrowingCallback
import org.json.JSONException
import org.json.JSONObject

class AuthAlipayMethod : JsBridgeMethod() {

    override fun getName(): String = "alvenixAuthAlipay"

    override fun handle(
        params: BridgeParams,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        Logger2.logDebug("js-bridge", "$name called with params $params")

        val authInfo = params.getString("auth_info")

        if (!AppLaunchUtils.isPackageEnabled("com.eg.android.AlipayGphone")) {
            val resultMap: MutableMap<String, Any?> = LinkedHashMap()
            try {
                resultMap["error_code"] = 90021
                resultMap["error_msg"] = "wx_not_install"
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The code argument is 0 and the message is empty, so the page has to read error_code
            // and error_msg from the map to learn why the call failed.
            onFailure(callback, 0, "", resultMap)
            return
        }

        TaskExecutor.execute(AlipayAuthTask(authInfo, callback))
    }

    /**
     * The class is inner so that run and its anonymous callback can reach the outer method's
     * onFailure and onSuccess. It carries authInfo and callback itself, so running the task needs
     * nothing from handle's scope.
     */
    inner class AlipayAuthTask(
        private val authInfo: String,
        private val callback: XBridgeMethod.Callback
    ) : Runnable {
        override fun run() {
            AlveNixConfigManager.getInstance()
                .authAlipay(authInfo, object : JsonThrowingCallback {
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
                        // Each top-level key of the result is copied into the map unchanged, so
                        // nested objects stay JSONObject values, and an empty result gives an
                        // empty success map.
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
