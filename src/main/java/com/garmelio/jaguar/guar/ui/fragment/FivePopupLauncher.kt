/*
 * Runs after a reward step: it sets the coin count to 1, closes any cash popup and shows a
 * FivePopup. Both cancelling and confirming that popup return to the progress popup.
 */
package com.garmelio.jaguar.guar.ui.fragment

import app.sdk.analytics.SettingsStore
import app.shake.callback.ConfirmCallback
import com.garmelio.jaguar.guar.dialog.FivePopup

/**
 * 激励完成后关闭提现弹窗并展示 [FivePopup]，确认时领取 tomorrow_five_task 奖励。
 */
class FivePopupLauncher(private val mainFragment: MainFragment) : (Int, String, Double, String?) -> Unit {
    override fun invoke(mode: Int, gmAdId: String, randomAmount: Double, mpsMurl: String?) {
        showFivePopup(mode, gmAdId, randomAmount, mpsMurl)
    }

    private fun showFivePopup(mode: Int, gmAdId: String, randomAmount: Double, mpsMurl: String?) {
        SettingsStore.coinCount = 1
        mainFragment.cashPopup?.dismiss()
        // With no attached activity no popup is built, but coinCount and the cash popup dismissal
        // have already taken effect.
        val popup = mainFragment.activity?.let {
            FivePopup(it, object : ConfirmCallback {
                override fun onCancel() {
                    mainFragment.showProgressRedPopup()
                }

                override fun onConfirm() {
                    // Claims the reward with randomAmount narrowed to Float, so 0.35 becomes
                    // 0.35f.
                    mainFragment.presenter.obtainCash("tomorrow_five_task", randomAmount.toFloat(), gmAdId, mpsMurl)
                    mainFragment.showProgressRedPopup()
                }
            })
        }
        popup?.showPopup()
    }
}
