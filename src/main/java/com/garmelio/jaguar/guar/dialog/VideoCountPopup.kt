/*
 * Tracks how many rewarded videos the user has watched out of maxCount and shows it as a counter
 * and progress bar. The action button starts a rewarded ad until the count reaches maxCount. Each
 * reward is forwarded to callback, bumps the local count and refreshes the views through
 * updateProgress. Once the count equals maxCount, the same button reports onComplete and closes;
 * the close button reports onClose and closes.
 */
package com.garmelio.jaguar.guar.dialog

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App

class VideoCountPopup(
    activity: Activity,
    val maxCount: Int,
    val mCurrentCount: Int,
    val callback: VideoCountCallback
) : BaseFullPopup(activity), View.OnClickListener {
    /**
     * Seeded from mCurrentCount in onCreate; afterwards only a granted reward changes it.
     */
    private var currentCount = 0

    interface VideoCountCallback {
        fun onRewarded(gmAdId: String, amount: Double, rewardName: String?)
        fun onClose()
        fun onComplete()
    }

    override fun onCreate() {
        super.onCreate()
        this.currentCount = mCurrentCount
        contentView.findViewById<View>(R.id.tv_action).apply {
            setOnClickListener(this@VideoCountPopup)
            startPulse(this)
        }
        contentView.findViewById<View>(R.id.btn_close).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tv_video_count)
            .text = this.context.getString(R.string.tv_video_count_desc, maxCount.toString())
        // The counter text, the max label and the progress bar all start from the same seeded
        // count.
        contentView.findViewById<TextView>(R.id.tv_current_count).text = this.currentCount.toString()
        contentView.findViewById<TextView>(R.id.tv_max).text = maxCount.toString()
        contentView.findViewById<ProgressBar>(R.id.progress).apply {
            max = this@VideoCountPopup.maxCount
            progress = currentCount
        }
    }

    fun updateProgress() {
        contentView.findViewById<ProgressBar>(R.id.progress).apply {
            progress = currentCount
        }
        contentView.findViewById<TextView>(R.id.tv_current_count).text = currentCount.toString()
        // Only exact equality switches the label; with maxCount 3, the third reward moves the
        // count from 2 to 3 and the button text changes.
        if (currentCount == maxCount) {
            contentView.findViewById<TextView>(R.id.tv_action).text = "立即提现"
        }
    }

    fun showRewardAd() {
        LoadRewardedPopup(
            activity,
            "242003",
            "withdrawal_limit_reward_ad",
            object : LoadRewardedPopup.RewardCallback {
                override fun onAdRewarded(gmAdId: String, amount: Double, rewardName: String?) {
                    callback.onRewarded(gmAdId, amount, rewardName)
                    // The outer callback hears about the reward before the count and the views are
                    // updated.
                    currentCount++
                    updateProgress()
                }

                override fun onFailed() {
                    app.toast.ToastHelper.makeText(App.context, "激励视频失败").show()
                }
            },
        ).showPopup()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_action -> {
                // The same equality test as updateProgress, so the label change and the completion
                // path stay in step.
                if (currentCount == maxCount) {
                    callback.onComplete()
                    dismiss()
                } else {
                    showRewardAd()
                }
            }

            // Here the callback fires before dismiss, unlike the order in the other popups.
            R.id.btn_close -> {
                callback.onClose()
                dismiss()
            }
        }
    }

    override fun getPopupName(): String = "video-count"

    override fun getImplLayoutId(): Int {
        return R.layout.popup_video_count
    }
}
