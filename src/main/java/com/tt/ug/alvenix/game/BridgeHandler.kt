/*
 * Sets up the ByteBridge-based JavaScript bridge and attaches it to individual WebViews. init runs
 * first: it installs a BridgeService whose config follows the debug flag, starts ByteBridge and
 * registers the send-event methods globally. bind then gives each WebView a random container ID
 * and hooks a JsCallInterceptor into its JavaScript interface. It also builds a per-WebView
 * ContextProviderFactory holding the container ID, an EventSender, the Context and the WebView,
 * and registers the requested methods and events. Finally it passes a JsBridgeAdapter and a
 * BridgeCallListener to EventSubscription. The webViewIds map links each WebView to its container
 * ID so unbind can remove that container from EventCenter.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.text.TextUtils
import android.webkit.WebView
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.event.EventCenter
import com.bytedance.sdk.bytebridge.base.BridgeService
import com.bytedance.sdk.bytebridge.base.ByteBridge
import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext
import com.bytedance.sdk.bytebridge.base.dynamic.JsCallHandler
import com.bytedance.sdk.bytebridge.base.dynamic.JsCallInterceptor
import com.bytedance.sdk.bytebridge.base.model.BridgeConfig
import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult
import com.bytedance.sdk.bytebridge.web.conduct.IJsLoadUrlResult
import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID
import bridge.method.registry.BridgeMethodRegistry
import bridge.method.registry.BridgeParams
import sdk.bridge.core.runtime.adapter.impl.EventSubscription
import sdk.bridge.core.runtime.adapter.impl.callback.CallListener
import sdk.bridge.core.runtime.adapter.impl.callback.ResultAdapter
import sdk.bridge.core.runtime.adapter.impl.params.JsonBridgeParams
import sdk.bridge.core.registry.context.ContainerContext
import sdk.bridge.core.registry.event.LightEvent
import dalnelio.event.method.SendEventLightMethod
import dalnelio.event.method.SendEventLegacyMethod
import dalnelio.event.method.SendEventMethod
import sdk.bridge.core.runtime.provider.factory.ContextProviderFactory

object BridgeHandler {

    private const val TAG = "BridgeHandler"

    // 记录WebView实例和对应的ID
    private val webViewIds = mutableMapOf<WebView, String>()

    private const val EVENT_NAME_KEY = "eventName"
    /**
     * Bridge call name that BridgeCallListener watches so that events subscribed from JS get
     * registered.
     */
    private const val SUBSCRIBE_EVENT_NAME = "x.subscribeEvent"

    @JvmStatic
    fun init() {
        // The custom service is installed before initByteBridge runs, and its config comes from
        // createBridgeConfig.
        ByteBridge.custom(object : BridgeService() {
            override fun initBridgeConfig(): BridgeConfig {
                return createBridgeConfig()
            }
        })
        ByteBridge.initByteBridge()

        BridgeMethodRegistry.registerMethod(SendEventMethod::class.java)
        BridgeMethodRegistry.registerMethod(SendEventLegacyMethod::class.java)

        BridgeMethodRegistry.registerMethod(SendEventLightMethod::class.java)
    }

    private fun createBridgeConfig(): BridgeConfig {
        // Debug output follows AlveNixConfigManager's debug flag, namespaces are not ignored, and
        // the cost of successful calls is recorded.
        return BridgeConfig.Builder()
            .isDebug(AlveNixConfigManager.getInstance().debugMode)
            .setIgnoreNameSpace(false)
            .callSuccessCostEnable(true)
            .build()
    }

    fun bind(context: Context, webView: WebView, methods: Set<Class<out XBridgeMethod>>, events: Set<String>, base: ContextProviderFactory?) {
        // A new UUID is made on every call, so rebinding the same WebView gives it a new container
        // ID.
        val containerId = UUID.randomUUID().toString()
        webViewIds[webView] = containerId
        BridgeHandler.bindInner(context, webView, methods, events, containerId, base)
    }

    private fun bindInner(context: Context, webView: WebView, methods: Set<Class<out XBridgeMethod>>, events: Set<String>, containerId: String, base: ContextProviderFactory?) {

        // The setup runs in four timed phases, and each phase's cost in milliseconds is logged.
        var currentTimeMillis = System.currentTimeMillis()
        var inst = JsCallInterceptor()
        JsBridge.addInterceptor(webView, inst)
        // Delegate the JavaScript interface of the WebView after registering the interceptor
        JsBridge.delegateJavaScriptInterface(webView)
        Logger2.logDebug(TAG, "bind jsb inner 1 cost " + (System.currentTimeMillis() - currentTimeMillis))
        // 分别为每个webView 注入对应的containerId及webView
        currentTimeMillis = System.currentTimeMillis()
        // Each WebView gets its own factory, so a method resolves the container ID, event
        // delegate, Context and WebView of the page that called it.
        var contextProviderFactory = ContextProviderFactory().apply {
            bind(ContainerContext::class.java, AlvenixContainerIDProvider(containerId))
            bind(XBridgeMethod.EventDelegate::class.java, EventSender(webView))
            register(Context::class.java, context)
            register(WebView::class.java, webView)
        }
        Logger2.logDebug(TAG, "bind jsb inner 2 cost " + (System.currentTimeMillis() - currentTimeMillis))
        // register methods & events
        currentTimeMillis = System.currentTimeMillis()
        // Lets EventSubscription register Java handlers on this WebView's interceptor and deliver
        // results back to JS.
        var adapter = JsBridgeAdapter(inst)
        // Methods are registered in the global registry with XBridgePlatformType.ALL, not only for
        // this WebView.
        methods.forEach { method ->
            BridgeMethodRegistry.registerMethod(method, XBridgePlatformType.ALL)
        }
        events.forEach { eventName ->
            JsBridge.registerEvent(eventName, "public")
        }
        // With a null base nothing is attached, and that null is passed on to
        // EventSubscription.register below.
        base?.attach(contextProviderFactory)
        Logger2.logDebug(TAG, "bind jsb inner 3 cost " + (System.currentTimeMillis() - currentTimeMillis))
        currentTimeMillis = System.currentTimeMillis()
        EventSubscription.register(base, adapter, BridgeCallListener())
        Logger2.logDebug(TAG,
            "bind jsb inner 4 cost " + (System.currentTimeMillis() - currentTimeMillis)
        )
    }

    private fun unbind(webview: WebView) {
        // remove returns null for a WebView that was never bound, so unbind then does nothing.
        webViewIds.remove(webview)?.apply {
            EventCenter.unregisterContainer(this)
        }
    }

    @Throws(JSONException::class)
    private fun publishEvent(event: LightEvent) {
        EventCenter.enqueueEvent(event)
    }

    class JsBridgeAdapter(private val jsCallInterceptor: JsCallInterceptor): ResultAdapter {
        override fun invokeJsCallback(context: AbsBridgeContext, result: JSONObject) {
            context.monitorAndCallback(BridgeSyncResult.createSyncResult(result))
        }

        override fun registerJavaMethod(method: XBridgeMethod, func: JsCallHandler) {
            // Each Java method is registered under its name, with a privilege string derived from
            // its access level.
            jsCallInterceptor.registerJsHandlerWithPrivilege(method.getName(), func, method.accessName())
        }

        // Maps the method's access level to the privilege name used by the interceptor
        private fun XBridgeMethod.accessName(): String {
            // For example, PROTECT maps to "protected"; any access value other than the three
            // listed throws IllegalArgumentException.
            return when (getAccess()) {
                XBridgeMethod.Access.PUBLIC -> "public"
                XBridgeMethod.Access.PROTECT -> "protected"
                XBridgeMethod.Access.PRIVATE -> "private"
                else -> throw IllegalArgumentException(
                    "Unsupported method access type " + getAccess() + ", only support [" +
                        XBridgeMethod.Access.PUBLIC + "\u3001" + XBridgeMethod.Access.PROTECT + "\u3001" +
                        XBridgeMethod.Access.PRIVATE + "] now"
                )
            }
        }

    }

    class BridgeCallListener : CallListener {
        override fun onCall(params: JSONObject?, context: AbsBridgeContext) {
            // For x.subscribeEvent calls with a non-empty eventName, that event is registered as
            // public before the call is logged; other calls are only logged.
            if (TextUtils.equals(context.name, SUBSCRIBE_EVENT_NAME)) {
                val eventName = params?.optString(EVENT_NAME_KEY)
                if (!TextUtils.isEmpty(eventName)) {
                    JsBridge.registerEvent(eventName!!, "public")
                }
            }
            Logger2.logDebug(TAG, "jsCall ${context.name} -> params = $params")
        }

        override fun onPostCall(method: XBridgeMethod, result: MutableMap<String, Any>) {
            // The result map is turned into a JSONObject only to log it.
            Logger2.logDebug(TAG, "jsCall ${method.getName()} -> result = ${JSONObject(result)}")
        }

        private fun registerSubscription(params: JSONObject?, context: AbsBridgeContext) {
            if (TextUtils.equals(context.name, SUBSCRIBE_EVENT_NAME)) {
                val eventName = params?.optString(EVENT_NAME_KEY)
                if (TextUtils.isEmpty(eventName)) {
                    return
                }
                JsBridge.registerEvent(eventName!!, "public")
            }
        }
    }

    class AlvenixContainerIDProvider(private val id:String): ContainerContext {
        /**
         * Returns the ID that bindInner created for this WebView's container.
         */
        override fun provideContainerID() = id
    }

    class EventSender(private val webView: WebView) : XBridgeMethod.EventDelegate {
        /**
         * Null params are replaced with empty JSON params, so toMap always has an object to work
         * on; the log still shows the original, possibly null, value.
         */
        @Throws(JSONException::class)
        override fun sendJsEvent(eventName: String, params: BridgeParams?) {
            val parameters = params ?: JsonBridgeParams(JSONObject())
            Logger2.logDebug(TAG, "sendEvent: eventName=$eventName, params=$params")
            JsBridge.sendEvent(eventName, parameters.toMap(), webView, sendEventCallback)
        }

        /**
         * The load status and value are logged only while debug mode is on.
         */
        private val sendEventCallback = object: IJsLoadUrlResult {
            override fun loadUrlResult(status: Int, value: String?) {
                if (AlveNixConfigManager.getInstance().debugMode) {
                    Logger2.logDebug(TAG,"SendEvent status = $status value = $value")
                }
            }
        }
    }
}
