/*
 * Bridge method alvenixShowRedPacket asks RedPacketManager to show a red packet dialog for the
 * page. The context provider must supply both the AlvenixBrowserPage and a WebViewCallback with a
 * non-null webview; otherwise the call fails through onFailure. If the page is detached or not
 * visible, the call still replies success, with an end_status from RedPacketResult. Otherwise the
 * callback is handed to a RedPacketDialogListener together with the read key, force flag and
 * amount.
 */
package com.tt.ug.alvenix.game

import bridge.method.registry.BridgeParams
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import hybrid.bridge.core.api.method.JsBridgeMethod
import redpacket.manager.RedPacketManager
import api.reward.callback.WebViewCallback
import java.lang.ref.WeakReference

class ShowRedPacketMethod : JsBridgeMethod() {

    override fun getName(): String {
        return "alvenixShowRedPacket"
    }

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "${getName()} called with params $params")
        contextProviderFactory?.apply {
            val prerenderPage: AlvenixBrowserPage =
                get(AlvenixBrowserPage::class.java) ?: run {
                onFailure(callback, 0, "page not provided in host")
                return
            }

            val messageKey = params.getString("message_read_key")

            val actRedPack = params.getBoolean("force")

            // Non-positive amounts become null: 0 or -5 pass null, while 20 passes 20.
            val amount: Int? = params.getInt("amount").takeIf { it > 0 }

            contextProviderFactory?.apply {
                val webViewCallback: WebViewCallback =
                    get(WebViewCallback::class.java) ?: run {
                    onFailure(callback, 0, "webview not provided in host")
                    return
                }

                webViewCallback.webview?.apply {
                    // The listener receives the WebView and this method only as weak references,
                    // so they can still be collected while the dialog request is pending.
                    val weakReference = WeakReference(this)

                    // Attachment is checked before visibility, so a detached page reports
                    // FAIL_PAGE_NO_ATTACH whatever its visibility state.
                    if (!prerenderPage.isAttached()) {
                        RedPacketResult.finishWithStatus(this@ShowRedPacketMethod, callback, this, "FAIL_PAGE_NO_ATTACH")
                        return
                    }

                    // the page counts as visible only in state 1
                    if (prerenderPage.visibilityState != 1) {
                        RedPacketResult.finishWithStatus(this@ShowRedPacketMethod, callback, this, "FAIL_PAGE_INVISIBLE")
                        return
                    }

                    // On this path the handler sends no reply itself; the callback goes to the
                    // listener along with the weak references.
                    RedPacketManager.INSTANCE.tryShowRedPacketByJs(
                        messageKey,
                        RedPacketDialogListener(
                            WeakReference(this@ShowRedPacketMethod),
                            callback,
                            weakReference
                        ),
                        actRedPack,
                        amount
                    )

                } ?: run {
                    onFailure(callback, 0, "webview not provided in host")
                    return
                }

            } ?: run {
                onFailure(callback, 0, "webview not provided in host")
                return
            }

        } ?: run {
            onFailure(callback, 0, "page not provided in host")
            return
        }
    }
}
