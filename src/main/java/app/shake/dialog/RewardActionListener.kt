/*
 * Declares a single confirmation callback for implementers to receive.
 */
package app.shake.dialog

interface RewardActionListener {
    fun onConfirm()
}
