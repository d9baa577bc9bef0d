package app.ads.base.core.common.gromore

import android.content.Context
import app.ad.config.AdConfig
import app.ads.format.AdCallbackHolder
import app.ads.loader.AdListener
import app.ads.loader.AdLoader
import app.ui.util.DisplayUtils
import com.cydato.condition.R
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.garmelio.jaguar.guar.base.App
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Ad loader for the GroMore mediation SDK. Every format except splash waits in ensureConfigLoaded
 * for the SDK config before its load task runs.
 */
internal class HostContext(private val context: Context) : AdLoader, CoroutineScope {

    override fun loadNativeAd(
        idConfig: AdConfig,
        adLoadSlot: AdRequest,
        listener: AdListener?,
        result: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    ) {
        ensureConfigLoaded(NativeLoadTask(result, adLoadSlot, idConfig, listener))
    }

    override fun loadBannerAd(
        idConfig: AdConfig,
        adLoadSlot: AdRequest,
        listener: AdListener?,
        result: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    ) {
        ensureConfigLoaded(BannerLoadTask(result, adLoadSlot, idConfig, listener))
    }

    override fun loadSplashAd(
        idConfig: AdConfig,
        adLoadSlot: AdRequest,
        listener: AdListener?,
        result: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    ) {
        // Splash skips the config wait but needs a live activity. If the reference is cleared, the
        // caller gets error -5200 and nothing is requested.
        val activity = adLoadSlot.activityRef?.get()
        if (activity == null) {
            result.invoke(null, -5200, "gromore loadSplashAd activity is null")
            return
        }
        val adInfo = PangleNetworkRequestInfo(context.getString(R.string.gm_app_id), "000000")
        val screenWidth = DisplayUtils.getScreenSize(App.context).x
        val screenHeight = DisplayUtils.getScreenSize(App.context).y
        // Asks for a splash the size of the whole screen, preloaded, with a 5000 ms load timeout.
        val adSlot = GMAdSlotSplash.Builder()
            .setImageAdSize(screenWidth, screenHeight) // full screen size
            .setSplashPreLoad(true)
            .setTimeOut(5000)
            .setDownloadType(0)
            .setSplashButtonType(1)
            .setDownloadType(1)
            .setBidNotify(true)
            .build()
        val adapterSplash = GMSplashAd(adLoadSlot.activityRef?.get(), idConfig.slotId)
        val callback = SplashAdLoadCallback(result, idConfig, adapterSplash, listener)
        adapterSplash.loadAd(adSlot, adInfo, callback)
    }

    override fun loadInterstitialAd(
        idConfig: AdConfig,
        adLoadSlot: AdRequest,
        listener: AdListener?,
        result: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    ) {
        // Only the interstitial task also receives this loader.
        ensureConfigLoaded(InterstitialLoadTask(result, adLoadSlot, idConfig, this, listener))
    }

    override fun loadRewardAd(
        idConfig: AdConfig,
        adLoadSlot: AdRequest,
        listener: AdListener?,
        result: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    ) {
        ensureConfigLoaded(RewardLoadTask(result, adLoadSlot, idConfig, listener))
    }

    override fun loadFullVideoAd(
        idConfig: AdConfig,
        adLoadSlot: AdRequest,
        listener: AdListener?,
        result: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    ) {
        ensureConfigLoaded(FullVideoLoadTask(result, adLoadSlot, idConfig, listener))
    }

    override fun loadFeedAd(
        idConfig: AdConfig,
        adLoadSlot: AdRequest,
        listener: AdListener?,
        result: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    ) {
        ensureConfigLoaded(FeedLoadTask(result, adLoadSlot, idConfig, listener))
    }

    override fun loadExpressAd(
        idConfig: AdConfig,
        adLoadSlot: AdRequest,
        listener: AdListener?,
        result: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    ) {
        ensureConfigLoaded(ExpressLoadTask(result, adLoadSlot, idConfig, listener))
    }

    override fun loadAppOpenAd(
        idConfig: AdConfig,
        adLoadSlot: AdRequest,
        listener: AdListener?,
        result: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    ) {
        ensureConfigLoaded(AppOpenLoadTask(result, adLoadSlot, idConfig, listener))
    }

    /**
     * 确保配置已加载
     */
    fun ensureConfigLoaded(callback: (Boolean) -> Unit) {
        // The callback gets true if config is ready now. Otherwise it gets true when config
        // arrives, or false after CommonConfig.KEY_CONFIG_LOAD_DELAY, whichever comes first, and
        // never both.
        var isDone = false
        // The timer and the config callback can both fire, so the first caller wins and later
        // calls are dropped.
        fun invokeOnce(success: Boolean) {
            if (!isDone) {
                isDone = true
                callback.invoke(success)
            }
        }

        if (GMMediationAdSdk.configLoadSuccess()) {
            // Config is already loaded, so the callback runs at once on the caller's thread and no
            // timer is started.
            callback.invoke(true)
        } else {
            // Gives up if the config callback does not arrive in time
            val job = launch {
                delay(CommonConfig.KEY_CONFIG_LOAD_DELAY)
                invokeOnce(false)
            }
            GMMediationAdSdk.registerConfigCallback(object : GMSettingConfigCallback {
                override fun configLoad() {
                    if (!isDone) {
                        // Stops the timer so it cannot report failure after success.
                        job.cancel()
                        invokeOnce(true)
                    }
                }
            })
        }
    }

    /**
     * Each read builds a new SupervisorJob on the main dispatcher, so every launched timer has its
     * own parent and runs on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main
}
