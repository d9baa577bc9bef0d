/*
 * Answers the web page's "alvenixGetDebugInfos" bridge call with identifiers only when the config
 * manager reports debug mode. handle reads the uid, the AppLog device id, the oaid and the version
 * name. It then passes them to sendDebugInfos with code 1 in debug mode, or with code 0 and empty
 * strings otherwise. sendDebugInfos fills a map and picks onSuccess or onFailure by that code.
 */
package com.tt.ug.alvenix.game

import com.bytedance.applog.AppLog
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import org.json.JSONException

class AlvenixDebugInfosMethod : JsBridgeMethod() {

    override fun getName(): String {
        return "alvenixGetDebugInfos"
    }

    override fun handle(
        params: BridgeParams,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        val uid = AlveNixConfigManager.getInstance().uid.toString()
        val aid = AppLog.getDid()
        val oaid = AlveNixConfigManager.getInstance().oaid
        val ver_alvenix = AlveNixConfigManager.getVersionName()
        val isDebug = AlveNixConfigManager.getInstance().isDebugMode
        if(isDebug){
            sendDebugInfos(this, callback, 1, uid, aid, oaid, ver_alvenix)
        } else {
            sendDebugInfos(this, callback, 0,"", "", "", "")
        }

    }

    /**
     * Uses only method and callback and ignores every other argument, so the call always ends in a
     * code 0 failure through sendDebugInfos.
     */
    private fun failDebugInfos(
            method: JsBridgeMethod,
            callback: XBridgeMethod.Callback,
            code: Int,
            uid: String,
            aid: String,
            oaid: String,
            alvenixVersion: String,
            mask: Int
    ) {
        sendDebugInfos(method, callback, 0, "", "", "", "")
    }

    private fun sendDebugInfos(
        method: JsBridgeMethod,
        callback: XBridgeMethod.Callback,
        code: Int,
        uid: String,
        aid: String,
        oaid: String,
        alvenixVersion: String
    ) {
        val jsonObject: MutableMap<String, Any> = mutableMapOf()
        try {
            jsonObject["uid"] = uid
            jsonObject["did"] = aid
            jsonObject["oaid"] = oaid
            jsonObject["alvenix_version"] = alvenixVersion

        } catch (e: JSONException) {
            Logger2.logDebugDefault(e.toString())
        }

        // Only code 1 sends the filled map; any other code reports failure with that code and an
        // empty map, e.g. code 0 gives onFailure(callback, 0, "failed", {}).
        if (code == 1){
            method.onSuccess(callback, jsonObject, "success")
        } else {
            method.onFailure(callback, code, "failed", mutableMapOf<String, Any>())
        }

    }
}
