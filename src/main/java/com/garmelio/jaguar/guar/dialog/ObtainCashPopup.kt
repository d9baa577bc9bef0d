/*
 * Shows a full-screen cash reward popup with a rolling amount, a sound, a show event and an ad.
 * onCreate wires closing and calls showAmount; when built with doubled true, the action button
 * opens a rewarded video through requestDoubleReward. A granted reward goes to ObtainCashListener,
 * and showAmount then reruns with twice the amount and false, which turns the button into
 * confirm-and-dismiss.
 */
package com.garmelio.jaguar.guar.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ad.segment.SoundPlayer
import app.umeng.event.UmengEventTracker
import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.view.number.MultiScrollNumber
import com.lxj.xpopup.XPopup
import java.math.BigDecimal

/**
 * doubled picks the first button mode and the hint text; adPlacement and adScene go unchanged to
 * LoadRewardedPopup.
 */
class ObtainCashPopup(
    activity: Activity,
    private val amount: Double,
    private val doubled: Boolean,
    private val adPlacement: String,
    private val adScene: String,
    private val callback: ObtainCashListener
) : BaseFullPopup(activity) {

    interface ObtainCashListener {
        fun onRewardGranted(gmAdId: String, rewardAmount: Double, extra: String?)
        fun onClose()
        fun onConfirm()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_obtain_cash
    }

    override fun getPopupName(): String {
        return "coin"
    }

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<View>(R.id.btn_close).setOnClickListener { v: View? ->
            dismiss()
            callback.onClose()
        }
        // doubled is passed as doubleCompleted: true keeps the layout's own hint and button text
        // and makes the button start the video.
        showAmount(amount, doubled)
        val actionView = contentView.findViewById<View>(R.id.tv_action)
        startPulse(actionView)
        SoundPlayer.getInstance().play(App.context, R.raw.red_packet_get)
        UmengEventTracker.trackKeyEvent("popup", "cash_red_get_show")
    }

    private fun showAmount(cashAmount: Double, doubleCompleted: Boolean) {
        val tvAmount = findViewById<MultiScrollNumber>(R.id.tv_amount)
        tvAmount.setTextColors(R.color.color_FF5C60)
        tvAmount.setTextSize(60)
        // BigDecimal.valueOf uses the double's shortest decimal string, so half-up rounding turns
        // 1.005 into 1.01 and 3.14159 into 3.14.
        val number = BigDecimal.valueOf(cashAmount).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
        tvAmount.setNumber(number)
        if (!doubleCompleted) {
            val tvDoubleHint = contentView!!.findViewById<TextView>(R.id.tv_double_hint)
            if (doubled) {
                tvDoubleHint.text = "已翻倍"
            } else {
                tvDoubleHint.text = "已到账"
            }
            (contentView!!.findViewById<View>(R.id.tv_action) as TextView).text = "开心收下"
            if (doubled) {
                UmengEventTracker.trackKeyEvent("popup", "cash_red_2x_get_show")
            }
        }
        // While doubling is still offered, the action button opens the rewarded video
        contentView!!.findViewById<View>(R.id.tv_action).setOnClickListener { v: View? ->
            if (doubleCompleted) {
                UmengEventTracker.trackKeyEvent("popup", "cash_red_get_click_2x")
                requestDoubleReward()
            } else {
                callback.onConfirm()
                dismiss()
            }
        }
        // Each showAmount call replaces the click listener and loads an ad again, including the
        // redraw after a reward.
        val adContainer = contentView!!.findViewById<ViewGroup>(R.id.ad_container)
        loadAd(adContainer)
    }

    private fun requestDoubleReward() {
        val popup = LoadRewardedPopup(
            activity,
            adPlacement,
            adScene,
            object : LoadRewardedPopup.RewardCallback {
                override fun onAdRewarded(gmAdId: String, rewardAmount: Double, extra: String?) {
                    callback.onRewardGranted(gmAdId, rewardAmount, extra)
                    // The amount is redrawn doubled, so 0.50 becomes 1.00, and the false flag
                    // switches the button to confirm.
                    showAmount(amount * 2, false)
                    SoundPlayer.getInstance()
                        .play(App.context, R.raw.normal_double)
                }

                // On failure only a toast appears; this popup stays in video mode, so the button
                // can be tapped again.
                override fun onFailed() {
                    app.toast.ToastHelper.makeText(App.context, "翻倍的视频失败")
                        .show()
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
