/*
 * Scans withdraw history to decide how to present the 0.3 fast-withdraw option, and writes its
 * findings into the boolean refs the caller passes in. Any history entry of type 5 sets the first
 * ref and turns on BusinessConfig.hasAlipay. Without such an entry, a 0.3 item in the given list
 * reveals a layout. With one, the last 0.3 item is removed from the presenter's list. The success
 * flag is never read.
 */
package com.garmelio.jaguar.guar.ui.fragment

import android.view.View
import android.widget.LinearLayout
import app.chatred.WithdrawPresenter
import app.config.BusinessConfig
import com.garmelio.jaguar.guar.R
import com.garmelio.jaguar.guar.bean.coin.FastWithdrawBean
import com.garmelio.jaguar.guar.bean.coin.WithdrawHistoryBean
import kotlin.jvm.internal.Ref

internal class WithdrawStatusCheck(
    private val typeFiveFound: Ref.BooleanRef,
    private val fastWithdrawList: List<FastWithdrawBean>,
    private val hasFixedCash: Ref.BooleanRef,
    private val fragment: MainFragment,
) : (Boolean, List<WithdrawHistoryBean.WithdrawHistoryDetail>?) -> Unit {
    override fun invoke(success: Boolean, list: List<WithdrawHistoryBean.WithdrawHistoryDetail>?) {
        checkWithdrawHistory(success, list)
    }

    fun checkWithdrawHistory(success: Boolean, list: List<WithdrawHistoryBean.WithdrawHistoryDetail>?) {
        list?.forEach { withdraw ->
            if (withdraw.type == 5) {
                typeFiveFound.element = true
                BusinessConfig.hasAlipay = true
            }
        }
        // The ref is read, not reset, so a true value set before this call also leads to the else
        // branch, even when the history is null or empty.
        if (!typeFiveFound.element) {
            for (i in fastWithdrawList) {
                if (i.cash == 0.3) {
                    hasFixedCash.element = true
                }
            }
            if (hasFixedCash.element) {
                fragment.requireView().findViewById<LinearLayout>(R.id.oQO0Q).visibility = View.VISIBLE
            }
        } else {
            // Drop the 0.3 entry (the last one found) from the shared withdraw list
            var i = -1
            WithdrawPresenter.presenterView?.forEachIndexed { index, fastWithdrawBean ->
                if (fastWithdrawBean.cash == 0.3) {
                    i = index
                }
            }
            if (i > -1) {
                WithdrawPresenter.presenterView?.removeAt(i)
            }
        }
    }
}
