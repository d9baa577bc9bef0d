/*
 * Lets web content ask for an Android runtime permission through the JS bridge. It reads the
 * "permission" parameter, expands it through PermissionConstants.permissionMap into a group of
 * strings or uses it alone, and checks them against the Activity taken from
 * contextProviderFactory. If all are already held it answers success with status GRANTED at once.
 * Otherwise it asks AlveNixConfigManager to request them and answers from the PermissionCallback:
 * GRANTED through onSuccess, or DENIED through onFailure. A missing Activity or an empty name
 * fails with code 0.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.text.TextUtils
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import org.json.JSONException
import java.util.LinkedHashMap
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import api.reward.callback.PermissionCallback

class ApplyPermissionMethod : JsBridgeMethod() {

	/**
	 * Name that web code uses to call this handler.
	 */
	override fun getName() = "alvenixApplyPermission"

	override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
		Logger2.logDebug(
			"js-bridge",
			"${getName()} called with params $params"
		)
		val permission = params.getString("permission")
		val factory = contextProviderFactory
		// A null factory and a factory without an Activity are treated alike and both reach the
		// "activity not provided in host" failure.
		val activity: Activity? = factory?.get(Activity::class.java)
		if (activity != null) {
			var permissionArrays: Array<String>
			// Checked only after the Activity is found, so a missing Activity takes precedence
			// over an empty permission.
			if (TextUtils.isEmpty(permission)) {
				onFailure(callback, 0, "permission is null")
				return
			}
			// Known keys expand to the array of strings stored in the map; any other string is
			// passed on as a one-element array, e.g. "android.permission.CAMERA" becomes
			// arrayOf("android.permission.CAMERA").
			if (PermissionConstants.permissionMap.containsKey(permission)) {
				permissionArrays =
					PermissionConstants.permissionMap[permission] as Array<String>
			} else {
				permissionArrays = arrayOf(permission)
			}
			// If every permission is already held, no request is made.
			if (AlveNixConfigManager.getInstance().hasAllPermissions(activity, permissionArrays)) {
				var resultMap: MutableMap<String, Any?> = LinkedHashMap()
				try {
					resultMap["status"] = PermissionConstants.GRANTED
				} catch (e: JSONException) {
					Logger2.logDebugDefault(
						e.toString()
					)
				}
				onSuccess(callback, resultMap)
				return
			}
			AlveNixConfigManager.getInstance().requestPermissions(activity,
				permissionArrays, object : PermissionCallback {
				// The denied permission's name is not forwarded; the reply carries only status
				// DENIED, code 0 and an empty message.
				override fun onDenied(permission: String) {
				    var resultMap: MutableMap<String, Any?> = LinkedHashMap()
                                    try {
                                        resultMap["status"] = PermissionConstants.DENIED
                                    } catch (e: JSONException) {
                                        Logger2.logDebugDefault(
                                            e.toString()
                                        )
                                    }
					onFailure(callback, 0, "", resultMap)
				}

				override fun onGranted() {
				    var resultMap: MutableMap<String, Any?> = LinkedHashMap()
                                    try {
                                        resultMap["status"] = PermissionConstants.GRANTED
                                    } catch (e: JSONException) {
                                        Logger2.logDebugDefault(
                                            e.toString()
                                        )
                                    }
					onSuccess(callback, resultMap)
				}

			})
		} else {
			onFailure(callback, 0, "activity not provided in host")
		}
	}
}
