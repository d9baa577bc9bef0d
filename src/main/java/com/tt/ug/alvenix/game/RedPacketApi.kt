/*
 * Asks the reward server for the outcome of a finished task's red-packet popup and hands the
 * parsed result to a TaskStateListener. fetchRedPopup queues a PopupFetchTask with NetworkClient,
 * and the task sends the request and parses the JSON reply. It ends in one of three ways: a full
 * CommonDoneModel, a CommonDoneModel carrying only the error code and tips, or onReady when no
 * usable reply arrived. Each listener call is posted to the main thread through the shared
 * handler. Each ending also reports its code and message to RedPacketNativeReporter from the
 * task's own thread.
 */
package com.tt.ug.alvenix.game

import org.json.JSONException
import org.json.JSONObject

object RedPacketApi {
    /**
     * Bound to the main looper, so every callback posted here runs on the main thread whatever
     * thread runs the task.
     */
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * Read once when the object is first used. REDPACK_POPUP_URL is built from it at that time, so
     * setting the property later has no effect.
     */
    private val BASE_URL = System.getProperty("reward.base.url") ?: "https://reward-api.example"
    private val REDPACK_POPUP_URL = "$BASE_URL/alvenix/open/v1/task/done/redpack_popup"

    /**
     * Returns at once. The listener hears back only through the callbacks the task posts, and each
     * path through run posts exactly one of onResult or onReady.
     */
    fun fetchRedPopup(urlParams: Map<String, String>, callback: TaskStateListener) {
        NetworkClient.execute(PopupFetchTask(urlParams, callback))
    }

    class PopupFetchTask(
        private val urlParams: Map<String, String>,
        private val callback: TaskStateListener
    ) : Runnable {
        override fun run() {
            val service = AlveNixConfigManager.getInstance()
            val fullUrl = UrlUtils.appendParams(REDPACK_POPUP_URL, urlParams)
            var content = ""
            // Sends an empty JSON body; all request data travels in the query string appended from
            // urlParams.
            val resp = service.requestPost(20480, fullUrl, JSONObject())
            if (resp != null && resp.content.isNotEmpty()) {
                content = resp.content ?: ""
                // Content that is not valid JSON counts as no usable reply.
                val json = try { JSONObject(content) } catch (e: JSONException) { JSONObject() }
                // A reply is only used when it carries both err_no and err_tips; otherwise root is
                // null and control drops to the onReady fallback at the end.
                val root = if (json.has("err_no") && json.has("err_tips")) json else null
                if (root != null) {
                    val err = root.optInt("err_no")
                    val tips = root.optString("err_tips")
                    // A zero err_no is the success case. Every field below is read with opt calls,
                    // so a missing key gives 0, false or an empty string rather than an exception.
                    if (err == 0) {
                        val data = root.optJSONObject("data")
                        if (data != null) {
                            val rewardNo = data.optInt("reward_no")
                            val rewardTips = data.optString("reward_tips")
                            val rewardType = data.optString("reward_type")
                            val rewardAmount = data.optInt("reward_amount")
                            val isAd = data.optBoolean("is_ad")
                            val ad = data.optJSONObject("ad")
                            // The 100 default applies only when the ad object itself is missing;
                            // an ad object without amount gives optInt's 0. rit and adTaskKey stay
                            // nullable here and become 0 and an empty string in the model.
                            val amount = ad?.optInt("amount") ?: 100
                            val rit = ad?.optInt("rit")
                            val adTaskKey = ad?.optString("ad_task_key")
                            var displayBtn = ad?.optString("display_btn") ?: ""
                            var displayTag = ad?.optString("display_tag") ?: ""
                            val titleFirst = data.optString("display_title_first") ?: ""
                            val titleSecond = data.optString("display_title_second") ?: ""
                            val btm = data.optJSONObject("btm")
                            val btmDisplay = btm?.optString("display_btn") ?: ""
                            val btmSchema = btm?.optString("schema") ?: ""
                            val withdraw = data.optJSONObject("withdraw")
                            val displayTitle = withdraw?.optString("display_title") ?: ""
                            // A non-empty withdraw title replaces the ad button text and clears
                            // the ad tag. Example: display_btn "Watch", display_tag "x2" and
                            // display_title "Cash out" give adDisplayBtn "Cash out" and
                            // adDisplayTag "".
                            if (displayTitle.isNotEmpty()) {
                                displayBtn = displayTitle
                                displayTag = ""
                            }
                            val withdrawBtn = withdraw?.optString("display_btn") ?: ""
                            val takeCash = data.optJSONObject("take_cash")
                            val takeCashKey = takeCash?.optString("task_key") ?: ""
                            val cashAmount = takeCash?.optInt("cash_amount") ?: 0
                            // All values are read into locals on the task's thread first; the
                            // posted runnable only builds the model from them on the main thread.
                            handler.post(object : Runnable {
                                override fun run() {
                                    callback.onResult(
                                        CommonDoneModel(
                                            rewardNo = rewardNo,
                                            rewardTips = rewardTips,
                                            rewardType = rewardType,
                                            rewardAmount = rewardAmount,
                                            isAd = isAd,
                                            adAmount = amount,
                                            rit = rit ?: 0,
                                            adTaskKey = adTaskKey ?: "",
                                            adDisplayBtn = displayBtn,
                                            adDisplayTag = displayTag,
                                            displayTitleFirst = titleFirst,
                                            displayTitleSecond = titleSecond,
                                            btmDisplayBtn = btmDisplay,
                                            btmSchema = btmSchema,
                                            withdrawDisplayBtn = withdrawBtn,
                                            takeCashTaskKey = takeCashKey,
                                            takeCashAmount = cashAmount
                                        )
                                    )
                                }
                            })
                            // Reported right after posting, without waiting for the callback to
                            // run; the return keeps the onReady fallback from also firing.
                            RedPacketNativeReporter.reportRedDone(0, "")
                            return
                        }
                    } else {
                        // A non-zero err_no is passed back in the rewardNo slot with err_tips as
                        // rewardTips, every other model field keeps its default, and the same pair
                        // is reported.
                        handler.post(object : Runnable {
                            override fun run() {
                                callback.onResult(CommonDoneModel(rewardNo = err, rewardTips = tips))
                            }
                        })
                        RedPacketNativeReporter.reportRedDone(err, tips)
                        return
                    }
                }
            }
            // Reached for a null or empty response, for JSON that lacks err_no or err_tips, or for
            // a zero err_no without a data object.
            handler.post(object : Runnable {
                override fun run() {
                    callback.onReady()
                }
            })
            // The -1 and "unknown" pair marks this fallback for the reporter, distinct from the 0
            // success code and the server's own err_no.
            RedPacketNativeReporter.reportRedDone(-1, "unknown")
        }
    }
}
