/*
 * Shows a full-screen red-packet popup with a progress bar toward SettingsStore.sortOrder and a
 * rewarded-video button. onCreate loads an ad, logs the progress and round, fills the bar and
 * counter, and wires the buttons. A granted reward may advance AppConfig.progressRedRoll, is
 * forwarded to ProgressRedListener and then closes this popup; the close button only reports
 * onClose.
 */
package com.garmelio.jaguar.guar.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import app.ad.segment.SoundPlayer
import app.config.AppConfig
import app.sdk.analytics.SettingsStore
import app.umeng.event.UmengEventTracker
import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App
import com.lxj.xpopup.XPopup
import java.util.HashMap

class ProgressRedPopup(
    activity: Activity,
    val progress: Int,
    val callback: ProgressRedListener
) : BaseFullPopup(activity) {
    override fun getPopupName(): String {
        return "progress"
    }

    interface ProgressRedListener {
        fun onClose()
        fun onRewardGranted(gmAdId: String, rewardAmount: Double, extra: String?)
    }

    override fun onCreate() {
        super.onCreate()

        val adContainer = contentView.findViewById<ViewGroup>(R.id.ad_container)
        loadAd(adContainer)
        val values = HashMap<String, Any>()
        values["cash_red_show"] = "0"
        values["done"] = progress.toString()
        values["roll"] = AppConfig.progressRedRoll
        UmengEventTracker.trackEvent("popup", values)
        val progressBar = contentView.findViewById<ProgressBar>(R.id.pb_cash_progress)
        // Max is set first because ProgressBar clamps progress to its max; the other order would
        // clamp against the default of 100.
        progressBar.max = SettingsStore.sortOrder
        progressBar.progress = progress
        val tvProgress = contentView.findViewById<TextView>(R.id.tv_cash_progress)
        // Uses the clamped values: progress 12 with sortOrder 10 reads 10/10, and progress 3 reads
        // 3/10.
        tvProgress.text = progressBar.progress.toString() + "/" + progressBar.max.toString()

        contentView.findViewById<View>(R.id.btn_action).setOnClickListener(this::handleActionClick)
        contentView.findViewById<View>(R.id.btn_close).setOnClickListener { v: View? ->
            dismiss()
            callback.onClose()
        }
        val actionView = contentView.findViewById<View>(R.id.btn_action)
        startPulse(actionView)
        SoundPlayer.getInstance().play(App.context, R.raw.red)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_cash_red
    }

    private fun handleActionClick(view: View?) {
        requestRewardAd()
    }

    private fun requestRewardAd() {
        val popup = LoadRewardedPopup(
            activity,
            "242003",
            "cash_red_reward_ad",
            object : LoadRewardedPopup.RewardCallback {
                override fun onAdRewarded(gmAdId: String, rewardAmount: Double, extra: String?) {
                    // Reaching the last step of the progress starts the next round
                    if (progress + 1 == SettingsStore.sortOrder) {
                        // With sortOrder 10, only a popup built with progress 9 bumps the roll,
                        // say from 2 to 3; progress is the value given at construction.
                        AppConfig.progressRedRoll = AppConfig.progressRedRoll + 1
                    }
                    // The listener is told before this popup dismisses itself.
                    callback.onRewardGranted(gmAdId, rewardAmount, extra)
                    dismiss()
                }

                // On failure only a toast appears, and this popup stays open for another tap.
                override fun onFailed() {
                    app.toast.ToastHelper.makeText(
                        App.context,
                        "翻倍的视频失败"
                    ).show()
                }
            })
        XPopup.Builder(activity)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .dismissOnBackPressed(false)
            .asCustom(popup)
            .show()
    }
}
