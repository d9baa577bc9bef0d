/*
 * Shows a full-screen cash reward popup whose amount can be doubled once by watching a rewarded
 * ad. onCreate renders the amount in doubling mode. In that mode the action button opens a
 * rewarded-ad popup. On reward, the result goes to the WithdrawCallback and the popup re-renders
 * at twice the amount in confirm mode, where the same button confirms and dismisses.
 * rewardRequested is shared between these paths so that only one ad request is pending at a time.
 */
package com.garmelio.jaguar.guar.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.UserConfig
import app.shake.callback.WithdrawCallback
import app.ad.segment.SoundPlayer
import app.umeng.event.UmengEventTracker
import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.view.number.MultiScrollNumber
import java.math.BigDecimal

class WechatCashPopup(activity: Activity, private val amount: Double, private val callback: WithdrawCallback) :
    BaseFullPopup(activity) {
    /**
     * True while a rewarded-ad request is pending. It is cleared on both reward and failure, so a
     * failed ad can be retried.
     */
    private var rewardRequested = false

    override fun onCreate() {
        super.onCreate()

        // Closing reports cancellation to the callback before dismissing.
        contentView.findViewById<View>(R.id.btn_close).setOnClickListener {
            callback.onCancel()
            dismiss()
        }
        // Initial render in doubling mode. showCash also wires the action button and loads the ad
        // container.
        showCash(amount, true)
        startPulse(contentView.findViewById<View>(R.id.tv_action))

        SoundPlayer.getInstance().play(App.context, R.raw.new_user2)
        UmengEventTracker.trackKeyEvent("popup", "new_red_get_show")
    }

    fun requestDoubleReward() {
        // Repeated taps while an ad is pending are ignored.
        if (rewardRequested) {
            return
        }
        rewardRequested = true
        LoadRewardedPopup(
            activity, "242004", "new_user_reward_ad", object : LoadRewardedPopup.RewardCallback {
                override fun onAdRewarded(gmAdId: String, rewardAmount: Double, extra: String?) {
                    callback.onSubmit(gmAdId, rewardAmount, extra)
                    // Re-renders from the original amount rather than the reward amount: for
                    // example, 1.5 is shown as 3.0. Confirm mode means the next tap confirms.
                    showCash(amount * 2, false)
                    SoundPlayer.getInstance().play(App.context, R.raw.new_user_double)
                    rewardRequested = false
                }

                override fun onFailed() {
                    rewardRequested = false
                }
            },
            false,
        ).showPopup()
    }

    /**
     * @param canDouble 能否翻倍
     */
    private fun showCash(cash: Double, canDouble: Boolean) {
        findViewById<MultiScrollNumber>(R.id.tv_cash).apply {
            setTextSize(42)
            // Rounds to two decimals, half-up: 0.125 becomes 0.13.
            setNumber(BigDecimal.valueOf(cash).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble())
        }
        // Doubled state: switches the hints and button text to the withdraw wording and stores the
        // shown amount as a string in UserConfig.
        if (!canDouble) {
            contentView.findViewById<TextView>(R.id.tv_double_hint).apply {
                text = "已翻倍"
                setTextColor(ContextCompat.getColor(this@WechatCashPopup.context, R.color.color_00CA7A))
                setBackgroundResource(R.drawable.bg_green_pop)
            }
            contentView.findViewById<TextView>(R.id.tv_cash_hint).text = "待提现，无需看视频"
            contentView.findViewById<TextView>(R.id.tv_action_text).text = "去提现"
            contentView.findViewById<TextView>(R.id.tv_action_text).setCompoundDrawables(null, null, null, null)
            UserConfig.userCashStr = cash.toString()
        }
        // The listener is replaced on every render, so its branch always matches the current
        // canDouble.
        contentView.findViewById<View>(R.id.tv_action).setOnClickListener {
            if (canDouble) {
                UmengEventTracker.trackKeyEvent("popup", "new_red_get_double")
                requestDoubleReward()
            } else {
                callback.onConfirm()
                dismiss()
            }
        }
        // Runs on every render, so doubling calls loadAd on the ad container a second time.
        loadAd(contentView.findViewById(R.id.ad_container))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_wechat_cash
    }

    override fun getPopupName(): String {
        return "wechat-cash"
    }
}
