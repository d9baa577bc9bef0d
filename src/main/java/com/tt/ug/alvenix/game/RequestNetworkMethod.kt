/*
 * Lets web content run an HTTP request through native code. handle first checks that the host
 * supplies a Context. It then reads method, url, params and body_content_type from "data", builds
 * a NetworkRequest with a callback and hands it to NetworkClient.execute. The bridge reply is sent
 * later from that callback. Success wraps the parsed response under "res_data" with error_code
 * 200. Failure copies the client's code and message into the extra map.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import bridge.method.registry.BridgeParams
import bridge.method.registry.json.BridgeJson
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import java.util.LinkedHashMap
import org.json.JSONObject

class RequestNetworkMethod : JsBridgeMethod() {
    override fun getName(): String {
        return "alvenixRequestNetwork"
    }

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val ctxFactory = contextProviderFactory
        if (ctxFactory != null) {
            // ctx only confirms the host supplied a Context; it is not passed into the request.
            val ctx = ctxFactory.provideInstance(Context::class.java)
            if (ctx != null) {
                val data = params.getMap("data")
                val dataObj = if (data != null) BridgeJson.toJsonObject(data) else null
                if (dataObj == null) {
                    onFailure(callback, 0, "data empty")
                    return
                }
                val method = dataObj.optString("method")
                val url = dataObj.optString("url")
                // optString turns a nested JSON object into its text, and absent fields become "".
                val paramsObj = dataObj.optString("params")
                val bodyContentType = dataObj.optString("body_content_type")
                Logger2.logDebug("js-bridge", "$name called with params url=$url, method=$method, params=$paramsObj, content_type=$bodyContentType")
                val request = NetworkRequest(url, method, paramsObj, bodyContentType, object : NetworkRequest.Callback {
                    override fun onSuccess(response: String) {
                        try {
                            val resp: MutableMap<String, Any> = LinkedHashMap()
                            resp["error_code"] = 200
                            resp["error_message"] = "success"
                            // JSONObject(response) throws for a body that is not a JSON object,
                            // such as an array or plain text. The catch turns that into a failure
                            // carrying the exception text.
                            resp["res_data"] = JSONObject(response)
                            // The qualified this is needed because this anonymous callback has its
                            // own onSuccess and onFailure, which would otherwise be called instead
                            // of the bridge ones.
                            this@RequestNetworkMethod.onSuccess(callback, resp)
                            Logger2.logDebug("js-bridge", this@RequestNetworkMethod.name + " onsuccess " + response)
                        } catch (e: Throwable) {
                            this@RequestNetworkMethod.onFailure(callback, 0, e.toString())
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String) {
                        Logger2.logDebug("js-bridge", this@RequestNetworkMethod.name + " onFail " + errorCode + " " + errorMessage)
                        val resp: MutableMap<String, Any> = LinkedHashMap()
                        resp["error_code"] = errorCode
                        resp["error_message"] = errorMessage
                        // The bridge-level code is always 0 here; the client's error code travels
                        // only inside the extra map.
                        this@RequestNetworkMethod.onFailure(callback, 0, "request failed", resp)
                    }
                })
                // The request's outcome arrives through the callback above. Returning keeps the
                // fallback failure from being sent too.
                NetworkClient.execute(request)
                return
            }
        }
        onFailure(callback, 0, "context not provided in host")
    }

    override fun getAccess(): XBridgeMethod.Access {
        return XBridgeMethod.Access.PUBLIC
    }
}
