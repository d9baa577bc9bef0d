// Stands in for the Pangrowth reward SDK's public API (com.bytedance.pangrowth.reward, a vendor SDK not served by
// Maven Central): its config builders, and the calls the app makes, which forward to the SDK's body in this project
// (app.reward.bridge.RewardManager, com.tt.ug.alvenix.game.AlveNixManager).
package com.bytedance.pangrowth.reward.api

import android.content.Context
import api.reward.callback.NestedResultCallback
import app.hybrid.bridge.ScreenAdInterceptor
import app.reward.bridge.RewardManager
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService
import com.bytedance.pangrowthsdk.luckycat.api.basic.IAppConfig
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPangrowthPendantClickListener
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPrivacyConfig
import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IAccountService
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixImageLoader
import com.tt.ug.alvenix.game.AlveNixManager
import redpacket.manager.ShowGate

object RewardSDK {
    @JvmStatic
    fun getAccount(): PangrowthAccount? = RewardManager.getInstance().account

    @JvmStatic
    fun updateAccount(account: PangrowthAccount?) = RewardManager.getInstance().updateAccount(account)

    @JvmStatic
    fun registerTaskRewardListener(listener: NestedResultCallback) = AlveNixManager.getInstance().addListener(listener)
}

interface IRewardInitCallback {
    fun onInitResult(success: Boolean)
}

interface IDPInitCallback {
    fun onInitComplete(success: Boolean, msg: String?)
}

/** The host's hooks for what the red-packet pages open. */
abstract class AbsRedPackageFunc {
    open fun openSchema(context: Context, url: String): Boolean = false
    open fun pendantClickListenerProvider(): IPangrowthPendantClickListener? = null
    open fun clickMicroAppButton(context: Context, appId: String) {}
    open fun clickDPButton(context: Context, clickType: DpSDKClickType, microAppInfo: Map<String, String>?) {}
}

class RewardConfig private constructor(b: Builder) {
    val appId: String = b.appId
    val isDebug = b.debug
    val redConfig: RedConfig? = b.redConfig
    val isInitMicroGame = b.initMicroGame
    val isInitDpSDK = b.initDpSDK
    val videoConfig: VideoConfig? = b.videoConfig
    val wxAuthConfig: WXAuthConfig? = b.wxAuthConfig
    /** The host starts AppLog itself (App.initGrowthSdk). */
    val isInitApplog = false
    val mockSessionId: String? = null
    val gameConfig: GameConfig? = null
    val adVideoEventCallback: AbsExcitingAdEventCallback? = null

    fun getWXAuthConfig() = wxAuthConfig

    class Builder {
        var appId = ""; var debug = false; var redConfig: RedConfig? = null; var initMicroGame = false
        var initDpSDK = false; var videoConfig: VideoConfig? = null; var wxAuthConfig: WXAuthConfig? = null
        fun appId(v: String) = apply { appId = v }
        fun debug(v: Boolean) = apply { debug = v }
        fun redConfig(v: RedConfig) = apply { redConfig = v }
        fun initMicroGame(v: Boolean) = apply { initMicroGame = v }
        fun initDpSDK(v: Boolean) = apply { initDpSDK = v }
        fun videoConfig(v: VideoConfig) = apply { videoConfig = v }
        fun wxAuthConfig(v: WXAuthConfig) = apply { wxAuthConfig = v }
        fun build() = RewardConfig(this)
    }
}

class RedConfig private constructor(b: Builder) {
    val catFunction: AbsRedPackageFunc? = b.func
    val accountService: IAccountService? = b.accountService
    val redPacketConfig: ShowGate? = b.redPacketConfig
    val privacyConfig: IPrivacyConfig? = b.privacyConfig
    val appConfig: IAppConfig? = b.appConfig
    val alveNixImageLoader: IAlveNixImageLoader? = b.imageLoader
    val isNeedPrecreate = b.needPrecreate
    val debugSettings: Map<String, Any>? = null
    val alveNixCommonAdConfig: ScreenAdInterceptor? = null

    class Builder {
        var func: AbsRedPackageFunc? = null; var accountService: IAccountService? = null; var redPacketConfig: ShowGate? = null
        var privacyConfig: IPrivacyConfig? = null; var appConfig: IAppConfig? = null
        var imageLoader: IAlveNixImageLoader? = null; var needPrecreate = false
        fun redPackageFunction(v: AbsRedPackageFunc) = apply { func = v }
        fun accountService(v: IAccountService) = apply { accountService = v }
        fun redPacketConfig(v: ShowGate) = apply { redPacketConfig = v }
        fun privacyConfig(v: IPrivacyConfig?) = apply { privacyConfig = v }
        fun appConfig(v: IAppConfig) = apply { appConfig = v }
        fun setAlveNixImageLoader(v: IAlveNixImageLoader?) = apply { imageLoader = v }
        fun isNeedPrecreate(v: Boolean) = apply { needPrecreate = v }
        fun build() = RedConfig(this)
    }
}

/** The content (video feed) SDK's settings; that SDK is not in this app. */
class VideoConfig private constructor(val configName: String?, val initListener: IDPInitCallback?) {
    val dpPartner: String? = null
    val dpSecureKey: String? = null

    class Builder {
        private var configName: String? = null; private var listener: IDPInitCallback? = null
        fun configName(v: String) = apply { configName = v }
        fun initListener(v: IDPInitCallback) = apply { listener = v }
        fun build() = VideoConfig(configName, listener)
    }
}

/** The mini-game SDK's settings; that SDK is not in this app. */
class GameConfig {
    val gameLoginService: AbsLoginService? = null
}

class WXAuthConfig private constructor() {
    private var id: String? = null
    private var messenger: ITokenMessenger? = null
    private var useSdkAuth = true

    fun getAppId() = id
    fun getTokenMessenger() = messenger
    fun isUseSdkAuthAbility() = useSdkAuth
    fun isExempted() = false
    fun setAppId(appId: String) = apply { id = appId }
    fun setTokenMessenger(messenger: ITokenMessenger) = apply { this.messenger = messenger }
    fun setIsUseSdkAuthAbility(use: Boolean) { useSdkAuth = use }

    /** Hands the SDK the host's WeChat tokens. */
    interface ITokenMessenger {
        fun provideOpenId(): String?
        fun provideAccessToken(): String?
        fun provideRefreshToken(): String?
        fun notifyUpdate(accessToken: String?, refreshToken: String?, openId: String?)
    }

    companion object {
        @JvmStatic
        fun get() = WXAuthConfig()
    }
}
