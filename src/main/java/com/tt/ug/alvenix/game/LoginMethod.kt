/*
 * Handles the alvenixLogin bridge call: it requires a host Activity and starts a login through
 * AlveNixConfigManager with the "platform" and "enter_from" params. When the host provides an
 * AlvenixJsBridgeHelper, the bridge callback and this method are stored on it before login starts.
 * The LoginCallback replies through the callback it reads from the helper at completion time, not
 * through the one passed to handle. It then clears both helper fields, so a login answers only
 * while a callback is pending, and no reply is sent when no helper was found.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import api.reward.callback.LoginCallback
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ug.sdk.alvenix.impl.browser.jsbridge.AlvenixJsBridgeHelper
import org.json.JSONException
import org.json.JSONObject

class LoginMethod : JsBridgeMethod() {
    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "$name called with params $params")
        val activity = contextProviderFactory?.get(Activity::class.java)
        if (activity == null) {
            onFailure(callback, 0, "activity not provided in host")
            return
        }
        val helper: AlvenixJsBridgeHelper? = contextProviderFactory?.get(
            AlvenixJsBridgeHelper::class.java
        )
        // A later login call overwrites this field, so whichever login completes first replies to
        // the most recent caller.
        if (helper != null) {
            helper.mPendingLoginBridgeContext = callback
        }
        if (helper != null) {
            helper.mPendingLoginMethod = this
        }
        // Both values go to login unchecked; this method does no validation of platform or
        // enter_from.
        val platform = params.getString("platform")
        val enterFrom = params.getString("enter_from")
        AlveNixConfigManager.getInstance().login(activity, platform, enterFrom, object : LoginCallback {
            override fun loginSuccess() {
                val data = JSONObject()
                try {
                    data.put("status", 1)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The callback is read from the helper at completion time. After the fields are
                // cleared below, a second completion finds null and sends nothing.
                val pendingCallback = helper?.mPendingLoginBridgeContext
                pendingCallback?.let {
                    onSuccess(it, mutableMapOf<String, Any>("status" to 1), "success")
                }
                // Both fields are cleared together, so the helper holds no pending login once a
                // reply has been attempted.
                helper?.mPendingLoginBridgeContext = null
                helper?.mPendingLoginMethod = null
            }

            override fun loginFailed(errCode: Int, errMsg: String?) {
                val extras = mutableMapOf<String, Any>()
                try {
                    // The failure reply carries the manager's code and message as detail_err_code
                    // and detail_err_msg, and status 0 matches the status 1 sent on success.
                    extras["detail_err_code"] = errCode
                    extras["detail_err_msg"] = errMsg?:""
                    extras["status"] = 0
                } catch(e: JSONException) {
                    e.printStackTrace();
                }
                val pendingCallback = helper?.mPendingLoginBridgeContext
                pendingCallback?.let {
                    onFailure(it, 0, "login failed", extras)
                }
                helper?.mPendingLoginBridgeContext = null
                helper?.mPendingLoginMethod = null
            }
        })
    }

    /**
     * This name also appears in the debug log at the start of handle through $name.
     */
    override fun getName(): String = "alvenixLogin"
}
