/*
 * Acts as an Int callback that ignores its code and passes the stored result's uuid and amount to
 * the fragment's withdraw-success handler.
 */
package com.garmelio.jaguar.guar.ui.fragment

import com.garmelio.jaguar.guar.bean.LotteryInfoResult

internal class LotteryResultAction(
    private val fragment: MainFragment,
    private val result: LotteryInfoResult,
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        claimLottery(code)
    }

    fun claimLottery(i: Int) {
        fragment.handleWithdrawSuccess(result.uuid, result.amount)
    }
}
