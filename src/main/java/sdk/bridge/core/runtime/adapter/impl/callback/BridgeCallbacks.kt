package sdk.bridge.core.runtime.adapter.impl.callback

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext
import com.bytedance.sdk.bytebridge.base.dynamic.JsCallHandler
import org.json.JSONObject

/** Hears each call from a page before its method runs, and each answer after. */
interface CallListener {
    fun onCall(params: JSONObject?, context: AbsBridgeContext)
    fun onPostCall(method: XBridgeMethod, result: MutableMap<String, Any>)
}

/** Joins the methods to one page's bridge: registers them, and carries their answers back. */
interface ResultAdapter {
    fun invokeJsCallback(context: AbsBridgeContext, result: JSONObject)
    fun registerJavaMethod(method: XBridgeMethod, func: JsCallHandler)
}
