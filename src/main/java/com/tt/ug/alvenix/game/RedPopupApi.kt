/*
 * Talks to the reward server about the red-packet popup. fetchPopupInfo asks whether and how to
 * show it, and reportPopupRead tells the server a popup was read. Both queue a Runnable with
 * NetworkClient and return at once. The fetch task parses the JSON reply into a RedPopupModel and
 * posts it to a PopupResultCallback on the main thread through the shared handler, so the callback
 * always gets onResult, with errNo telling a full answer from a partial or failed one. The read
 * report has no callback and only logs the server's success flag.
 */
package com.tt.ug.alvenix.game

import org.json.JSONObject

object RedPopupApi {
    private const val TAG = "RedPopupApi"

    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    private val BASE_URL = System.getProperty("reward.base.url") ?: "https://reward-api.example"
    private val REDPACK_POPUP_URL = "$BASE_URL/alvenix/open/v1/task/redpack_popup"
    private val MESSAGE_READ_URL = "$BASE_URL/alvenix/open/v1/message/read"

    fun fetchPopupInfo(urlParams: Map<String, String>, callback: PopupResultCallback) {
        NetworkClient.execute(PopupInfoFetchTask(urlParams, callback))
    }

    /**
     * The read report is fire-and-forget. The dialog key goes in the POST body as {"key": key},
     * and a missing or unparsable reply is dropped without notice.
     */
    fun reportPopupRead(urlParams: Map<String, String>, key: String) {
        NetworkClient.execute(object : Runnable {
            override fun run() {
                val bizBody = JSONObject().apply { put("key", key) }
                val resp = AlveNixConfigManager.getInstance().requestPost(
                    20480,
                    UrlUtils.appendParams(MESSAGE_READ_URL, urlParams),
                    bizBody
                )
                if (resp != null && resp.content.isNotEmpty()) {
                    // Content that is not valid JSON counts as a reply without data.
                    val json = try { JSONObject(resp.content ?: "{}") } catch (e: org.json.JSONException) { JSONObject() }
                    // Only a reply holding a data key is logged, and success is false when data is
                    // not an object or lacks the flag.
                    val root = if (json.has("data")) json else null
                    if (root != null) {
                        val data = root.optJSONObject("data")
                        val ok = data?.optBoolean("success") ?: false
                        Logger2.logDebug(TAG, "popup report success? $ok")
                    }
                }
            }
        })
    }

    class PopupInfoFetchTask(
        private val urlParams: Map<String, String>,
        private val callback: PopupResultCallback
    ) : Runnable {
        override fun run() {
            // This request is a GET, with all parameters carried in the query string.
            val resp = AlveNixConfigManager.getInstance().requestGet(
                20480,
                UrlUtils.appendParams(REDPACK_POPUP_URL, urlParams)
            )
            if (resp != null && resp.content.isNotEmpty()) {
                val json = try { JSONObject(resp.content ?: "{}") } catch (e: org.json.JSONException) { JSONObject() }
                // Both err_no and err_tips must be present. A non-zero err_no that comes with a
                // data object still produces a full model carrying that code.
                val root = if (json.has("err_no") && json.has("err_tips")) json else null
                if (root != null) {
                    val errNo = root.optInt("err_no")
                    root.optString("err_tips")
                    val data = root.optJSONObject("data")
                    if (data != null) {
                        val isPop = data.optBoolean("is_pop")
                        val pop = data.optJSONObject("pop")
                        // is_post_login is inverted into needLogin, so a reply without the flag
                        // yields needLogin true.
                        val isPostLogin = data.optBoolean("is_post_login")
                        val key = data.optString("key") ?: ""
                        val title = pop?.optString("display_title") ?: ""
                        val unit = pop?.optString("display_unit") ?: ""
                        val tag = pop?.optString("display_tag") ?: ""
                        val iconUrl = pop?.optString("display_open_icon_url") ?: ""
                        // 8 is used only when the pop object is absent; a pop object without
                        // amount yields 0.
                        val amount = pop?.optInt("amount") ?: 8
                        handler.post(object : Runnable {
                            override fun run() {
                                callback.onResult(
                                    RedPopupModel(
                                        errNo = errNo,
                                        pop = isPop,
                                        amount = amount,
                                        needLogin = !isPostLogin,
                                        displayTitle = title,
                                        displayUnit = unit,
                                        displayTag = tag,
                                        displayOpenIconUrl = iconUrl,
                                        dialogKey = key
                                    )
                                )
                            }
                        })
                        RedPacketNativeReporter.reportPopupResult(0, "")
                        // Returning here keeps the fallback below from posting a second result.
                        return
                    }
                    // A recognised reply without data gets a model carrying only errNo, and this
                    // path returns without calling the reporter.
                    handler.post(object : Runnable {
                        override fun run() {
                            callback.onResult(RedPopupModel(errNo = errNo))
                        }
                    })
                    return
                }
            }
            // No response, empty content or a reply lacking either error key ends here with errNo
            // 90002 and a -1 report.
            handler.post(object : Runnable {
                override fun run() {
                    callback.onResult(
                        RedPopupModel(errNo = 90002)
                    )
                }
            })
            RedPacketNativeReporter.reportPopupResult(-1, "unknown")
        }
    }
}
