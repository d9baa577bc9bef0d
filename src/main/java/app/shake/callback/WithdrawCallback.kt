/*
 * Withdrawal-flow callback: submit carries the account, the amount and a nullable amount type; the
 * other two methods confirm or cancel.
 */
package app.shake.callback

interface WithdrawCallback {
    fun onSubmit(account: String, amount: Double, amountType: String?)
    fun onConfirm()
    fun onCancel()
}
