/*
 * Shows a sign-in prompt that a touch outside cannot close, and runs an optional rewarded video
 * from it. showSignin fills the layout from a RadicalSigninModel and starts the close countdown
 * according to PrivacyConfig. It also stores the ad rit, task key and caller callback before
 * showing, and the click listeners read those fields later. Tapping the button area starts the ad
 * through AlveNixConfigManager. An ExcitingAdRewardListener then submits the task via
 * InspireTaskReporter and reports the outcome before closing. Each show and each click is logged
 * as an app event.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.reward.model.RewardMoney
import api.reward.callback.RewardData
import api.reward.callback.RewardResultCallback
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.alvenix.impl.widget.CountDownView
import org.json.JSONObject

class RadicalSigninDialog(mContext: Context) : Dialog(mContext, R.style.RadicalSigninDialog) {
    private val hostContext: Context = mContext
    private var adType: Int? = null
    private var adSlotId: String? = null
    private var callback: RadicalSigninCallback? = null

    init {
        window?.apply {
            addFlags(512)
            addFlags(67108864)
            decorView?.systemUiVisibility = 1024
        }
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_radical_signin)

        (mContext as? Activity)?.let {
            // Owner activity is set only when the dialog was built from an Activity.
            ownerActivity = it
        }

        bindButtons()
    }

    /**
     * Resets the close countdown on every dismissal, whether from a click listener or from the ad
     * result.
     */
    override fun dismiss() {
        findViewById<CountDownView>(R.id.close_count_down).resetCountdown()
        super.dismiss()
    }

    private fun bindButtons() {
        findViewById<CountDownView>(R.id.close_count_down).setOnClickListener(CloseClickListener())
        findViewById<FrameLayout>(R.id.layout_btn).setOnClickListener(AdClickListener())
        findViewById<TextView>(R.id.tittle_msg).setOnClickListener(LaterClickListener())
    }

    private inner class CloseClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // The callback runs before dismissal, and the click is logged after it.
            callback?.onCloseClicked()
            dismiss()
            reportClickEvent("close")
        }
    }

    private inner class AdClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            reportClickEvent("ad")
            
            // The click is always logged, but the ad loads only when showSignin stored a non-null,
            // non-zero rit and a non-empty task key; otherwise the dialog simply stays open.
            val rit = adType
            if (rit != null) {
                if (rit != 0 && !TextUtils.isEmpty(adSlotId)) {
                    loadRewardAd(rit.toString(), adSlotId.orEmpty())
                }
            }
        }
    }

    private inner class LaterClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // Logged with click zone "little" before the callback runs and the dialog closes.
            reportClickEvent("little")
            callback?.onLaterClicked()
            dismiss()
        }
    }

    private fun reportClickEvent(clickZone: String?) {
        AlveNixConfigManager.getInstance().reportAppLogEvent(
            "radical_task_click",
            JSONObject().apply {
                put("task_name", "sign_in")
                put("click_zone", clickZone)
                put("source", "client")
            }
        )
    }

    /**
     * A new listener is created for each ad click, so its flags cover a single ad show; taskKey is
     * the model's adTaskKey.
     */
    private inner class ExcitingAdRewardListener(
        private val taskKey: String,
        private val adObject: JSONObject
    ) : RewardResultCallback {
        @Volatile
        private var rewardGranted = false

        @Volatile
        private var adRequested = false
        /**
         * Set only by RewardRetryCallback.onSuccess, so it is true only if task submission
         * succeeded before result code 7 arrives.
         */
        private var rewardReceived = false

        override fun onRewardSuccess(rewardData: RewardData) {
            when (rewardData.resultCode) {
                // Code 7 ends the flow: the callback receives rewardReceived and the dialog
                // closes; result codes other than 7 and 2 are ignored.
                7 -> {
                    callback?.onRewardResult(rewardReceived)
                    dismiss()
                }
                2 -> {
                    if (rewardData.awardAgain) {
                        if (!rewardGranted) {
                            rewardGranted = true
                        }
                    } else if (!adRequested) {
                        // Without awardAgain, the task is submitted at most once per listener,
                        // since adRequested blocks repeated code 2 results.
                        InspireTaskReporter.submitTaskDone(
                            taskKey,
                            adObject,
                            false,
                            RewardRetryCallback()
                        )
                        adRequested = true
                    }
                }
            }
        }

        /**
         * Any ad failure notifies the callback and closes the dialog without submitting the task.
         */
        override fun onRewardFail(errorCode: Int, errorMsg: String?, sdkErrorCode: Int) {
            Logger2.logError(TAG, "startExcitingVideoAdV2 error $errorCode, $errorMsg")
            callback?.onAdFailed()
            dismiss()
        }

        private inner class RewardRetryCallback : TaskDoneListener {
            override fun onSuccess(reward: RewardMoney) {
                Logger2.logInfo(TAG, "onSuccess")
                // Only records success; the caller learns of it when code 7 arrives.
                rewardReceived = true
            }

            override fun onFailed(errorCode: Int, errMsg: String) {
                // Failure is only logged, leaving rewardReceived false.
                Logger2.logError(TAG, "onFail $errorCode $errMsg")
            }
        }
    }

    private fun loadRewardAd(adId: String, slotId: String) {
        // The same JSON object goes to the ad call and to the listener, which passes it on to the
        // task submission.
        val adObject = JSONObject().apply {
            put("ad_rit", adId)
        }

        AlveNixConfigManager.getInstance().showExcitingVideoAd(
            hostContext,
            adId,
            adObject,
            "sign_in",
            ExcitingAdRewardListener(slotId, adObject)
        )
    }

    /**
     * The ad fields and callback are set here just before super.show(); a plain show() would leave
     * them null, so an ad click would do nothing.
     */
    fun showSignin(
        model: RadicalSigninModel,
        callback: RadicalSigninCallback
    ) {
        AlveNixConfigManager.getInstance().reportAppLogEvent(
            "radical_task_show",
            JSONObject().apply {
                put("task_name", "sign_in")
                put("source", "client")
            }
        )

        // Type 0 shows no countdown; type 1 starts it with the mode flag set, type 2 with it
        // cleared, each running for PrivacyConfig.dialogCloseCountDown.
        if (PrivacyConfig.dialogCloseType != 0) {
            val countDownTime = PrivacyConfig.dialogCloseCountDown
            val isLocationMode = PrivacyConfig.dialogCloseType == 1
            findViewById<CountDownView>(R.id.close_count_down).startCountdown(
                countDownTime,
                isLocationMode
            )
        }

        // Empty model strings keep the layout's own text.
        if (model.displayTop.isNotEmpty()) {
            findViewById<TextView>(R.id.title_top).text = model.displayTop
        }
        if (model.displayMiddle.isNotEmpty()) {
            findViewById<TextView>(R.id.title_middle).text = model.displayMiddle
        }

        if (model.displayBtn.isNotEmpty()) {
            findViewById<TextView>(R.id.title_btn).text = model.displayBtn
        }

        // Any reward type other than "gold" or "rmb" keeps the layout's label.
        if (model.rewardType == "gold") {
            findViewById<TextView>(R.id.tv_gold).setText("金币")
        } else if (model.rewardType == "rmb") {
            findViewById<TextView>(R.id.tv_gold).setText("现金")
        }

        // An amount of "0" keeps the layout value, while "15" replaces it.
        if (model.amount.isNotEmpty() && (model.amount.toInt() != 0)) {
            findViewById<TextView>(R.id.tv_max).text = model.amount
        }
        if (model.displayBottom.isNotEmpty()) {
            findViewById<TextView>(R.id.tittle_msg).text = model.displayBottom
        }

        adType = model.rit
        adSlotId = model.adTaskKey
        this.callback = callback
        super.show()
    }

    companion object {
        const val TAG = "RadicalSigninDialog"
    }
}
