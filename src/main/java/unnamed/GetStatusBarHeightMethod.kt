/*
 * Handles alvenixGetStatusBarHeight by measuring the status bar height and returning it as
 * status_bar_height. It needs nothing from the call parameters.
 */
package unnamed

import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.tt.ug.alvenix.game.Logger2
import com.tt.ug.alvenix.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.StatusBarUtils

class GetStatusBarHeightMethod : JsBridgeMethod() {

    override fun getName(): String = "alvenixGetStatusBarHeight"

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "${getName()} called with params $params")
        try {
            val resultMap = mutableMapOf<String, Any?>()
            // The context comes from the config manager rather than from contextProviderFactory,
            // so no host lookup can fail here; any exception from the measurement is caught below
            // and reported as a failure.
            resultMap["status_bar_height"] = StatusBarUtils.measureStatusBarHeight(AlveNixConfigManager.getInstance().context, false)
            onSuccess(callback, resultMap, "success")
        } catch (e: Throwable) {
            onFailure(callback, 0, e.message ?: "")
        }
    }
}
