/*
 * Two-method callback through which a caller reacts to either confirmation or cancellation.
 */
package app.shake.callback

interface ConfirmCallback {
    fun onConfirm()
    fun onCancel()
}
