/*
 * Callback contract the red packet dialog calls on confirm or close.
 */
package app.ui.redpacket

interface IdiomCoinCallback {
    /**
     * 弹窗点击领取或关闭时回调
     */
    fun onConfirm()

}
