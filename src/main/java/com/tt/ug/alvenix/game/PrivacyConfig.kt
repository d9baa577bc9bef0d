/*
 * Keeps process-wide remote switches for pendants, ads, preloading, dialog closing, privacy policy
 * text and encrypted request paths. The object's initializer restores every value from
 * ProductSpCache on first access. applySettings later overwrites the values from a server JSON
 * payload and writes them back to that cache. The WeChat app id and the raw payload are the only
 * parts that are not cached. Callers see read-only getters, and the switch values change only
 * inside these two apply methods. init(ctx) must run before a payload with a non-blank
 * weixin_app_id reaches applySettings, because that branch dereferences appContext with !!.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import com.bytedance.ug.sdk.luckycat.impl.wxauth.WXAuth
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds remote switches. Each value applied from the server is also written to ProductSpCache, so
 * the next process start restores it before any payload arrives.
 */
object PrivacyConfig {
    private const val TAG = "AlveNixSettingsManager"

    private const val GOLD_PENDANT_KEY = "is_gold_pendant"
    private const val AD_ENABLE_PENDANT_KEY = "is_ad_enable_pendant"
    private const val HTML_PRELOAD_KEY = "enable_html_preload"
    private const val WEB_CLOSE_KEY = "enable_web_close"
    private const val SCREEN_AD_KEY = "is_show_screen_ad"
    private const val BANNER_AD_KEY = "is_show_banner_ad"
    private const val DIALOG_CLOSE_TYPE_KEY = "dialog_close_type"
    private const val DIALOG_CLOSE_COUNT_DOWN_KEY = "dialog_close_count_down"
    private const val EXCITATION_AD_PRELOAD_CONFIG_KEY = "excitation_ad_preload_config"
    private const val PRERENDER_KEY = "enable_prerender"
    private const val REDPACKET_AUTO_WITHDRAW_KEY = "enable_redpacket_auto_withdraw"
    private const val DEVICE_INFO_POLLING_KEY = "is_get_device_info_polling"
    private const val ENCRYPT_PATHS_KEY = "encrypt_paths"
    private const val PRIVACY_POLICY_SHOW_KEY = "is_show_privacy_policy"
    private const val PRIVACY_POLICY_CONTENT_KEY = "privacy_policy_content"

    // 激励广告预加载是否启用
    var excitationAdEnabled: Boolean = true
        private set
    // 激励广告网络类型
    var excitationNetworkType: String = "all"
        private set

    /**
     * True only when preload is enabled and either the network type is "all" or the device is on
     * Wi-Fi; e.g. enabled with type "wifi" and isWifi=false gives false, while type "all" gives
     * true on any network.
     */
    fun isExcitationAdAllowed(isWifi: Boolean) = excitationAdEnabled && (("all" == excitationNetworkType) || isWifi)

    // 是否启用金币悬浮挂件
    var goldPendantEnabled: Boolean = true
        private set

    // 是否在悬浮挂件中启用广告
    var adEnablePendantEnabled: Boolean = true
        private set

    // 是否启用HTML预加载
    var htmlPreloadEnabled: Boolean = true
        private set

    // 是否启用WebView关闭
    var webCloseEnabled: Boolean = true
        private set

    // 是否展示屏幕广告
    var screenAdEnabled: Boolean = true
        private set

    // 是否启用横幅广告
    var bannerAdEnabled: Boolean = true
        private set

    // 弹窗关闭倒计时时长
    var dialogCloseCountDown: Int = 3
        private set

    // 弹窗关闭控制类型
    var dialogCloseType: Int = 0
        private set

    // 是否启用预渲染功能
    var prerenderEnabled: Boolean = true
        private set

    var redpacketAutoWithdrawEnabled: Boolean = true
        private set

    // 是否启用设备信息轮询
    var deviceInfoPollingEnabled: Boolean = true
        private set

    /**
     * Filled from a JSON array; entries that are not strings, including JSON nulls and numbers,
     * are stored as empty strings so positions still match the array.
     */
    private val encryptPathList: MutableList<String> = mutableListOf()
    /**
     * Returns a fresh copy on each read, so callers cannot change the stored list and later
     * updates do not alter a list already handed out.
     */
    val encryptPaths: List<String> get() = encryptPathList.toList()

    // 是否展示隐私政策
    var privacyPolicyShown: Boolean = false
        private set

    // 隐私政策内容
    var privacyPolicyContent: String = ""
        private set

    /**
     * Set by init and read only when a WeChat app id must be registered.
     */
    private var appContext: Context? = null

    /**
     * Last payload given to applySettings; it is not cached, so it stays null after a restart
     * until a new payload arrives.
     */
    private var settingsData: JSONObject? = null

    /**
     * Runs on first access to the object, so cached values are in place before any getter is read
     * or any payload is applied.
     */
    init {
        // 从本地缓存恢复上次保存的配置
        applyCachedSettings()
    }

    @JvmStatic
    fun init(ctx: Context) {
        // Stores the application context rather than the passed one, so the singleton does not
        // keep an Activity reference.
        appContext = ctx.applicationContext
    }

    /**
     * A missing "settings" or "pop_config" object leaves its fields untouched, but inside a
     * present object a missing key resets the field to its default and caches that default; e.g.
     * settings without is_show_banner_ad sets bannerAdEnabled back to true.
     */
    fun applySettings(data: JSONObject) {
        this.settingsData = data
        data.optJSONObject("settings")?.let { settings ->
            goldPendantEnabled = settings.optBoolean(GOLD_PENDANT_KEY, true).also { 
                ProductSpCache.getDefault().putBoolean(GOLD_PENDANT_KEY, it)
            }
            adEnablePendantEnabled = settings.optBoolean(AD_ENABLE_PENDANT_KEY, true).also { 
                ProductSpCache.getDefault().putBoolean(AD_ENABLE_PENDANT_KEY, it)
            }
            htmlPreloadEnabled = settings.optBoolean(HTML_PRELOAD_KEY, true).also { 
                ProductSpCache.getDefault().putBoolean(HTML_PRELOAD_KEY, it)
            }
            webCloseEnabled = settings.optBoolean(WEB_CLOSE_KEY, true).also { 
                ProductSpCache.getDefault().putBoolean(WEB_CLOSE_KEY, it)
            }
            screenAdEnabled = settings.optBoolean(SCREEN_AD_KEY, true).also { 
                ProductSpCache.getDefault().putBoolean(SCREEN_AD_KEY, it)
            }
            bannerAdEnabled = settings.optBoolean(BANNER_AD_KEY, true).also { 
                ProductSpCache.getDefault().putBoolean(BANNER_AD_KEY, it)
            }
            // Preload config changes only when its object is present; the whole object is cached
            // as text and re-parsed by applyCachedSettings.
            settings.optJSONObject(EXCITATION_AD_PRELOAD_CONFIG_KEY)?.let {
                ProductSpCache.getDefault().putString(EXCITATION_AD_PRELOAD_CONFIG_KEY, it.toString())
                excitationAdEnabled = it.optBoolean("enable", true)
                excitationNetworkType = it.optString("network_type", "all")
            }
            prerenderEnabled = settings.optBoolean(PRERENDER_KEY, true).also { 
                ProductSpCache.getDefault().putBoolean(PRERENDER_KEY, it)
            }
            redpacketAutoWithdrawEnabled = settings.optBoolean(REDPACKET_AUTO_WITHDRAW_KEY, true).also { 
                ProductSpCache.getDefault().putBoolean(REDPACKET_AUTO_WITHDRAW_KEY, it)
            }
            deviceInfoPollingEnabled = settings.optBoolean(DEVICE_INFO_POLLING_KEY, true).also { 
                ProductSpCache.getDefault().putBoolean(DEVICE_INFO_POLLING_KEY, it)
            }
            privacyPolicyShown = settings.optBoolean(PRIVACY_POLICY_SHOW_KEY, false).also { 
                ProductSpCache.getDefault().putBoolean(PRIVACY_POLICY_SHOW_KEY, it)
            }
            privacyPolicyContent = settings.optString(PRIVACY_POLICY_CONTENT_KEY, "").also { 
                ProductSpCache.getDefault().putString(PRIVACY_POLICY_CONTENT_KEY, it)
            }
        }

        data.optJSONObject("pop_config")?.let { popConfig ->
            dialogCloseCountDown = popConfig.optInt(DIALOG_CLOSE_COUNT_DOWN_KEY, 3).coerceAtLeast(0).also { 
                ProductSpCache.getDefault().putInt(DIALOG_CLOSE_COUNT_DOWN_KEY, it)
            }
            // Only types 0, 1 and 2 are kept; any other value such as 5 falls back to 0, so the
            // cache never receives an out-of-range type.
            dialogCloseType = popConfig.optInt(DIALOG_CLOSE_TYPE_KEY, 0).let {
                if (it in 0..2) it else 0
            }.also { 
                ProductSpCache.getDefault().putInt(DIALOG_CLOSE_TYPE_KEY, it)
            }
        }
        // An absent or blank id skips WeChat registration; a present id is set and registered
        // again on every payload and is never cached.
        data.optString("weixin_app_id").takeIf { !it.isNullOrBlank() }?.let { appId ->
            WXAuth.obtain(appContext!!).apply {
                Logger2.logInfo(TAG, "executeSettingsData: setAppId = $appId")
                this.appId = appId
                registerApp()
            }
        }
        // The raw array text is cached; the list is cleared first so a new array replaces rather
        // than extends the previous paths.
        data.optJSONArray("encrypt_paths")?.let { array ->
            ProductSpCache.getDefault().putString(ENCRYPT_PATHS_KEY, array.toString())
            encryptPathList.clear()
            for (i in 0 until array.length()) {
                encryptPathList.add(array.get(i) as? String ?: "")
            }
        }
    }

    /**
     * Mirrors applySettings from the cache, falling back to the same defaults for any key that was
     * never written.
     */
    private fun applyCachedSettings() {
        goldPendantEnabled = ProductSpCache.getDefault().getBoolean(GOLD_PENDANT_KEY, true)
        adEnablePendantEnabled = ProductSpCache.getDefault().getBoolean(AD_ENABLE_PENDANT_KEY, true)
        htmlPreloadEnabled = ProductSpCache.getDefault().getBoolean(HTML_PRELOAD_KEY, true)
        webCloseEnabled = ProductSpCache.getDefault().getBoolean(WEB_CLOSE_KEY, true)
        screenAdEnabled = ProductSpCache.getDefault().getBoolean(SCREEN_AD_KEY, true)
        bannerAdEnabled = ProductSpCache.getDefault().getBoolean(BANNER_AD_KEY, true)
        dialogCloseCountDown = ProductSpCache.getDefault().getInt(DIALOG_CLOSE_COUNT_DOWN_KEY, 3).coerceAtLeast(0)
        // Not range-checked here; applySettings only ever caches 0, 1 or 2.
        dialogCloseType = ProductSpCache.getDefault().getInt(DIALOG_CLOSE_TYPE_KEY, 0)
        // 激励广告预加载和网络控制
        ProductSpCache.getDefault().getString(EXCITATION_AD_PRELOAD_CONFIG_KEY, "").takeIf { it.isNotBlank() }?.let {
            val json = JSONObject(it)
            excitationAdEnabled = json.optBoolean("enable", true)
            excitationNetworkType = json.optString("network_type", "all")
        }
        prerenderEnabled = ProductSpCache.getDefault().getBoolean(PRERENDER_KEY, true)
        redpacketAutoWithdrawEnabled = ProductSpCache.getDefault().getBoolean(REDPACKET_AUTO_WITHDRAW_KEY, true)
        privacyPolicyShown = ProductSpCache.getDefault().getBoolean(PRIVACY_POLICY_SHOW_KEY, false)
        privacyPolicyContent = ProductSpCache.getDefault().getString(PRIVACY_POLICY_CONTENT_KEY, "")
        deviceInfoPollingEnabled = ProductSpCache.getDefault().getBoolean(DEVICE_INFO_POLLING_KEY, true)
        // Without a cached array the path list stays empty.
        ProductSpCache.getDefault().getString(ENCRYPT_PATHS_KEY, "").takeIf { !it.isNullOrBlank() }?.let {
            JSONArray(it).let { array ->
                encryptPathList.clear()
                for (i in 0 until array.length()) {
                    encryptPathList.add(array.get(i) as? String ?: "")
                }
            }
        }
    }

    /**
     * Returns the last raw payload, including keys this object does not parse.
     */
    fun getSettingsData(): JSONObject? = settingsData
}
