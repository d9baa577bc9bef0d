package app.ui.redpacket

/**
 * Receives the red packet dialog's outcome. onPopupClose gets the refresh flag given to newInstance,
 * unchanged.
 */
interface RedPacketCallback {
    fun onRewardClick()
    fun onPopupClose(needCheck: Boolean)
}
