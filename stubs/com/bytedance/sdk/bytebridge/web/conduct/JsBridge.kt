// Stands in for ByteBridge's web side (com.bytedance.sdk.bytebridge, a vendor library not served): it carries a
// page's calls to the native handlers registered for its WebView, their answers back, and native events to the
// page. Own code, written from the project's calls.
//
// The page's side runs in the page's own script, which the browser engine runs and the JVM can't; it talks to
// this bridge in plain messages (JSON objects), in the fields the project's own scheme parser reads:
// - a call:     {"__msg_type": "call", "func": name, "params": {...}, "__callback_id": id}
// - an answer:  {"__msg_type": "callback", "__callback_id": id, "__params": {"code": 1, "msg": ..., "data": {...}}}
// - an event:   {"__msg_type": "event", "__event_id": name, "__params": {...}}
// The page sends a call with `JS2NativeBridge.call("<JSON>")`, the JavaScript interface this bridge adds to the
// WebView; the bridge sends to the page by running `window.JSBridge && JSBridge.onNativeMessage(<JSON>)` through
// evaluateJavascript, on the main thread. A call is answered once; a name no handler has gets code -2; an event not
// registered is not sent.
package com.bytedance.sdk.bytebridge.web.conduct

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.bytedance.sdk.bytebridge.base.ByteBridge
import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext
import com.bytedance.sdk.bytebridge.base.dynamic.JsCallInterceptor
import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult
import org.json.JSONObject
import java.util.WeakHashMap

object JsBridge {
    const val INTERFACE_NAME = "JS2NativeBridge"
    private val interceptors = WeakHashMap<WebView, MutableList<JsCallInterceptor>>()
    private val events = HashMap<String, String>()
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    @Synchronized
    fun addInterceptor(webView: WebView, interceptor: JsCallInterceptor) {
        interceptors.getOrPut(webView) { ArrayList() }.add(interceptor)
    }

    /** Gives the page its entry: the JavaScript interface its script sends calls through. */
    @JvmStatic
    fun delegateJavaScriptInterface(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(PageEntry(webView), INTERFACE_NAME)
    }

    @JvmStatic
    @Synchronized
    fun registerEvent(eventName: String, privilege: String) {
        events[eventName] = privilege
    }

    @JvmStatic
    @JvmOverloads
    fun sendEvent(eventName: String, params: JSONObject, webView: WebView, result: IJsLoadUrlResult? = null) {
        if (!synchronized(this) { events.containsKey(eventName) }) {
            result?.loadUrlResult(0, "event $eventName not registered")
            return
        }
        send(webView, JSONObject().put("__msg_type", "event").put("__event_id", eventName).put("__params", params), result)
    }

    @JvmStatic
    @JvmOverloads
    fun sendEvent(eventName: String, params: Map<String, Any?>, webView: WebView, result: IJsLoadUrlResult? = null) =
        sendEvent(eventName, JSONObject(params), webView, result)

    private fun send(webView: WebView, message: JSONObject, result: IJsLoadUrlResult?) = onMain {
        webView.evaluateJavascript("window.JSBridge && JSBridge.onNativeMessage($message)") { value ->
            result?.loadUrlResult(1, value)
        }
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else main.post(block)
    }

    /** One call from the page: the handler registered for its WebView runs on the main thread. */
    private fun call(webView: WebView, message: JSONObject) {
        val name = message.optString("func")
        val context = PageCallContext(name, message.optString("__callback_id"), webView)
        if (ByteBridge.config.debug) Log.d("ByteBridge", "call $message")
        val handler = synchronized(this) { interceptors[webView]?.firstNotNullOfOrNull { it.handlers[name] } }
        if (handler == null) {
            context.monitorAndCallback(BridgeSyncResult.createSyncResult(JSONObject().put("code", -2).put("msg", "$name not found")))
            return
        }
        handler.first.onJsCall(context, message.optJSONObject("params") ?: JSONObject())
    }

    /** A call has one answer: the page's callback for its id is gone once answered, so a later one is dropped. */
    private class PageCallContext(name: String, val callbackId: String, val webView: WebView) : AbsBridgeContext(name) {
        private var answered = false

        override fun monitorAndCallback(result: BridgeSyncResult) {
            if (answered) return
            answered = true
            send(webView, JSONObject().put("__msg_type", "callback").put("__callback_id", callbackId).put("__params", result.data), null)
        }
    }

    class PageEntry(private val webView: WebView) {
        @JavascriptInterface
        fun call(message: String) {
            val json = JSONObject(message)
            main.post { call(webView, json) }
        }
    }
}
