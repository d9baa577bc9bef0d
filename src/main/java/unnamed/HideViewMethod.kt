/*
 * Handles alvenixHideView by asking the host activity to hide an element named by the view
 * parameter. It succeeds only when the provided activity is an AlveNixBrowserActivity.
 */
package unnamed

import android.app.Activity
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ug.sdk.alvenix.impl.browser.AlveNixBrowserActivity
import com.tt.ug.alvenix.game.Logger2

class HideViewMethod : JsBridgeMethod() {

    override fun getName(): String = "alvenixHideView"

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "${getName()} called with params $params")
        val activity = contextProviderFactory?.get(Activity::class.java)
        if (activity != null) {
            // Only AlveNixBrowserActivity can hide elements; any other host activity gets a
            // failure.
            if (activity is AlveNixBrowserActivity) {
                // The view string is passed on unchecked, and nothing returned by hideElement is
                // looked at.
                activity.hideElement(params.getString("view"))
                // Success is reported as soon as hideElement returns, with an empty result map.
                onSuccess(callback, mutableMapOf<String, Any>(), "success")
            } else {
                onFailure(callback, 0, "not AlveNixBrowserActivity")
            }
        } else {
            onFailure(callback, 0, "activity not provided in host")
        }
    }
}
