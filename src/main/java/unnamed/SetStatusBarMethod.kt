/*
 * Handles alvenixSetStatusBar, which can switch the status bar text between light and dark and set
 * its background colour on the host Activity. Both settings are optional and applied
 * independently, text first. Any exception, most likely from colour parsing, becomes a failure
 * carrying the exception message.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.tt.ug.alvenix.game.Logger2
import com.tt.ug.alvenix.game.StatusBarUtils

class SetStatusBarMethod : JsBridgeMethod() {

    override fun getName(): String = "alvenixSetStatusBar"

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "${getName()} called with params $params")
        // Both parameters are read before the activity check; either may be absent.
        val textColor = params.getString("text_color")
        val bgColor = params.getString("bg_color")
        val activity = contextProviderFactory?.get(Activity::class.java)
        if (activity != null) {
            try {
                // isDestroyed only exists from API 17, so on older versions the check is skipped
                // thanks to short-circuit &&.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed) {
                    onFailure(callback, 0, "is destroyed")
                    return
                }
                // The literal is on the left, so a null textColor simply matches neither branch
                // and leaves the text style unchanged; any value other than "white" or "black"
                // does the same.
                if ("white" == textColor) {
                    StatusBarUtils.setLightStatusBar(activity.window, false)
                } else if ("black" == textColor) {
                    StatusBarUtils.setLightStatusBar(activity.window, true)
                }
                if (!TextUtils.isEmpty(bgColor)) {
                    // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000". A bad
                    // string throws IllegalArgumentException, which is caught below after any
                    // text-colour change has already been applied.
                    StatusBarUtils.setStatusBarColor3(activity, Color.parseColor(bgColor))
                }
                val resultMap = mutableMapOf<String, Any?>()
                onSuccess(callback, resultMap, "success")
            } catch (e: Throwable) {
                onFailure(callback, 0, e.message ?: "")
            }
        } else {
            onFailure(callback, 0, "activity not provided in host")
        }
    }
}
