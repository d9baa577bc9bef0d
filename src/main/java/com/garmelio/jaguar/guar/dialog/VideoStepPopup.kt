/*
 * Runs a three-step rewarded-video task whose current step is stored in
 * AppConfig.currentVideoStep, so progress carries across separate openings of the popup. bindSteps
 * redraws the three step rows as done, current or pending and logs an analytics event. The action
 * button opens a LoadRewardedPopup. Each reward is reported to callback; below step 3 the stored
 * step advances and the rows are redrawn, and at step 3 the stored step resets to 1 and the popup
 * closes.
 */
package com.garmelio.jaguar.guar.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.AppConfig
import app.umeng.event.UmengEventTracker
import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App
import com.lxj.xpopup.XPopup

class VideoStepPopup(
    activity: Activity,
    val callback: VideoStepCallback?
) : BaseFullPopup(activity), View.OnClickListener {
    /**
     * This is a snapshot taken at construction; the reward handler keeps it equal to AppConfig
     * after every advance.
     */
    private var currentStep = AppConfig.currentVideoStep
    /**
     * The colors are resolved once and reused each time bindStep redraws.
     */
    private val whiteColor = ContextCompat.getColor(activity, com.mbridge.msdk.R.color.white)
    private val redColor = ContextCompat.getColor(activity, R.color.color_FF5F47)
    private val grayColor = ContextCompat.getColor(activity, R.color.color_b6b6b6)

    interface VideoStepCallback {
        fun onRewarded(gmAdId: String, amount: Double, rewardName: String?, isComplete: Boolean)
        fun onClose()
    }

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<View>(R.id.btn_close).setOnClickListener(this)
        contentView.findViewById<View>(R.id.btn_action).setOnClickListener(this)
        bindSteps()
        contentView.findViewById<View>(R.id.btn_action).apply {
            startPulse(this)
        }
    }

    private fun bindSteps() {
        // This fires on every redraw, that is on opening and after each non-final reward, and
        // reports the step reached.
        UmengEventTracker.trackEvent(
            "popup",
            hashMapOf(
                "limited_time_show" to "0",
                "done" to currentStep,
            )
        )
        contentView.findViewById<View>(R.id.layout_step_1).apply {
            bindStep(this, 1)
        }
        contentView.findViewById<View>(R.id.layout_step_2).apply {
            bindStep(this, 2)
        }
        contentView.findViewById<View>(R.id.layout_step_3).apply {
            bindStep(this, 3)
        }
    }

    fun showRewardAd() {
        val loadRewardedPopup = LoadRewardedPopup(
            activity,
            "242003",
            "time_limit_reward_ad",
            object : LoadRewardedPopup.RewardCallback {
                override fun onAdRewarded(gmAdId: String, amount: Double, rewardName: String?) {
                    // isComplete is true only for the reward earned while on step 3.
                    callback?.onRewarded(gmAdId, amount, rewardName, currentStep == 3)
                    if (currentStep == 3) {
                        // The stored step is reset before dismissing, so the next opening starts
                        // again at step 1.
                        AppConfig.currentVideoStep = 1
                        dismiss()
                    } else {
                        // The stored value is incremented and then read back, so the field and the
                        // stored step cannot drift; from step 1 a reward gives 2, which marks row
                        // 1 done and highlights row 2.
                        AppConfig.currentVideoStep = AppConfig.currentVideoStep + 1
                        currentStep = AppConfig.currentVideoStep
                        bindSteps()
                    }
                }

                override fun onFailed() {
                    app.toast.ToastHelper.makeText(App.context, "激励视频失败").show()
                }
            },
        )
        // The ad popup is destroyed on dismiss, cannot be dragged and ignores back presses, so it
        // only closes through its own flow.
        XPopup.Builder(activity)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .dismissOnBackPressed(false)
            .asCustom(loadRewardedPopup)
            .show()
    }

    /**
     * A row's state depends only on its index compared with currentStep; with currentStep 2, row 1
     * shows the check icon and grey text, row 2 shows a white number on red with red text, and row
     * 3 shows a grey outlined number.
     */
    fun bindStep(parent: View, stepIndex: Int) {
        val iconComplete = parent.findViewById<View>(R.id.icon_step_complete)
        val tvStepNumber = parent.findViewById<TextView>(R.id.tv_step_number)
        val tvStepText = parent.findViewById<TextView>(R.id.tv_step_text)

        tvStepNumber.text = stepIndex.toString()
        // The row label embeds the step index, so each of the three rows names its own video
        // number.
        tvStepText.text = "观看第${stepIndex}个视频"

        when {
            stepIndex < currentStep -> {
                iconComplete.visibility = View.VISIBLE
                tvStepNumber.visibility = View.GONE
                tvStepText.setTextColor(grayColor)
            }

            stepIndex == currentStep -> {
                iconComplete.visibility = View.GONE
                tvStepNumber.visibility = View.VISIBLE
                tvStepNumber.setBackgroundResource(R.drawable.bg_ff5f47_r23)
                tvStepNumber.setTextColor(whiteColor)
                tvStepText.setTextColor(redColor)
            }

            stepIndex > currentStep -> {
                iconComplete.visibility = View.GONE
                tvStepNumber.visibility = View.VISIBLE
                tvStepNumber.setBackgroundResource(R.drawable.bg_stoke_b6b6b6)
                tvStepNumber.setTextColor(grayColor)
                tvStepText.setTextColor(grayColor)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_close -> {
                // The popup is dismissed before onClose is reported, and the stored step is left
                // untouched, so progress resumes next time.
                dismiss()
                callback?.onClose()
            }

            R.id.btn_action -> {
                showRewardAd()
                // The click event is logged after the ad popup has been requested.
                UmengEventTracker.trackKeyEvent("popup", "limited_time_click")
            }
        }
    }

    override fun getPopupName(): String = "video-red"

    override fun getImplLayoutId(): Int {
        return R.layout.popup_video_stage
    }
}
