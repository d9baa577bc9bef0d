// Stands in for the Pangrowth SDK's red-packet config (com.bytedance.pangrowthsdk.luckycat.impl, vendor, not served):
// what the host hands the red-packet SDK, and RedPackageManager, which holds it for the host glue (app.crypto.aes).
package com.bytedance.pangrowthsdk.luckycat.impl

import app.hybrid.bridge.ScreenAdInterceptor
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPrivacyConfig
import com.bytedance.pangrowthsdk.luckycat.api.basic.log.ILogService
import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IAccountService
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixImageLoader
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBWebviewConfig

class RedPackageConfig private constructor(b: Builder) {
    val isDebug = b.debug
    val debugSettings: Map<String, Any>? = b.debugSettings
    val redPackageFunction: AbsRedPackageCustomFunc? = b.func
    private val appId: String? = b.appId
    val accountService: IAccountService? = b.accountService
    val logService: ILogService? = b.logService
    val webviewConfig: IAlveNixToBWebviewConfig? = b.webview
    val privacyConfig: IPrivacyConfig? = b.privacyConfig
    val alveNixImageLoader: IAlveNixImageLoader? = b.imageLoader
    val alveNixCommonAdConfig: ScreenAdInterceptor? = b.commonAdConfig
    /** Pages render on the client (no server-side rendering), and no pre-release environment is used. */
    val isSSR = false
    val isPPE = false
    val ppeHeader: String? = null

    fun getmAppId() = appId

    class Builder {
        var debug = false; var debugSettings: Map<String, Any>? = null; var func: AbsRedPackageCustomFunc? = null
        var appId: String? = null; var accountService: IAccountService? = null; var logService: ILogService? = null
        var webview: IAlveNixToBWebviewConfig? = null; var privacyConfig: IPrivacyConfig? = null
        var imageLoader: IAlveNixImageLoader? = null; var commonAdConfig: ScreenAdInterceptor? = null
        fun isDebug(v: Boolean) = apply { debug = v }
        fun debugSettings(v: Map<String, Any>?) = apply { debugSettings = v }
        fun redPackageFunction(v: AbsRedPackageCustomFunc) = apply { func = v }
        fun appId(v: String) = apply { appId = v }
        fun isPangrowthInnerInitDp(v: Boolean) = this
        fun isPangrowthInnerInitMicroApp(v: Boolean) = this
        fun accountService(v: IAccountService?) = apply { accountService = v }
        fun logService(v: ILogService) = apply { logService = v }
        fun setWebviewConfig(v: IAlveNixToBWebviewConfig) = apply { webview = v }
        fun privacyConfig(v: IPrivacyConfig?) = apply { privacyConfig = v }
        fun setAlveNixImageLoader(v: IAlveNixImageLoader?) = apply { imageLoader = v }
        fun setAlveNixCommonAdConfig(v: ScreenAdInterceptor?) = apply { commonAdConfig = v }
        fun build() = RedPackageConfig(this)
    }
}

object RedPackageManager {
    @JvmStatic
    lateinit var redConfig: RedPackageConfig
}
