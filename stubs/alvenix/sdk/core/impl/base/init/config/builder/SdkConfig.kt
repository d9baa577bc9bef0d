// Stands in for the growth SDK core's init config (vendor, not served): the host services the SDK is started with,
// built by SdkConfigBuilder and read by AlveNixConfigManager.initialize.
package alvenix.sdk.core.impl.base.init.config.builder

import app.hybrid.bridge.AccountService
import app.hybrid.bridge.ActivityResultHandler
import app.hybrid.bridge.HostAppInfo
import app.hybrid.bridge.JsBridgeListener
import app.hybrid.bridge.LogEventListener
import app.hybrid.bridge.MonitorEvent
import app.hybrid.bridge.NetworkService
import app.hybrid.bridge.PermissionService
import app.hybrid.bridge.RedDotUpdater
import app.hybrid.bridge.RequestConverter
import app.hybrid.bridge.ResultCallback
import app.hybrid.bridge.RewardVideoAdService
import app.hybrid.bridge.ScreenAdInterceptor
import app.hybrid.bridge.ShareService
import app.hybrid.bridge.ThirdPartyAuthService
import app.hybrid.bridge.UiService
import app.hybrid.bridge.WebResourceInterceptor
import app.hybrid.bridge.WebViewConfig

class SdkConfig(b: SdkConfigBuilder) {
    val networkService: NetworkService? = b.network
    val permissionService: PermissionService? = b.permission
    val redDotUpdater: RedDotUpdater? = b.redDot
    val hostAppInfo: HostAppInfo? = b.task
    val accountService: AccountService? = b.navigator
    val rewardVideoAdService: RewardVideoAdService? = b.event
    val shareService: ShareService? = b.web
    val thirdPartyAuthService: ThirdPartyAuthService? = b.auth
    val logEventListener: LogEventListener? = b.log
    val webResourceInterceptor: WebResourceInterceptor? = b.offline
    val jsBridgeListener: JsBridgeListener? = b.dealHunter
    val webViewConfig: WebViewConfig? = b.webView
    val screenAdInterceptor: ScreenAdInterceptor? = b.ad
    val isDebug = b.debug
    val uiService: UiService? = null
    val activityResultHandler: ActivityResultHandler? = null
    val requestConverter: RequestConverter? = null
    val walletService: ResultCallback? = null
    val monitorEvent: MonitorEvent? = null
    val isEnablePreload = false
    val isEnableFeature = false
}

class SdkConfigBuilder {
    internal var network: NetworkService? = null; internal var permission: PermissionService? = null; internal var redDot: RedDotUpdater? = null
    internal var task: HostAppInfo? = null; internal var navigator: AccountService? = null; internal var event: RewardVideoAdService? = null
    internal var web: ShareService? = null; internal var auth: ThirdPartyAuthService? = null; internal var log: LogEventListener? = null
    internal var offline: WebResourceInterceptor? = null; internal var dealHunter: JsBridgeListener? = null; internal var webView: WebViewConfig? = null
    internal var ad: ScreenAdInterceptor? = null; internal var debug = false

    fun setConfigAdapter(v: NetworkService) { network = v }
    fun setPermissionProvider(v: PermissionService) { permission = v }
    fun setRedDotProvider(v: RedDotUpdater) { redDot = v }
    fun setTaskConfig(v: HostAppInfo) { task = v }
    fun setNavigatorProvider(v: AccountService) { navigator = v }
    fun setEventProvider(v: RewardVideoAdService) { event = v }
    fun setWebProvider(v: ShareService) { web = v }
    fun setAuthProvider(v: ThirdPartyAuthService) { auth = v }
    fun setLogBridge(v: LogEventListener) { log = v }
    fun setOfflineProvider(v: WebResourceInterceptor) { offline = v }
    fun setDealHunterListener(v: JsBridgeListener) { dealHunter = v }
    fun setWebViewPrecreateConfig(v: WebViewConfig) { webView = v }
    fun setAdConfig(v: ScreenAdInterceptor?) { ad = v }
    fun setDebug(v: Boolean) { debug = v }
    fun build() = SdkConfig(this)
}
