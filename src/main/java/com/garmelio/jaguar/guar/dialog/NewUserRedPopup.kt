/*
 * Shows a new-user red-packet popup with an ad slot and a ten-second countdown label. It grants
 * the reward when the card is tapped or when the countdown runs out. Both paths go through
 * claimReward, whose claimed flag lets the confirm callback fire at most once per popup.
 * Dismissing cancels the countdown, and the listener's cancelled flag keeps a cancelled
 * animation's end event from claiming.
 */
package com.garmelio.jaguar.guar.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App
import app.ad.segment.SoundPlayer
import app.umeng.event.UmengEventTracker
import app.shake.callback.ConfirmCallback

/**
 * 新用户红包弹窗
 */
class NewUserRedPopup(
    activity: Activity,
    val callback: ConfirmCallback
) : BaseFullPopup(activity) {

    private var claimed = false
    private var countDownAnimator: ValueAnimator? = null
    private val countDownSeconds = 10

    override fun getPopupName(): String {
        return "new-user"
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_new_user_red
    }

    override fun onShow() {
        super.onShow()
        UmengEventTracker.trackKeyEvent("popup", "new_red_show")
        loadAd(contentView.findViewById<View>(R.id.ad_container) as ViewGroup)

        // 点击卡片领取奖励
        contentView.findViewById<View>(R.id.bg_card_content).setOnClickListener { onClaimClick(it) }

        // 倒计时顯示
        val countDownProgress = contentView.findViewById<TextView>(R.id.tv_count_down)
        // 开始倒计时
        countDownAnimator = ValueAnimator.ofInt(countDownSeconds, 0).apply {
            // Counts from 10 down to 0 over 10 000 ms with a linear interpolator, so the label
            // text drops by one about every second until it reads 0.
            duration = countDownSeconds * 1000L
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int
                countDownProgress.text = "${value}秒后自动领取"
            }
            addListener(object : AnimatorListenerAdapter() {
                // Android calls onAnimationEnd after onAnimationCancel as well. This flag
                // separates a natural finish from a cancel made by claimReward or onDismiss.
                private var cancelled = false
                override fun onAnimationCancel(animation: Animator?) {
                    super.onAnimationCancel(animation)
                    cancelled = true
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    if (!cancelled) {
                        claimReward()
                    }
                }
            })
            start()
        }
        SoundPlayer.getInstance().play(App.context, R.raw.new_user)
    }

    /**
     * Stops the countdown whenever the popup closes, so its end event cannot claim the reward
     * after dismissal.
     */
    override fun onDismiss() {
        super.onDismiss()
        countDownAnimator?.cancel()
    }

    private fun onClaimClick(view: View) {
        UmengEventTracker.trackKeyEvent("popup", "new_red_click")
        claimReward()
    }

    /**
     * claimed is set before the animator is cancelled, and the resulting end event is filtered by
     * the listener flag. A card tap and the countdown end therefore never both reach onConfirm.
     */
    fun claimReward() {
        if (claimed) return
        claimed = true
        countDownAnimator?.cancel()
        callback.onConfirm()
        dismiss()
    }
}
