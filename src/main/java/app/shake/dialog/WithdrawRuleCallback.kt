/*
 * Callback that either delivers a loaded ShakeWithdrawRule or asks the caller to retry.
 */
package app.shake.dialog

import com.garmelio.jaguar.guar.bean.shake.ShakeWithdrawRule

interface WithdrawRuleCallback {
    fun onRuleLoaded(rule: ShakeWithdrawRule)
    fun onRetry()
}
