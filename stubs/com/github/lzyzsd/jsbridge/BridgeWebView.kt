// Stands in for the JsBridge library (com.github.lzyzsd:JsBridge, served only by JitPack): a WebView that lets the
// page and the app call each other's handlers by name. Own code, written from the app's calls.
//
// The page's side runs in the page's own script, which the browser engine runs and the JVM can't; it talks to
// this bridge in plain messages (JSON objects):
// - a call:   {"handlerName": name, "data": text, "callbackId": id}   (callbackId only when an answer is wanted)
// - an answer: {"responseId": id, "responseData": text}
// The page sends a message by navigating to MESSAGE_URL + the URI-encoded JSON (encodeURIComponent); the WebView
// hands that URL to its client's shouldOverrideUrlLoading ([BridgeWebViewClient]), which gives it to
// [BridgeWebView.handleMessageUrl]. The app sends a message to the page by running
// `WebViewJavascriptBridge.onNativeMessage("<JSON>")` through evaluateJavascript, on the main thread.
package com.github.lzyzsd.jsbridge

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.WebView
import org.json.JSONObject

/** A native handler the page calls by name; it answers through [function] (when the page wants an answer). */
fun interface BridgeHandler {
    fun handler(data: String?, function: CallBackFunction)
}

/** An answer: a handler's answer to the page, or the page's answer to a [BridgeWebView.callHandler]. */
fun interface CallBackFunction {
    fun respond(data: String?)
}

open class BridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private val handlers = HashMap<String, BridgeHandler>()
    private val pendingAnswers = HashMap<String, CallBackFunction>()
    private var lastCallbackId = 0L
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        settings.javaScriptEnabled = true
        webViewClient = BridgeWebViewClient(this)
    }

    /** The page's calls of [handlerName] go to [handler] from now on. */
    fun registerHandler(handlerName: String, handler: BridgeHandler) {
        handlers[handlerName] = handler
    }

    /** Calls the page's handler [handlerName] with [data]; the page's answer goes to [callBack]. */
    fun callHandler(handlerName: String, data: String?, callBack: CallBackFunction?) {
        val message = JSONObject().put("handlerName", handlerName).put("data", data)
        if (callBack != null) {
            val callbackId = "native_cb_${++lastCallbackId}"
            pendingAnswers[callbackId] = callBack
            message.put("callbackId", callbackId)
        }
        sendToPage(message)
    }

    /**
     * Takes one message the page sent through the bridge's URL: a call runs the registered handler (a name
     * nothing registered is dropped), an answer goes to the call that waits for it. False for any other URL.
     */
    fun handleMessageUrl(url: String): Boolean {
        if (!url.startsWith(MESSAGE_URL)) return false
        val message = JSONObject(Uri.decode(url.substring(MESSAGE_URL.length)))
        val responseId = message.optString("responseId")
        if (responseId.isNotEmpty()) {
            pendingAnswers.remove(responseId)?.respond(message.text("responseData"))
            return true
        }
        val handler = handlers[message.optString("handlerName")] ?: return true
        val callbackId = message.optString("callbackId")
        handler.handler(message.text("data")) { answer ->
            if (callbackId.isNotEmpty()) {
                sendToPage(JSONObject().put("responseId", callbackId).put("responseData", answer))
            }
        }
        return true
    }

    private fun sendToPage(message: JSONObject) {
        val script = "WebViewJavascriptBridge.onNativeMessage(${JSONObject.quote(message.toString())})"
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null)
        } else {
            mainHandler.post { evaluateJavascript(script, null) }
        }
    }

    /** A field as text: a string as it is, an object or array as its JSON; null when absent. */
    private fun JSONObject.text(key: String): String? = if (isNull(key)) null else get(key).toString()

    companion object {
        const val MESSAGE_URL = "jsbridge://message/"
    }
}
