package ad.gromore.interstitial

import android.content.Context
import app.ad.config.AdConfig
import app.ads.format.AdCallbackHolder
import app.ads.format.FullScreenAd
import app.ads.loader.AdListener
import app.shake.core.main.ad.config.AdDetailStore

/** The GroMore loader under the name the per-format tasks give it. */
internal typealias GromoreSplashLoader = app.ads.base.core.common.gromore.HostContext

/**
 * The app's one entry to ads. Five operations, one name each:
 * - [loadAd]: an ad of a placement for a listener, from the cache when one is kept there, else loaded;
 * - [preloadAd]: the same without a listener, into the cache;
 * - [cacheAds]: ads that were loaded and not shown go back into the cache;
 * - [isCached]: whether a placement has an ad that has not expired;
 * - [showAd]: loads a full-screen ad and shows it at once, telling when it is gone.
 * A placement's ad sources come from the server's ad config ([AdDetailStore]); they are tried in order until one
 * loads. Every event of an ad reaches the listener of the [loadAd] that handed it out, even when it was loaded
 * earlier into the cache.
 */
class AdLoader(context: Context) {
    private val loader = GromoreSplashLoader(context)

    fun interface Callback {
        fun onAdClosed()
    }

    fun loadAd(placementId: String, request: AdRequest, listener: AdListener? = null) {
        val cached = takeCached(placementId)
        if (cached != null) {
            deliver(placementId, arrayListOf(cached), listener)
            return
        }
        val configs = AdDetailStore.getConfigs(placementId, request.scene)
        if (configs.isEmpty()) {
            listener?.onAdError(CODE_NO_CONFIG, "no ad config for $placementId")
            return
        }
        load(placementId, request, configs, 0, Relay(listener))
    }

    fun preloadAd(placementId: String, request: AdRequest) = loadAd(placementId, request)

    /** Loads [placementId] and shows it over the request's activity; [callback] runs once it is closed or fails. */
    fun showAd(placementId: String, request: AdRequest, callback: Callback) {
        loadAd(placementId, request, object : AdListener() {
            private var loaded = false

            override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
                loaded = true
                val ad = ads[0]
                val activity = request.activityRef()?.get()
                if (ad is FullScreenAd && activity != null && !activity.isFinishing) ad.show(activity)
                else callback.onAdClosed()
            }

            override fun onAdError(code: Int, message: String) = callback.onAdClosed()
            override fun onAdResumed() { if (!loaded) callback.onAdClosed() }
            override fun onAdClosed(ad: AdCallbackHolder) = callback.onAdClosed()
            override fun onAdRefreshed() = callback.onAdClosed()
            override fun onAdReset() = callback.onAdClosed()
        })
    }

    private fun load(placementId: String, request: AdRequest, configs: List<AdConfig>, index: Int, relay: Relay) {
        val config = configs[index]
        loader.load(config, request, relay) { ads, code, message ->
            when {
                code == 200 && !ads.isNullOrEmpty() -> {
                    ads.forEach { relays[it] = relay }
                    deliver(placementId, ArrayList(ads), relay.target)
                }
                index + 1 < configs.size -> load(placementId, request, configs, index + 1, relay)
                code == CODE_TIMEOUT -> relay.target?.onAdResumed()
                else -> relay.target?.onAdError(code ?: CODE_NO_CONFIG, message ?: "")
            }
        }
    }

    /** Hands [ads] to [listener], whose they are from now on, or back to the cache when nobody listens. */
    private fun deliver(placementId: String, ads: ArrayList<AdCallbackHolder>, listener: AdListener?) {
        if (listener == null) {
            cacheAds(placementId, ads)
            return
        }
        ads.forEach { relays[it]?.target = listener }
        listener.onAdsLoaded(ads)
    }

    /** Runs the load task of the source's format type. */
    private fun GromoreSplashLoader.load(
        config: AdConfig, request: AdRequest, listener: AdListener,
        result: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    ) = when (config.type) {
        AdConfig.TYPE_SPLASH -> loadSplash(config, request, listener, result)
        AdConfig.TYPE_REWARD -> loadReward(config, request, listener, result)
        AdConfig.TYPE_INTERSTITIAL, AdConfig.TYPE_INTERSTITIAL_FULL -> loadInterstitial(config, request, listener, result)
        AdConfig.TYPE_FULL_VIDEO -> loadFullScreen(config, request, listener, result)
        AdConfig.TYPE_BANNER -> loadBanner(config, request, listener, result)
        AdConfig.TYPE_FEED -> loadFeed(config, request, listener, result)
        AdConfig.TYPE_DRAW -> loadDraw(config, request, listener, result)
        AdConfig.TYPE_EXPRESS -> loadExpress(config, request, listener, result)
        else -> loadNative(config, request, listener, result)
    }

    /** Passes every event of an ad on to whoever holds the ad now. */
    private class Relay(var target: AdListener?) : AdListener() {
        override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {}
        override fun onAdError(code: Int, message: String) {}
        override fun onAdShown(ad: AdCallbackHolder) { target?.onAdShown(ad) }
        override fun onAdClicked(ad: AdCallbackHolder) { target?.onAdClicked(ad) }
        override fun onAdClosed(ad: AdCallbackHolder) { target?.onAdClosed(ad) }
        override fun onAdSkip(ad: AdCallbackHolder) { target?.onAdSkip(ad) }
        override fun onAdRewarded(ad: AdCallbackHolder) { target?.onAdRewarded(ad) }
        override fun onRewardComplete(ad: AdCallbackHolder) { target?.onRewardComplete(ad) }
        override fun onAdReset() { target?.onAdReset() }
        override fun onAdRefreshed() { target?.onAdRefreshed() }
        override fun onAdResumed() { target?.onAdResumed() }
        override fun onAdReady() { target?.onAdReady() }
        override fun onAdCleared() { target?.onAdCleared() }
    }

    companion object {
        /** The server gave no ad source for the placement. */
        const val CODE_NO_CONFIG = -6000
        /** A splash load that ran out of time. */
        const val CODE_TIMEOUT = -1

        private val cache = HashMap<String, ArrayList<AdCallbackHolder>>()
        private val relays = java.util.WeakHashMap<AdCallbackHolder, Relay>()

        @JvmStatic
        fun cacheAds(placementId: String, ads: List<AdCallbackHolder>) {
            ads.forEach { relays[it]?.target = null }
            cache.getOrPut(placementId) { ArrayList() }.addAll(ads)
        }

        @JvmStatic
        fun isCached(placementId: String): Boolean {
            cache[placementId]?.removeAll { it.onConfirm() }
            return !cache[placementId].isNullOrEmpty()
        }

        private fun takeCached(placementId: String): AdCallbackHolder? =
            if (isCached(placementId)) cache[placementId]?.removeAt(0) else null
    }
}
