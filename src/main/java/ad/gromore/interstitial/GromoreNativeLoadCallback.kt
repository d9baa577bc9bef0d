/*
 * Turns the result of a GroMore native ad load into the app's holder list and reports it through
 * the single callback lambda, which is this class's only output. A failed load or an empty list
 * sends null with an error code and message. Otherwise each loaded ad is wrapped according to
 * whether it is an express ad. Each wrapper gets an expiry taken from the config and is wired to
 * the listener, and all holders are then passed on with code 200. The inline lambdas skip the
 * listener when it is null.
 */
package ad.gromore.interstitial

import app.ad.config.AdConfig
import app.ads.format.AdCallbackHolder
import app.ads.format.NativeAd
import app.ads.format.NativeAdSlot
import app.ads.loader.AdListener
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback

class GromoreNativeLoadCallback(
    private val callback: (List<AdCallbackHolder>?, Int, String) -> Unit,
    private val config: AdConfig,
    private val listener: AdListener?
) : GMNativeAdLoadCallback {
    override fun onAdLoadedFail(adError: AdError) {
        callback.invoke(
            null,
            adError.code,
            "gromore native ad load fail: ${adError.message}"
        )
    }

    override fun onAdLoaded(gmNativeAds: MutableList<GMNativeAd>) {
        // An empty list is reported as a failure with code -10000, so the callback never receives
        // an empty holder list.
        if (gmNativeAds.isEmpty()) {
            callback.invoke(
                null,
                -10000,
                "gromore load native ads is null or empty"
            )
        } else {
            val holders = mutableListOf<AdCallbackHolder>()
            gmNativeAds.forEach { nativeAd ->
                if (nativeAd.isExpressAd) {
                    val adView = NativeAdSlot(config)
                    adView.setAd(nativeAd)
                    // Converts minutes to milliseconds. For example, 30 minutes gives 30 * 60 *
                    // 1000 = 1,800,000. The trailing 1000L makes the final product a Long.
                    adView.setExpireMillis(config.expireMinutes * 60 * 1000L)
                    adView.setOnAdClick(BannerClickAction(listener, adView))
                        .setOnAdImpression { listener?.onAdShown(adView) }
                        .setOnShowFailed(BannerPauseAction(listener))
                        .setOnEmptyToReload(BannerResumeAction(listener))
                        .setOnAdClosed { listener?.onAdClosed(adView) }
                    holders.add(adView)
                } else {
                    val customAdView = NativeAd(config)
                    customAdView.setAd(nativeAd)
                    customAdView.setExpireMillis(config.expireMinutes * 60 * 1000L)
                    customAdView.setOnAdClick { listener?.onAdClicked(customAdView) }
                        .setOnAdClosed { listener?.onAdClosed(customAdView) }
                        .setOnAdImpression(BannerShowAction(listener, customAdView))
                        .setOnShowFailed(BannerCloseAction(listener))
                    holders.add(customAdView)
                }
            }
            // Holders keep the same order as gmNativeAds.
            callback.invoke(
                holders,
                200,
                "gromore load native success"
            )
        }
    }
}
