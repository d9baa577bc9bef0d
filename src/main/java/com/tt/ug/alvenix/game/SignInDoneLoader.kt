/*
 * Submits a sign-in with a POST whose body is an empty JSON object, then reads the resulting
 * sign-in state from the reply into a SigninModel for an AdLoadCallback. submitSignIn only queues
 * a SignInDoneFetchTask on NetworkClient; its run sends the request, parses the reply and posts
 * exactly one callback through the main-looper handler. The fields match those of
 * SignInDetailLoader, but the display texts come from data while the day, ad and reward fields
 * come from data.sign_in_detail.
 */
package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import org.json.JSONObject

internal object SignInDoneLoader {

    /**
     * Read once at object initialisation; the reward.base.url system property overrides the
     * built-in address.
     */
    private val baseUrl = System.getProperty("reward.base.url") ?: "https://reward-api.example"
    private val signInDoneUrl = "$baseUrl/alvenix/open/v1/task/done/sign_in"
    /**
     * Bound to the main looper, so every callback below runs on the main thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 提交签到
     */
    @JvmStatic
    fun submitSignIn(callback: AdLoadCallback) {
        NetworkClient.execute(SignInDoneFetchTask(callback))
    }

    private class SignInDoneFetchTask(private val callback: AdLoadCallback) : Runnable {

        override fun run() {
            val dd =
                AlveNixConfigManager.getInstance().requestPost(20480, signInDoneUrl, JSONObject())

            // A null result or an empty body goes straight to the -100 failure at the end.
            if (dd != null && dd.content.isNotEmpty()) {
                // Malformed JSON yields null here instead of throwing, which also leads to the
                // -100 failure.
                val jsonObject = runCatching { JSONObject(dd.content) }.getOrNull()
                if (jsonObject != null && jsonObject.has("err_no") && jsonObject.has("err_tips")) {
                    val code = jsonObject.optInt("err_no")
                    val msg: String = jsonObject.optString("err_tips")
                    // 0 and 10012 both count as success; any other err_no is reported with its
                    // err_tips message.
                    if (code == 0 || code == 10012) {

                        val data = jsonObject.optJSONObject("data")
                        // 在data对象中获取sign_in_detail
                        val sigInDetail = data?.optJSONObject("sign_in_detail")
                        // Success needs data.sign_in_detail. data is checked together with
                        // sign_in_detail so that it can be used below.
                        if (data != null && sigInDetail != null) {
                            // 获取展示按钮
                            val displayBtn: String = data.optString("display_btn") ?: ""
                            val displayTag: String = data.optString("display_tag") ?: ""
                            val displayTitleFirst: String =
                                data.optString("display_title_first") ?: ""
                            val displayTitleSecond: String =
                                data.optString("display_title_second") ?: ""

                            val isAd = sigInDetail.optBoolean("is_ad")

                            // 获取激励视频奖励信息
                            val excitationAdReward =
                                sigInDetail.optJSONObject("excitation_ad_reward")
                            // Defaults to 100 only when excitation_ad_reward is missing; an object
                            // without reward_amount gives 0. Without the object, rit falls back to
                            // 0 and adTaskKey to an empty string in the model.
                            val rewardAmount = excitationAdReward?.optInt("reward_amount") ?: 100
                            val rit = excitationAdReward?.optInt("rit")
                            val adTaskKey = excitationAdReward?.optString("ad_task_key")

                            val todayDay = sigInDetail.optInt("today_day")

                            val dayRewards = mutableListOf<DayReward>()
                            val content = sigInDetail.optJSONArray("day_rewards")
                            if (content != null) {
                                // One DayReward per array entry, in order; an entry that is not an
                                // object counts as 0, so [{"reward_amount":3},"x"] gives 3 and 0.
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
                            // is delivered.
                            return
                        }
                    } else {
                        handler.post {
                            callback.onLoadFailed(
                                code, msg
                            )
                        }
                        return
                    }
                }
            }

            // 其他错误处理
            handler.post {
                // Also reached when a success code arrives without data or without sign_in_detail.
                callback.onLoadFailed(-100, "response illegal")
            }
        }
    }
}
