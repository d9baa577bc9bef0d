/*
 * Handles the JS bridge call alvenixCheckAppsInfo, which reports version and enabled state for
 * each package named in pkg_list, using the host's Context and its PackageManager. Each name gets
 * its own JSON object, keyed by the name, inside apps_info. Lookup errors for a single package are
 * absorbed into is_install 0 and do not fail the call. The call fails outright only when the
 * context or pkg_list is missing, or when an error escapes the per-package handling.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.text.TextUtils
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import bridge.method.registry.json.BridgeJson
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.tt.ug.alvenix.game.Logger2
import org.json.JSONArray
import org.json.JSONObject

class CheckAppsInfoMethod : JsBridgeMethod() {

    override fun getName() = "alvenixCheckAppsInfo"

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "${getName()} called with params $params")
        val context = contextProviderFactory?.get(Context::class.java)
        if (context != null) {
            params.getArray("pkg_list")?.let { pkgListReadableArray ->
                val pkgList: JSONArray? = BridgeJson.toJsonArray(pkgListReadableArray)
                val resultMap = mutableMapOf<String, Any>()
                try {
                    pkgList?.let { array ->
                        val jsonObject = JSONObject()
                        for (i in 0 until array.length()) {
                            val itemObj = JSONObject()
                            val pkg = array.getString(i)
                            // Empty names skip the lookup, but they still get an empty object
                            // under their key at the put below.
                            if (!TextUtils.isEmpty(pkg)) {
                                try {
                                    // An unknown package makes getPackageInfo throw
                                    // NameNotFoundException, which the catch below turns into
                                    // is_install 0.
                                    val packageInfo = context.packageManager.getPackageInfo(pkg, 0)
                                    if (packageInfo != null) {
                                        // longVersionCode exists only from API 28, so older
                                        // devices fall back to the int versionCode.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                            itemObj.put("version_code", packageInfo.longVersionCode)
                                        } else {
                                            itemObj.put("version_code", packageInfo.versionCode)
                                        }
                                        itemObj.put("version_name", packageInfo.versionName)
                                        // is_install follows applicationInfo.enabled, so an
                                        // installed but disabled package reports 0. Example: an
                                        // enabled package at version 3, "1.2" yields
                                        // {"version_code":3,"version_name":"1.2","is_install":1}.
                                        itemObj.put("is_install", if (packageInfo.applicationInfo.enabled) 1 else 0)
                                    } else {
                                        itemObj.put("is_install", 0)
                                    }
                                } catch (e: Exception) {
                                    itemObj.put("is_install", 0)
                                }
                            }
                            jsonObject.put(pkg, itemObj)
                        }
                        resultMap["apps_info"] = jsonObject
                    }
                    onSuccess(callback, resultMap, "success")
                } catch (e: Throwable) {
                    onFailure(callback, 0, e.message ?: "")
                }
            } ?: onFailure(callback, 0, "pkg_list not provided")
        } else {
            onFailure(callback, 0, "context not provided in host")
        }
    }
}
