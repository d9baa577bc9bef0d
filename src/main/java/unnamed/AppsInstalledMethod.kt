/*
 * Handles a JS bridge call that takes a pkg_list array of package names and reports, for each one,
 * whether AppLaunchUtils considers it enabled. The array is converted to JSON and looked up name
 * by name. The answer is a single apps_installed object mapping each name to 1 or 0.
 */
package unnamed

import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import bridge.method.registry.json.BridgeJson
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.tt.ug.alvenix.game.AppLaunchUtils
import com.tt.ug.alvenix.game.Logger2
import org.json.JSONObject

class AppsInstalledMethod : JsBridgeMethod() {

    override fun getName(): String = "TemplateMethod"

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "${getName()} called with params $params")
        // A null pkg_list fails with "pkg_list missing"; an empty list succeeds with an empty
        // apps_installed object.
        params.getArray("pkg_list")?.let {
            val pkgList = BridgeJson.toJsonArray(it)
            val resultMap = mutableMapOf<String, Any>()
            try {
                val objRes = JSONObject()
                // Any exception thrown while reading an element or checking it turns the whole
                // call into a failure, and results gathered so far are discarded.
                for (i in 0 until pkgList.length()) {
                    val pkg = pkgList.getString(i)
                    val isInstall = AppLaunchUtils.isPackageEnabled(pkg)
                    // A name that appears twice just rewrites the same key.
                    objRes.put(pkg, if (isInstall) 1 else 0)
                }
                resultMap["apps_installed"] = objRes
                onSuccess(callback, resultMap, "success")
            } catch (e: Throwable) {
                onFailure(callback, 0, e.message ?: "")
            }
        } ?: onFailure(callback, 0, "pkg_list missing")
    }
}
