/*
 * Runs once SDK initialization reports back and, if init succeeded and the request's activity is
 * still reachable, loads a full-screen interstitial for config.adUnitId. Failure and success both
 * go through onError: early exits pass a null list with -5100 or -5200, a load failure passes the
 * SDK's code, and a successful load passes a one-slot list with 200. The listener is not called
 * here directly; only the slot's event handlers call it, later.
 */
package ad.gromore.interstitial

import app.ad.config.AdConfig
import app.ads.format.AdCallbackHolder
import app.ads.format.InterstitialAdSlot
import app.ads.loader.AdListener
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull

class InterstitialInitCallback(
    private val onError: (List<AdCallbackHolder>?, Int, String) -> Unit,
    private val request: AdRequest,
    private val config: AdConfig,
    private val listener: AdListener?
) : (Boolean) -> Unit {
    override fun invoke(initOk: Boolean) {
        // Init failure ends here with -5100, before any slot options or ad object are built.
        if (!initOk) {
            onError(null, -5100, "gromore init failed")
            return
        }

        // Either the reference or the activity it points to may be null, and both cases end with
        // -5200.
        val activity = request.activityRef()?.get()
        if (activity == null) {
            onError(null, -5200, "gromore  activity is null")
            return
        }

        val baiduSlotOption = GMAdOptionUtil.getGMAdSlotBaiduOption().build()
        val gdtSlotOption = GMAdOptionUtil.getGMAdSlotGDTOption().build()
        val adSlot: GMAdSlotInterstitialFull = GMAdSlotInterstitialFull.Builder()
            .setGMAdSlotBaiduOption(baiduSlotOption)
            .setGMAdSlotGDTOption(gdtSlotOption)
            .setImageAdSize(600, 600)
            .setUserID("user_id")
            .setMuted(false)
            .setDownloadType(0)
            .setOrientation(1)
            .setBidNotify(true)
            .build()
        val ad = GMInterstitialFullAd(
            request.activityRef()?.get(),
            config.adUnitId
        )
        // The loaded ad goes out wrapped in an InterstitialAdSlot, with the same event mapping as the
        // plain interstitial; errors go to onError with the SDK's code.
        ad.loadAd(adSlot, object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullAdLoad() {
                val slot = InterstitialAdSlot(config)
                slot.setInterstitialAd(ad)
                // expireMinutes is turned into milliseconds, so 30 minutes gives 30 * 60 * 1000 =
                // 1,800,000.
                slot.setExpireMillis(config.expireMinutes * 60 * 1000L)
                slot.setOnAdImpression { listener?.onAdShown(slot) }
                    .setOnAdClosed { listener?.onAdClosed(slot) }
                    .setOnAdClick { listener?.onAdClicked(slot) }
                    .setOnEmptyToReload { listener?.onAdReset() }
                    .setOnShowFailed { listener?.onAdRefreshed() }
                // Code 200 with a non-null list marks success for onError's receiver, and the
                // message adds the ad network platform id.
                onError(listOf(slot), 200, "gromore load interstitial full success:${ad.adNetworkPlatformId}")
            }

            override fun onInterstitialFullCached() {
            }

            override fun onInterstitialFullLoadFail(adError: AdError) {
                onError(null, adError.code, "gromore load interstitial full failed:${adError.message}")
            }
        })
    }
}
