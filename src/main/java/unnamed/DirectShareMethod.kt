/*
 * Handles the JS bridge call alvenixDirectShare by turning the data map into a ContentItem and
 * handing it to the config manager's share with the host Activity. It checks three things in
 * order: the activity, the data map and its JSON conversion. Each missing piece fails with its own
 * message. The boolean that share returns decides between success and "failed".
 */
package unnamed

import android.app.Activity
import app.reward.model.ContentItem
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import bridge.method.registry.json.BridgeJson
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.tt.ug.alvenix.game.Logger2
import com.tt.ug.alvenix.game.AlveNixConfigManager

class DirectShareMethod : JsBridgeMethod() {

    override fun getName(): String = "alvenixDirectShare"

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "${getName()} called with params $params")
        val activity = contextProviderFactory?.get(Activity::class.java)
        if (activity != null) {
            val shareData = params.getMap("data")
            if (shareData != null) {
                val dataJson = BridgeJson.toJsonObject(shareData)
                if (dataJson != null) {
                    // No try/catch surrounds this parsing or the share call, so any exception they
                    // throw leaves handle and no callback is invoked here.
                    val item: ContentItem = ContentItem.fromJson(dataJson)
                    val result = AlveNixConfigManager.getInstance().share(activity, item)
                    if (result) {
                        val resultMap = mutableMapOf<String, Any?>()
                        // On success the map is empty; the caller learns nothing beyond the fact
                        // that share returned true.
                        onSuccess(callback, resultMap, "success")
                    } else {
                        onFailure(callback, 0, "failed")
                    }
                } else {
                    onFailure(callback, 0, "invalid data")
                }
            } else {
                onFailure(callback, 0, "data not provided")
            }
        } else {
            onFailure(callback, 0, "activity not provided in host")
        }
    }
}
