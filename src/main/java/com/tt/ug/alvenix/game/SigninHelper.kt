/*
 * Decides how a sign-in task finishes, based on a schema's query parameters. A completed sign-in,
 * or one missing ad data, goes straight to the done submission. Otherwise a dialog offers an ad,
 * and its outcome picks between refetching sign-in detail and submitting done. Both success paths
 * build a SigninDoneDialog, report do_task_done when rewardNo is 0, pass the dialog to the
 * RewardCallback and only then bind the model. checkSigninStatus works the other way: it fetches
 * widget entry data and encodes it as a query fragment using the same parameter names
 * handleSigninDone reads. No state is kept between calls.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import api.reward.callback.JsonResultCallback
import api.reward.callback.RewardCallback
import org.json.JSONObject

object SigninHelper {

    const val TAG = "SigninHelper"

    /**
     * Handles the refetched sign-in detail after an ad was watched. Unlike submitTaskDone's
     * listener, its failure path only forwards the error and logs no do_task_fail event.
     */
    private class SigninTaskListener(
            private val context: Context,
            private val callback: RewardCallback) : AdLoadCallback {

        override fun onLoadSuccess(model: SigninModel) {
            val signinDoneDialog = SigninDoneDialog(context)
            val rewardNo = model.rewardNo

            // Only a rewardNo of exactly 0 reports do_task_done; any other value skips the report.
            if (rewardNo == 0) {
                AlveNixConfigManager.getInstance().reportAppLogEvent("do_task_done",
                        JSONObject().apply {
                            put("task_name", "sign_in")
                            put("source", "client")
                        }
                )
            }
            // The dialog reaches the callback before bindModel runs, so the receiver gets it
            // before it holds the model.
            callback.onSuccess(null, signinDoneDialog)
            signinDoneDialog.bindModel(model)
        }

        override fun onLoadFailed(code: Int, msg: String?) {
            callback.onFail(code, msg)
        }
    }

    /**
     * 根据 schema 中的参数提交签到完成，或展示激励签到弹窗
     */
    fun handleSigninDone(context: Context, schema: String, callback: RewardCallback) {
        Logger2.logDebug(TAG, "signinDonePre start $schema")
        val uri = Uri.parse(schema)
        // A non-numeric rit makes toInt throw, which is caught below, so neither onSuccess nor
        // onFail is called.
        try {
            // 1.签到成功走done接口
            val isSignInCompleted = uri.getBooleanQueryParameter("is_sign_in_completed", false)

            if (isSignInCompleted) {
                submitTaskDone(context, callback)
                return
            }

            // 2.未签到走处理分支
            val isAd = uri.getQueryParameter("is_ad")
            // A missing or empty rit becomes 0: "rit=" gives 0, "rit=12" gives 12.
            val rit = uri.getQueryParameter("rit")
                    .takeIf { !TextUtils.isEmpty(it) }
                    ?.toInt() ?: 0
            val adTaskKey = uri.getQueryParameter("ad_task_key")

            // is_ad only has to be non-empty, so "is_ad=0" as written by checkSigninStatus still
            // selects the dialog. A rit of 0 or a missing ad_task_key falls through to done.
            if (!TextUtils.isEmpty(isAd) && rit != 0 && !TextUtils.isEmpty(adTaskKey)) {
                // Arguments are positional and must follow the constructor order; moving a field
                // there would silently swap the display strings.
                val radicalSigninModel = RadicalSigninModel(
                        rit,
                        adTaskKey ?: "",
                        uri.getQueryParameter("amount") ?: "",
                        uri.getQueryParameter("display_btn") ?: "",
                        uri.getQueryParameter("display_top") ?: "",
                        uri.getQueryParameter("display_middle") ?: "",
                        uri.getQueryParameter("reward_type") ?: "",
                        uri.getQueryParameter("display_bottom") ?: ""
                )

                showRadicalDialog(context, radicalSigninModel, callback)
            } else {
                submitTaskDone(context, callback)
            }
        } catch (e: Exception) {
            // Exceptions are only logged; the callback is not called on this path.
            Logger2.logErrorDefault(e.message)
        }
    }

    /**
     * Every dialog outcome ends in exactly one path: a watched ad refetches detail, close fails
     * with -1, and all other outcomes submit done.
     */
    private fun showRadicalDialog(context: Context, radicalSigninModel: RadicalSigninModel, callback: RewardCallback) {
        RadicalSigninDialog(context).showSignin(radicalSigninModel, object : RadicalSigninCallback {

            // true means the ad reward came through, so the detail is reloaded through
            // SigninTaskListener instead of being submitted as done.
            override fun onRewardResult(result: Boolean) {
                if (result) {
                    // 1. 如果看广告了，重新拉取签到详情
                    dispatchSignin(context, callback)
                } else {
                    // 2. 没有看广告，就走done接口
                    submitTaskDone(context, callback)
                }
                Logger2.logDebug(TAG, "RadicalSigninDialog onRewardClose $result")
            }

            override fun onLaterClicked() {
                // 2. 没有看广告，就走done接口
                submitTaskDone(context, callback)
                Logger2.logDebug(TAG, "RadicalSigninDialog onSkip")
            }

            // Close is the only outcome that reaches no loader; it reports code -1 to the caller.
            override fun onCloseClicked() {
                callback.onFail(-1, "radical dialog close")
                Logger2.logDebug(TAG, "RadicalSigninDialog onClose")
            }

            // A failed ad is treated like skipping it, so the sign-in is still submitted as done.
            override fun onAdFailed() {
                submitTaskDone(context, callback)
                Logger2.logDebug(TAG, "RadicalSigninDialog onRewardFail")
            }
        })
    }

    private fun submitTaskDone(context: Context, callback: RewardCallback) {
        // Logged before the request is sent, so it is recorded whether or not the submission
        // succeeds.
        EventLogger.logEvent("task_done_request",
                "task_name" to "sign_in",
                "enter_from" to "go_reward"
        )
        SignInDoneLoader.submitSignIn(object : AdLoadCallback {
            override fun onLoadSuccess(model: SigninModel) {
                val signinDoneDialog = SigninDoneDialog(context)
                val rewardNo = model.rewardNo
                if (rewardNo == 0) {
                    AlveNixConfigManager.getInstance().reportAppLogEvent("do_task_done",
                            JSONObject().apply {
                                put("task_name", "sign_in")
                                put("source", "client")
                            }
                    )
                }
                callback.onSuccess(null, signinDoneDialog)
                signinDoneDialog.bindModel(model)
            }

            override fun onLoadFailed(code: Int, msg: String?) {
                callback.onFail(code, msg)
                // Only this failure path logs do_task_fail with the server code.
                EventLogger.logEvent("do_task_fail",
                        "task_name" to "sign_in",
                        "code" to code)
            }
        })
    }

    /**
     * The Boolean is true when sign-in is still not completed. The string is a query fragment
     * beginning with "&". For example, a completed sign-in without detail yields (false,
     * "&is_sign_in_completed=true").
     */
    fun checkSigninStatus(callback: (Boolean, String) -> Unit) {
        val widgetEntryTask = WidgetEntryTask(object : JsonResultCallback {
            override fun onFailed(errorCode: Int, errMsg: String) {
                // Failure yields false with an empty string, the same Boolean a completed sign-in
                // gives.
                callback.invoke(false, "")
                Logger2.logDebug(TAG, "checkSigninStatus onFailed $errorCode $errMsg")
            }

            override fun onSuccess(data: JSONObject) {
                // The raw response goes to the tracker before any field is parsed.
                EventTracker.InstanceHolder.getInstance().track(data)
                val isCompleted = data.optBoolean("is_sign_in_completed", false)
                val sb = StringBuilder()
                // Always appended, so a successful check never returns an empty string.
                sb.append("&is_sign_in_completed=${isCompleted}")
                data.optJSONObject("sign_detail")?.let {
                    val isAd = it.optBoolean("is_ad", false)
                    // Ad parameters are added only when sign_detail.is_ad is true and an ad object
                    // exists.
                    if (isAd) {
                        it.optJSONObject("ad")?.let { ad ->
                            val amount = ad.optInt("amount", 0)
                            val rit = ad.optInt("rit", 0)
                            val adTaskKey = ad.optString("ad_task_key")
                            val displayBtn = ad.optString("display_btn")
                            val displayTop = ad.optString("display_top")
                            val displayMiddle = ad.optString("display_middle")
                            val displayBottom = ad.optString("display_bottom")
                            val rewardType = ad.optString("reward_type")

                            sb.append("&is_ad=0")
                            sb.append("&amount=$amount")
                            // Strings are encoded so a "&" or "=" in display text cannot split
                            // parameters; amount and rit are ints and need no encoding.
                            sb.append("&ad_task_key=${Uri.encode(adTaskKey)}")
                            sb.append("&rit=$rit")
                            sb.append("&display_btn=${Uri.encode(displayBtn)}")
                            sb.append("&display_top=${Uri.encode(displayTop)}")
                            sb.append("&display_middle=${Uri.encode(displayMiddle)}")
                            sb.append("&reward_type=${Uri.encode(rewardType)}")
                            sb.append("&display_bottom=${Uri.encode(displayBottom)}")
                        }
                    }
                }
                // The completion flag is inverted here, so true signals that sign-in is still
                // needed.
                callback.invoke(!isCompleted, sb.toString())
                Logger2.logDebug(TAG, "checkSigninStatus success $sb")
            }
        })
        TaskExecutor.execute(widgetEntryTask)
    }

    private fun dispatchSignin(context: Context, callback: RewardCallback) {
        // Reached only after a watched ad; the result flows through SigninTaskListener to the same
        // callback.
        SignInDetailLoader.fetchSignInDetail(SigninTaskListener(context, callback))
    }
}
