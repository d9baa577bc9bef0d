package sdk.bridge.core.runtime.adapter.impl

import bridge.method.registry.BridgeMethodRegistry
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.sdk.bytebridge.base.dynamic.JsCallHandler
import hybrid.bridge.core.api.method.JsBridgeMethod
import sdk.bridge.core.runtime.adapter.impl.callback.CallListener
import sdk.bridge.core.runtime.adapter.impl.callback.ResultAdapter
import sdk.bridge.core.runtime.adapter.impl.params.JsonBridgeParams
import sdk.bridge.core.runtime.provider.factory.ContextProviderFactory

/**
 * Subscribes one page to the web methods of the shared registry: each gets its own instance, which
 * reads the page's providers from [base]; a page's call runs it with the call's params, and its
 * answer goes back to the page through the adapter.
 */
object EventSubscription {
    @JvmStatic
    fun register(base: ContextProviderFactory?, adapter: ResultAdapter, listener: CallListener) {
        val methods = BridgeMethodRegistry.INSTANCE.getMethods(XBridgePlatformType.WEB, "DEFAULT") ?: return
        for (clazz in methods.values) {
            val method = clazz.newInstance()
            (method as? JsBridgeMethod)?.contextProviderFactory = base
            adapter.registerJavaMethod(method, JsCallHandler { context, params ->
                listener.onCall(params, context)
                method.handle(JsonBridgeParams(params), XBridgeMethod.Callback { result ->
                    listener.onPostCall(method, result)
                    adapter.invokeJsCallback(context, org.json.JSONObject(result))
                }, XBridgePlatformType.WEB)
            })
        }
    }
}
