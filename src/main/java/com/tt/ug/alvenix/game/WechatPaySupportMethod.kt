/*
 * Answers whether WeChat pay can be offered, by checking through WXAuth that the WeChat app is
 * installed, using the Context the host supplies.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ug.sdk.luckycat.impl.wxauth.WXAuth

class WechatPaySupportMethod : JsBridgeMethod() {

    override fun getName(): String = "isWechatPaySupport"

    override fun handle(
        params: BridgeParams,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        // Logs under the WXAuth tag rather than js-bridge, unlike the other bridge methods.
        Logger2.logDebug("WXAuth", "$name called with params $params")

        val contextProviderFactory = contextProviderFactory
        if (contextProviderFactory == null) {
            onFailure(callback, 0, "context not provided in host")
            return
        }

        val context = contextProviderFactory.getProvider(Context::class.java)
        if (context == null) {
            onFailure(callback, 0, "context not provided in host")
            return
        }

        val resultMap: MutableMap<String, Any> = LinkedHashMap()
        val wxAuth = WXAuth.obtain(context)

        // isSupport is the installed flag from WXAuth and nothing more.
        resultMap["isSupport"] = wxAuth.isWxAppInstalled
        // openSdkVersion is a fixed string, reported exactly as written here.
        resultMap["openSdkVersion"] = "com.tencent.mm.opensdk:wechat-sdk-android:6.8.0"

        onSuccess(callback, resultMap, "success")
    }
}
