/*
 * Relays the end of a red packet dialog back to a JS bridge call. Only onEnd acts: it logs the end
 * status and, while the WebView and bridge method are still alive, passes the status name to
 * RedPacketResult.finishWithStatus with the stored callback. Every other dialog event is ignored.
 */
package com.tt.ug.alvenix.game

import android.webkit.WebView
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus
import java.lang.ref.WeakReference
import hybrid.bridge.core.api.method.JsBridgeMethod
import redpacket.manager.RedPacketCallback

class RedPacketDialogListener(
    private val methodRef: WeakReference<JsBridgeMethod>,
    private val callback: XBridgeMethod.Callback,
    private val webViewRef: WeakReference<WebView>
) : RedPacketCallback {
    override fun onShow(type: DialogType) {
    }

    override fun onClick(type: DialogType, action: String) {
    }

    override fun onCloseClick(type: DialogType) {
    }

    override fun onEnd(status: EndStatus) {
        Logger2.logDebug("js-bridge", "alvenixRedPacketEnd: ${status.name}")
        // Weak references let the WebView and method be collected; once either is gone, the result
        // is dropped without any report.
        val weakView = webViewRef.get() ?: return
        val method = methodRef.get() ?: return
        RedPacketResult.finishWithStatus(method, callback, weakView, status.name)
    }

    override fun onOpenClick() {
    }

    override fun onDismiss(type: DialogType) {
    }
}
