/*
 * Runs after a reward and routes the cash request by the mode stored at construction.
 */
package com.garmelio.jaguar.guar.ui.fragment


/**
 * 激励成功后的处理：按创建时传入的模式发起提现或清退。
 */
class RewardAdResultHandler(
    private val mode: Int,
    private val mainFragment: MainFragment,
    private val cashType: Int,
    private val amount: Double,
) : (Int, String, Double, String?) -> Unit {
    override fun invoke(mode: Int, gmAdId: String, randomAmount: Double, mpsMurl: String?) {
        handleRewardResult(mode, gmAdId, randomAmount, mpsMurl)
    }

    private fun handleRewardResult(mode: Int, gmAdId: String, randomAmount: Double, mpsMurl: String?) {
        // Mode 0 withdraws amount for cashType; any other mode calls washoutCash for amount with
        // an empty first argument.
        if (this.mode == 0) {
            mainFragment.presenter.withdrawCash(cashType, amount)
        } else {
            mainFragment.presenter.washoutCash("", amount)
        }
    }
}
