package app.ui.redpacket

/**
 * Receives the red packet dialog's outcome. onConfirm gets the refresh flag given to newInstance,
 * unchanged.
 */
interface RedPacketCallback {
    fun onConfirm(refresh: Boolean)
    fun onClose()
}
