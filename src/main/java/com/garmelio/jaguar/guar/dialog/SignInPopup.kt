/*
 * Shows a daily sign-in popup whose day strip is built from data sorted by date, along with today
 * and the signed flag. When the user has not signed yet, onCreate pulses the action button and
 * plays a sound. Tapping that button opens a rewarded-ad popup, and any reward is passed to
 * Callback2 before this popup closes. When already signed, the button is grayed and only
 * dismisses.
 */
package com.garmelio.jaguar.guar.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.umeng.event.UmengEventTracker
import app.ad.segment.SoundPlayer
import com.lxj.xpopup.XPopup
import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.SignInBean
import com.garmelio.jaguar.guar.view.SignInDayView
import app.toast.ToastHelper
import java.util.Comparator

/**
 * 签到弹窗
 */
class SignInPopup(
    activity: Activity,
    val data: List<SignInBean>,
    val today: Int,
    private val signed: Boolean,
    val callback: Callback2
) : BaseFullPopup(activity) {

    interface Callback2 {
        fun onDismiss()
        fun onRewardEarned(codeId: String, amount: Double, rewardName: String?)
    }

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
            callback.onDismiss()
        }
        loadAd(contentView.findViewById<ViewGroup>(R.id.ad_container))
        refreshSignState(signed)
        if (!signed) startPulse(contentView.findViewById<View>(R.id.tv_action))
        if (!signed) {
            SoundPlayer.getInstance().play(App.context, R.raw.sign)
        }
        UmengEventTracker.trackKeyEvent("popup", "sign_show")
    }

    fun refreshSignState(isSigned: Boolean) {
        // sortedWith returns a new sorted list, so data keeps its original order.
        contentView.findViewById<SignInDayView>(R.id.view_sign_day).flushSignInView(data.sortedWith(DateComparator()), today, isSigned)
        contentView.findViewById<TextView>(R.id.tv_withdrawal_rule).setOnClickListener {
            XPopup.Builder(activity)
                .asCustom(WithdrawHintPopup(activity))
                .show()
        }
        val tvAction = contentView.findViewById<TextView>(R.id.tv_action)
        // Only the signed case restyles the button; calling with false leaves the styling already
        // in place.
        if (isSigned) {
            guideAnim.cancel()
            tvAction.setBackgroundResource(R.mipmap.bg_btn_pocket_gray)
            tvAction.text = "明日再来"
            tvAction.setTextColor(ContextCompat.getColor(activity, R.color.color_9A9A9A))
        }
        // The listener captures isSigned, so it acts on the flag from this call until
        // refreshSignState installs a new listener.
        tvAction.setOnClickListener {
            if (isSigned) {
                dismiss()
                callback.onDismiss()
            } else {
                UmengEventTracker.trackKeyEvent("popup", "sign_click")
                showRewardAd()
            }
        }
    }

    fun showRewardAd() {
        // On a reward, the callback gets the ad's values and this popup then closes. On failure
        // only a toast is shown and the popup stays open, so the user can tap again.
        LoadRewardedPopup(activity, "242002", "sign_reward_ad", object : LoadRewardedPopup.RewardCallback {
            override fun onAdRewarded(codeId: String, amount: Double, rewardName: String?) {
                callback.onRewardEarned(codeId, amount, rewardName)
                dismiss()
            }

            override fun onFailed() {
                ToastHelper.makeText(App.context, "签到的视频失败").show()
            }
        }, false).showPopup()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sign_in
    }

    override fun getPopupName(): String {
        return "sign"
    }

    /**
     * Sorts ascending by date using compareValues, which places a null date first if the field
     * allows null.
     */
    private class DateComparator : Comparator<SignInBean> {
        override fun compare(o1: SignInBean, o2: SignInBean): Int {
            return compareValues(o1.date, o2.date)
        }
    }
}
