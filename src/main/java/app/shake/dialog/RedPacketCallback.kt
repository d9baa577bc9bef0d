/*
 * Callback for the two outcomes of a red-packet prompt: open or close.
 */
package app.shake.dialog

interface RedPacketCallback {
    fun onOpen()
    fun onClose()
}
