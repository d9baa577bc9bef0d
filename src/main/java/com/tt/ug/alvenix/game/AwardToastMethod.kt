/*
 * Shows a toast that the web page asks for, through AlveNixConfigManager.showToast, using the
 * Context the host supplies.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.text.TextUtils
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

class AwardToastMethod : JsBridgeMethod() {

    override fun getName(): String = "awardToast"

    override fun handle(
        params: BridgeParams,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        Logger2.logDebug("js-bridge", "$name called with params $params")

        // A missing provider factory and a missing Context fail with the same message, so the page
        // cannot tell the two cases apart.
        val contextProviderFactory = contextProviderFactory
        if (contextProviderFactory == null) {
            onFailure(callback, 0, "context not provided in host")
            return
        }
        val context = contextProviderFactory.getProvider(Context::class.java)
        if (context == null) {
            onFailure(callback, 0, "context not provided in host")
            return
        }
        val text = params.getString("text")
        // Null or empty text skips the toast but still reports success below, so the page cannot
        // detect that nothing was shown.
        if (!TextUtils.isEmpty(text)) {
            AlveNixConfigManager.getInstance().showToast(context, text)
        }
        onSuccess(callback, LinkedHashMap(), "success")
    }
}
