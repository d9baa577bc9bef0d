/*
 * Tells the web page whether the host Activity holds a permission or a group of permissions.
 * handle validates the key, obtains the Activity, expands the key through
 * PermissionConstants.permissionMap, and asks AlveNixConfigManager.hasAllPermissions about the
 * whole array.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.text.TextUtils
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import org.json.JSONException

class CheckPermissionMethod : JsBridgeMethod() {

    override fun getName(): String = "alvenixCheckPermission"

    override fun handle(
        params: BridgeParams,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        Logger2.logDebug("js-bridge", "$name called with params $params")

        val permissionKey = params.getString("permission")
        // This check comes before the host lookups, so a missing key is reported even when no
        // Activity is available.
        if (TextUtils.isEmpty(permissionKey)) {
            onFailure(callback, 0, "permission is null")
            return
        }

        val contextProviderFactory = contextProviderFactory
        if (contextProviderFactory == null) {
            onFailure(callback, 0, "activity not provided in host")
            return
        }

        val activity = contextProviderFactory.getProvider(Activity::class.java)
        if (activity == null) {
            onFailure(callback, 0, "activity not provided in host")
            return
        }

        // A known key expands to its mapped array. Any other key is passed on as a one-element
        // array that holds the key itself.
        val permissions = if (PermissionConstants.permissionMap.containsKey(permissionKey)) {
            PermissionConstants.permissionMap[permissionKey]!!
        } else {
            arrayOf(permissionKey)
        }

        val hasAllPermissions = AlveNixConfigManager.getInstance()
            .hasAllPermissions(activity, permissions)

        val resultMap: MutableMap<String, Any> = LinkedHashMap()
        try {
            val status =
                if (hasAllPermissions) PermissionConstants.GRANTED else PermissionConstants.DENIED
            resultMap["status"] = status
        } catch (e: JSONException) {
            Logger2.logErrorDefault(e.toString())
        }

        // A denied permission still counts as a success, and the answer is carried only by status.
        onSuccess(callback, resultMap, "")
    }
}
