/*
 * Fetches the sign-in detail with a GET request, turns the JSON reply into a SigninModel and
 * reports the outcome to an AdLoadCallback. fetchSignInDetail only hands a SignInDetailFetchTask
 * to NetworkClient, and the task's run does the request and the parsing on whatever thread
 * NetworkClient uses. Each run posts exactly one callback, success or failure, through the shared
 * main-looper handler.
 */
package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import org.json.JSONException
import org.json.JSONObject

/**
 * 签到详情加载器
 */
internal object SignInDetailLoader {
    /**
     * Read once, when the object is first initialised; the reward.base.url system property
     * overrides the built-in address.
     */
    private val baseUrl = System.getProperty("reward.base.url") ?: "https://reward-api.example"
    private val signInDetailUrl = "$baseUrl/alvenix/open/v1/task/sign_in_detail"
    /**
     * Bound to the main looper, so callers receive every result on the main thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 加载签到详情
     */
    @JvmStatic
    fun fetchSignInDetail(callback: AdLoadCallback) {
        NetworkClient.execute(SignInDetailFetchTask(callback))
    }

    private class SignInDetailFetchTask(private val callback: AdLoadCallback) : Runnable {

        override fun run() {
            val dd =
                AlveNixConfigManager.getInstance().requestGet(20480, signInDetailUrl)

            // A null result or an empty body skips parsing and ends in the -100 failure at the
            // bottom.
            if (dd != null && dd.content.isNotEmpty()) {
                val jsonObject = try {
                    JSONObject(dd.content)
                } catch (e: JSONException) {
                    // Unparseable content becomes an empty object, which has no err_no, so it also
                    // ends in the -100 failure.
                    JSONObject()
                }
                if (jsonObject.has("err_no") && jsonObject.has("err_tips")) {
                    val code = jsonObject.optInt("err_no")
                    val msg: String = jsonObject.optString("err_tips")
                    // err_no 0 and 10012 both count as success; any other code is passed to
                    // onLoadFailed with its err_tips text.
                    if (code == 0 || code == 10012) {
                        val data = jsonObject.optJSONObject("data")
                        // A success code without a data object does not return here and falls
                        // through to the -100 failure.
                        if (data != null) {
                            // 获取展示按钮
                            val displayBtn: String = data.optString("display_btn") ?: ""
                            val displayTag: String = data.optString("display_tag") ?: ""
                            val displayTitleFirst: String =
                                data.optString("display_title_first") ?: ""
                            val displayTitleSecond: String =
                                data.optString("display_title_second") ?: ""

                            val dayRewards = mutableListOf<DayReward>()

                            val isAd = data.optBoolean("is_ad")

                            // 获取激励视频奖励信息
                            val excitationAdReward = data.optJSONObject("excitation_ad_reward")
                            // The 100 default applies only when excitation_ad_reward is absent; if
                            // the object exists but has no reward_amount, optInt gives 0. When the
                            // object is absent, rit becomes 0 and adTaskKey an empty string in the
                            // model.
                            val rewardAmount = excitationAdReward?.optInt("reward_amount") ?: 100
                            val rit = excitationAdReward?.optInt("rit")
                            val adTaskKey = excitationAdReward?.optString("ad_task_key")

                            val todayDay = data.optInt("today_day")

                            val content = data.optJSONArray("day_rewards")
                            if (content != null) {
                                // Keeps the array's order and length: [{"reward_amount":5},"x"]
                                // gives rewards 5 and 0, since a non-object entry yields 0.
                                for (index in 0..<content.length()) {
                                    dayRewards.add(
                                        DayReward(
                                            content.optJSONObject(index)
                                                ?.optInt("reward_amount") ?: 0
                                        )
                                    )
                                }
                            }

                            handler.post {
                                callback.onLoadSuccess(
                                    SigninModel(
                                        code,
                                        dayRewards,
                                        todayDay,
                                        isAd,
                                        rewardAmount,
                                        rit ?: 0,
                                        adTaskKey ?: "",
                                        displayBtn,
                                        displayTag,
                                        displayTitleFirst,
                                        displayTitleSecond,
                                    )
                                )
                            }
                            // Returning here skips the generic failure post, so only one callback
                            // fires.
                            return
                        }
                    } else {
                        handler.post { callback.onLoadFailed(code, msg) }
                        return
                    }
                }
            }

            // 其他错误处理
            handler.post {
                callback.onLoadFailed(-100, "response illegal")
            }
        }
    }
}
