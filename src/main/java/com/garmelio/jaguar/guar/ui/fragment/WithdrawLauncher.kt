/*
 * Starts zfbTransfer for the stored amount and cashType. Its callback closes the loading popup,
 * clears newUserRewardMoney and reports either success or the error code to the fragment.
 */
package com.garmelio.jaguar.guar.ui.fragment

import app.config.UserConfig
import app.shake.withdraw.ApiClient
import com.ixvolin.shiranui.main.TrackUtil

/**
 * 激励完成后发起提现，并根据结果展示提现成功或错误提示。
 */
class WithdrawLauncher(
    private val amount: Double,
    private val cashType: Int,
    private val mainFragment: MainFragment,
) : (Int, String, Double, String?) -> Unit {
    override fun invoke(mode: Int, gmAdId: String, randomAmount: Double, mpsMurl: String?) {
        startWithdraw(mode, gmAdId, randomAmount, mpsMurl)
    }

    private fun startWithdraw(mode: Int, gmAdId: String, randomAmount: Double, mpsMurl: String?) {
        ApiClient.zfbTransfer(amount, cashType) { errorCode, _ ->
            val loadingPopup = mainFragment.withdrawSucLoadingPopup
            // The loading popup is closed and newUserRewardMoney is cleared on every result,
            // success or failure.
            loadingPopup?.dismiss()

            UserConfig.newUserRewardMoney = ""

            if (errorCode == 0) {
                TrackUtil.sendTrackEvent("alipay_washout")
                // Only error code 0 counts as success; cashType 5 sends 0 and any other type sends
                // 1.
                mainFragment.onRewardAmount(if (cashType == 5) 0 else 1, 1, "提现成功", amount)
            } else {
                mainFragment.onTipError(errorCode, if (cashType == 5) 0 else 1)
            }
        }
    }
}
