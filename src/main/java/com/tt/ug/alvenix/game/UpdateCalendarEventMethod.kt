/*
 * Bridge method that adds or removes a calendar event when a web page asks. handle first resolves
 * a Context from the host's provider factory and reads the event fields from the "data" map. It
 * then gets a BrowserFragment and asks for calendar read and write permission. The add or delete
 * runs only in the grant callback, and every outcome goes back through the same XBridge callback
 * with an error_code and error_msg.
 */
package com.tt.ug.alvenix.game

import android.Manifest
import android.content.Context
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import bridge.method.registry.json.BridgeJson
import api.reward.callback.PermissionCallback

class UpdateCalendarEventMethod : JsBridgeMethod() {
    public override fun handle(bridgeParams: BridgeParams, xCallback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val providerFactory = this.contextProviderFactory
        val context = providerFactory?.provideInstance<Context?>(Context::class.java)
        if (context == null) {
            onFailure(xCallback, 0, "activity not provided in host")
            return
        }

        val data = bridgeParams.getMap("data")
        // A missing "data" map and a null conversion result both end the call with "data empty".
        val jsonData = if (data != null) BridgeJson.toJsonObject(data) else null
        if (jsonData == null) {
            onFailure(xCallback, 0, "data empty")
            return
        }

        // Absent keys fall back to defaults (false, "", 0) instead of failing, so a request
        // without "checked" deletes the event.
        val checked = jsonData.optBoolean("checked")
        val freq = jsonData.optString("freq")
        val title = jsonData.optString("title")
        val beginSec = jsonData.optLong("start")
        val endSec = jsonData.optLong("end")

        val permissions = arrayOf(
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR,
        )
        // The fragment is checked only after the data is parsed, so a request with bad data
        // reports "data empty" even when no fragment is provided.
        val fragment = contextProviderFactory?.provideInstance<BrowserFragment?>(BrowserFragment::class.java)
        if (fragment == null) {
            onFailure(xCallback, 0, "fragment not provided in host")
            return
        }

        // Nothing is reported until a permission callback runs; the request uses the fragment's
        // activity, while the calendar work uses the context resolved earlier.
        AlveNixConfigManager.getInstance().requestPermissions(fragment.getActivity(), permissions, object : PermissionCallback {
            override fun onGranted() {
                // "checked" adds the recurring event, otherwise the event is removed
                if (checked) {
                    // freq becomes a recurrence rule, e.g. "DAILY" gives "FREQ=DAILY"; an empty
                    // freq still yields "FREQ=".
                    val isSuccess = CalendarEventHelper.addEvent(
                        context, title, null,
                        beginSec, endSec, "FREQ=$freq",
                    )
                    // Codes in use: 0 success, -2 add failed, -3 delete failed, -1 permission
                    // denied. Failures call onFailure with code 0 and an empty message, and the
                    // details travel in resultMap.
                    val errorCode = if (isSuccess) 0 else -2
                    val resultMap = mutableMapOf<String, Any>(
                        "error_code" to errorCode
                    )
                    if (errorCode == 0) {
                        resultMap["error_msg"] = "success"
                        Logger2.logDebug("js-bridge", "${name} onsuccess $resultMap")
                        onSuccess(xCallback, resultMap)
                    } else {
                        resultMap["error_msg"] = "create calendar event failed"
                        Logger2.logDebug("js-bridge", "${name} onfailed $resultMap")
                        onFailure(xCallback, 0, "", resultMap)
                    }
                } else {
                    // The delete gets no title, times or freq from the request; only checked
                    // decides this branch.
                    val isSuccess = CalendarEventHelper.deleteEvent(context)
                    val errorCode = if (isSuccess) 0 else -3
                    val resultMap = mutableMapOf<String, Any>(
                        "error_code" to errorCode
                    )
                    if (errorCode == 0) {
                        resultMap["error_msg"] = "success"
                        Logger2.logDebug("js-bridge", "${name} onsuccess $resultMap")
                        onSuccess(xCallback, resultMap)
                    } else {
                        resultMap["error_msg"] = "delete calendar event failed"
                        Logger2.logDebug("js-bridge", "${name} onfailed $resultMap")
                        onFailure(xCallback, 0, "", resultMap)
                    }
                }
            }

            // A denied permission fails the call with error_code -1; the name of the denied
            // permission is not sent back.
            override fun onDenied(permission: String) {
                val resultMap = mutableMapOf<String, Any>(
                    "error_code" to -1, "error_msg" to "no permission"
                )
                Logger2.logDebug("js-bridge", "${name} onfailed $resultMap")
                onFailure(xCallback, 0, "", resultMap)
            }
        })
    }

    /**
     * The page invokes the method by this name, and it also prefixes the log lines above.
     */
    override fun getName(): String = "updateCalendarEvent"
}
