/*
 * Handles bridge URLs that a web view loads. handleSchema checks the URL against two configured
 * scheme prefixes and passes it to dispatchSchema. A flush URL only makes native code run the
 * page's _fetchQueue function through a javascript: URL. A fetch-queue URL carries a scene name
 * and a Base64 JSON array, which parseFetchQueue turns into call records; handleSchema hands each
 * record to JsBridge.onJsbridgeRequest.
 */
package jsbridge.scheme

import android.text.TextUtils
import android.util.Base64
import app.bridge.core.jsbridge.common.config.BridgeConfig2
import app.bridge.core.jsbridge.common.config.BridgeLogger
import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import com.bytedance.sdk.bytebridge.web.context.IWebView
import com.bytedance.sdk.bytebridge.web.widget.JsCallOriginInfo
import com.bytedance.sdk.bytebridge.web.widget.JsCallType
import org.json.JSONArray

object BridgeSchemeHandler {

    fun isSchemeUrl(url: String): Boolean {
        return url.startsWith(BridgeConfig2.flushScheme()) || url.startsWith(BridgeConfig2.fetchQueueScheme())
    }

    /**
     * Returns true when the URL matches a bridge prefix and no exception is raised. A flush URL
     * also returns true although no calls are forwarded, because dispatchSchema returns null for
     * it.
     */
    fun handleSchema(webView: IWebView, url: String): Boolean {
        BridgeLogger.log("ByteBridgeSchemaMessage", " handleSchema url = $url")
        try {
            if (!isSchemeUrl(url)) {
                return false
            }
            val jsCallOriginInfo = dispatchSchema(webView, url)
            jsCallOriginInfo?.forEach {
                JsBridge.onJsbridgeRequest(webView, it)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    // Expected format: <fetchQueueScheme><sceneName>&<base64 JSON array of calls>
    fun parseFetchQueue(data: String): List<JsCallOriginInfo> {
        val jsCallOriginInfoList: MutableList<JsCallOriginInfo> = ArrayList<JsCallOriginInfo>()
        val sIndex = BridgeConfig2.fetchQueueScheme().length
        // The search starts after the prefix, so the scene name is the text between the end of the
        // prefix and the first separator. A result of -1 means there is no separator, and the list
        // stays empty.
        val index = data.indexOf(38.toChar(), sIndex)
        if (index > 0) {
            val sceneName = data.substring(sIndex, index)
            val msg = data.substring(index + 1)
            // Only the SCENE_FETCHQUEUE scene with a nonempty payload is decoded; any other input
            // yields an empty list.
            if (sceneName.equals("SCENE_FETCHQUEUE") && msg.isNotEmpty()) {
                try {
                    val bytes = Base64.decode(msg, Base64.NO_WRAP)
                    val cData = String(bytes, Charsets.UTF_8)
                    val jsonArray = JSONArray(cData)
                    for (i in 0 until jsonArray.length()) {
                        val item = jsonArray.getJSONObject(i)
                        val jsFunction = item.optString("func")
                        val callMsgType = item.optString("__msg_type")
                        // Items that lack a message type or a func name, and items typed event,
                        // are skipped.
                        if (!TextUtils.isEmpty(callMsgType) && "event" != callMsgType && !TextUtils.isEmpty(
                                jsFunction
                            )
                        ) {
                            val originInfo = JsCallOriginInfo(
                                item,
                                jsFunction,
                                JsCallType.JS_SCHEME
                            )
                            jsCallOriginInfoList.add(originInfo)
                        }
                    }
                } catch (e: Exception) {
                    // A decode or JSON failure keeps the items added before it. For example, if
                    // item 3 of 5 is not an object, items 1 and 2 are still returned.
                    val errorMsg = "failed to parse jsbridge msg queue $msg"
                    BridgeLogger.log("ByteBridgeSchemaMessage", errorMsg)
                    e.printStackTrace()
                }

            }
        }

        return jsCallOriginInfoList
    }

    fun dispatchSchema(
        iWebView: IWebView,
        data: String
    ): List<JsCallOriginInfo>? {
        // The flush prefix is tested first, so a URL that starts with both prefixes is treated as
        // a flush.
        if (data.startsWith(BridgeConfig2.flushScheme())) {
            flushFetchQueue(iWebView)
            return null
        } else {
            return if (data.startsWith(
                    BridgeConfig2.fetchQueueScheme()
                )
            ) parseFetchQueue(data) else null
        }
    }

    fun flushFetchQueue(iWebView: IWebView) {
        // Tries window.JSBridge first, then Native2JSBridge; if neither defines _fetchQueue, the
        // script does nothing.
        JsBridge.loadUrl(
            iWebView,
            "javascript:if(window.JSBridge && window.JSBridge._fetchQueue){ JSBridge._fetchQueue()} else if (window.Native2JSBridge && window.Native2JSBridge._fetchQueue){Native2JSBridge._fetchQueue()}"
        )
    }
}
