/*
 * Callback that passes a ShakeWithdrawCoinBean to whoever handles a coin withdrawal.
 */
package app.shake.dialog

import com.garmelio.jaguar.guar.bean.shake.ShakeWithdrawCoinBean

interface WithdrawCoinCallback {
    fun onWithdrawCoin(bean: ShakeWithdrawCoinBean)
}
