// Stands in for ByteBridge's per-page handler table (com.bytedance.sdk.bytebridge, vendor, not served): the
// native handlers one WebView's page may call by name, each with its privilege.
package com.bytedance.sdk.bytebridge.base.dynamic

import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext
import org.json.JSONObject

fun interface JsCallHandler {
    fun onJsCall(context: AbsBridgeContext, params: JSONObject)
}

class JsCallInterceptor {
    internal val handlers = HashMap<String, Pair<JsCallHandler, String>>()

    fun registerJsHandlerWithPrivilege(name: String, handler: JsCallHandler, privilege: String) {
        handlers[name] = handler to privilege
    }
}
