/*
 * After sign-in succeeds, stores the day number from the matching activity and posts
 * refresh_sign_activity. It then tracks a sign event and shows a success popup, whose cancel shows
 * a half-size ad and whose confirm shows the five red popup.
 */
package com.garmelio.jaguar.guar.ui.fragment

import app.config.BusinessConfig
import app.event.EventMessage
import app.shake.callback.ConfirmCallback
import com.garmelio.jaguar.guar.bean.ObtainCashResp
import com.garmelio.jaguar.guar.bean.SignActivityBean
import com.garmelio.jaguar.guar.bean.SignInBean
import com.garmelio.jaguar.guar.dialog.SignInSucPopup
import com.ixvolin.shiranui.main.TrackUtil
import org.greenrobot.eventbus.EventBus

/**
 * 签到成功后的处理：更新签到天数、通知刷新签到活动，并弹出签到成功弹窗。
 */
class SignInRewardHandler(
    private val signActivities: List<SignActivityBean>,
    private val position: Int,
    private val mainFragment: MainFragment,
    private val signIns: ArrayList<SignInBean>,
) : (Int?, ObtainCashResp?) -> Unit {
    override fun invoke(integer: Int?, cashData: ObtainCashResp?) {
        showSignInSucPopup(integer, cashData)
    }

    private fun showSignInSucPopup(integer: Int?, cashData: ObtainCashResp?) {
        // position is 1-based: position 1 reads signActivities[0], and 0 or a value past the list
        // size throws.
        BusinessConfig.setSignDayNumber(signActivities[position - 1].act_type)
        EventBus.getDefault().post(EventMessage("refresh_sign_activity"))
        // The stored day and the refresh event take effect even when the fragment is detached;
        // only the tracking and the popup are skipped.
        val activity = mainFragment.activity ?: return
        TrackUtil.sendTrackEvent("sign")
        val popup = SignInSucPopup(
            activity, BusinessConfig.getSignDayNumber(),
            cashData?.fk_cash ?: 0.0, signIns, object : ConfirmCallback {
                override fun onCancel() {
                    mainFragment.showHalfSizeAd(false)
                }

                override fun onConfirm() {
                    mainFragment.showFiveRedPopup()
                }
            })
        popup.showPopup()
    }
}
