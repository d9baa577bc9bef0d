/*
 * Fetches the treasure task result from the reward service and delivers it to a TreasureCallback
 * on the main thread. requestTask wraps the callback in a TaskFetchRunnable and passes it to
 * NetworkClient.execute. Its run() posts an empty JSON body, parses the reply and posts one small
 * runnable per branch to the shared main-looper handler. Success goes through TaskSuccessRunnable,
 * which builds a TreasureDetail and CommonDoneModel; server errors go through TaskErrorRunnable;
 * missing data or an unusable reply becomes local code -2 or -1.
 */
package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import org.json.JSONException
import org.json.JSONObject

internal object TreasureTaskManager {

    /**
     * Bound to the main looper so callback methods run on the UI thread, whichever thread executes
     * the fetch.
     */
    private var mainHandler = Handler(Looper.getMainLooper())
    /**
     * Read once, when the object is first initialized; a built-in default is used when the system
     * property is unset.
     */
    private val BASE_URL = System.getProperty("reward.base.url") ?: "https://reward-api.example"
    private val TASK_DONE_URL = "${BASE_URL}/alvenix/open/v1/task/done/treasure_task"

    // Requests the treasure task and delivers the result to the callback on the main thread.
    internal class TaskFetchRunnable(private val callback: TreasureCallback) : Runnable {
        /**
         * Field values are all extracted here, before posting, so the posted runnables only hold
         * plain values and never touch the JSON.
         */
        override fun run() {
            // A null reply or one with empty content is treated the same as no reply.
            val response = AlveNixConfigManager.getInstance().requestPost(
                20480,
                TASK_DONE_URL,
                JSONObject()
            )?.takeIf { it.content.length > 0 }
            if (response != null) {
                // Content that is not valid JSON becomes an empty object, which then fails the key
                // check below and reports -1 "unknown".
                val json = try { JSONObject(response.content) } catch (e: JSONException) { JSONObject() }
                // Both keys must be present; a reply missing either one is reported as -1
                // "unknown".
                if (json.has("err_no") && json.has("err_tips")) {
                    // optInt yields 0 for a non-numeric value, so such a reply takes the success
                    // branch.
                    val errorNo = json.optInt("err_no")
                    val errorTips = json.optString("err_tips")
                    if (errorNo == 0) {
                        val data = json.optJSONObject("data")
                        if (data != null) {
                            // Defaults differ by level: if the "ad" object is absent, adAmount is
                            // 100, but if "ad" exists without "amount", optInt gives 0. A missing
                            // "treasure_detail" makes both times 0.
                            mainHandler.post(
                                TaskSuccessRunnable(
                                    treasureDetail = data.optJSONObject("treasure_detail")
                                        ?.optLong("CurTime") ?: 0L,
                                    nextTime = data.optJSONObject("treasure_detail")
                                        ?.optLong("NextTime") ?: 0L,
                                    rewardType = data.optString("reward_type"),
                                    rewardAmount = data.optInt("reward_amount"),
                                    isAd = data.optBoolean("is_ad"),
                                    adAmount = data.optJSONObject("ad")?.optInt("amount") ?: 100,
                                    adRit = data.optJSONObject("ad")?.optInt("rit") ?: 0,
                                    adTaskKey = data.optJSONObject("ad")?.optString("ad_task_key")
                                        ?: "",
                                    displayBtn = data.optJSONObject("ad")?.optString("display_btn")
                                        ?: "",
                                    displayTag = data.optJSONObject("ad")?.optString("display_tag")
                                        ?: "",
                                    displayTitleFirst = data.optString("display_title_first") ?: "",
                                    displayTitleSecond = data.optString("display_title_second") ?: "",
                                    outer = this
                                )
                            )
                        } else {
                            // A successful err_no without a "data" object is reported with local
                            // code -2.
                            mainHandler.post(object : Runnable {
                                override fun run() {
                                    callback.onFailure(-2, "data empty")
                                }
                            })
                        }
                    } else {
                        // Any nonzero err_no is forwarded unchanged together with the server's
                        // tips.
                        mainHandler.post(
                            TaskErrorRunnable(
                                errorNo = errorNo,
                                errorTips = errorTips,
                                outer = this
                            )
                        )
                    }
                } else {
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            callback.onFailure(-1, "unknown")
                        }
                    })
                }
            } else {
                // Covers the null or empty reply filtered out by takeIf above.
                mainHandler.post(object : Runnable {
                    override fun run() {
                        callback.onFailure(-1, "unknown")
                    }
                })
            }
        }

        /**
         * The treasureDetail parameter carries the CurTime value, not a whole detail object.
         */
        private class TaskSuccessRunnable(
            private val treasureDetail: Long,
            private val nextTime: Long,
            private val rewardType: String,
            private val rewardAmount: Int,
            private val isAd: Boolean,
            private val adAmount: Int,
            private val adRit: Int,
            private val adTaskKey: String,
            private val displayBtn: String,
            private val displayTag: String,
            private val displayTitleFirst: String,
            private val displayTitleSecond: String,
            private val outer: TaskFetchRunnable
        ) : Runnable {
            /**
             * errNo and errTips are fixed to 0 and "success" here; the server's own err_tips is
             * not carried into the model.
             */
            override fun run() {
                outer.callback.onSuccess(
                    TreasureDetail(
                        curTime = treasureDetail,
                        nextTime = nextTime
                    ),
                    CommonDoneModel(
                        errNo = 0,
                        errTips = "success",
                        rewardType = rewardType,
                        rewardAmount = rewardAmount,
                        showAd = isAd,
                        adAmount = adAmount,
                        adRit = adRit,
                        adTaskKey = adTaskKey,
                        displayBtn = displayBtn,
                        displayTag = displayTag,
                        displayTitleFirst = displayTitleFirst,
                        displayTitleSecond = displayTitleSecond
                    )
                )
            }
        }

        private class TaskErrorRunnable(
            private val errorNo: Int,
            private val errorTips: String,
            private val outer: TaskFetchRunnable
        ) : Runnable {
            /**
             * Runs on the main thread, passing the server's error number and tips exactly as
             * parsed.
             */
            override fun run() {
                outer.callback.onFailure(errorNo, errorTips)
            }
        }
    }

    /**
     * Returns immediately; the callback fires later on the main thread, once per branch taken in
     * run().
     */
    @JvmStatic
    fun requestTask(callback: TreasureCallback) {
        NetworkClient.execute(TaskFetchRunnable(callback))
    }
}
