/*
 * Shows a splash ad, handed in through setSplashAd, inside a given container. showInto reports the
 * ad to AdLoadReporter and attaches a listener that maps SDK events to the holder's tracking and
 * callbacks. It then shows the ad, or fires onEmptyToReload when the ad is not ready. Its result
 * only says whether an ad object was set, not whether anything appeared.
 */
package app.ads.format

import android.content.Context
import android.view.ViewGroup
import app.ad.config.AdConfig
import app.ad.segment.AdLoadReporter
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener

class SplashAdController(
    adConfig: AdConfig
) : AdSlotBase(adConfig) {

    private var splashAd: GMSplashAd? = null
    private val splashConfig: AdConfig = adConfig


    override fun showInto(context: Context, adContainer: ViewGroup): Boolean {
        // Reporting happens before the null check, so it runs even when no ad has been set.
        AdLoadReporter.reportSplashAd(splashAd)
        if (splashAd != null) {
            splashAd!!.setAdSplashListener(object : GMSplashAdListener {
                override fun onAdShow() {
                    // Status text is built but not emitted.
                    "onAdShow: ${splashAd?.adNetworkPlatformId}   ${splashAd?.adNetworkRitId} ${splashAd?.preEcpm}"
                    trackAdImpression()?.invoke()
                }

                override fun onAdShowFail(adError: AdError) {
                    // Status text is built but not emitted.
                    "GMSplashAd onAdShowFail: ${adError.message}   ${splashAd?.adNetworkPlatformId}"
                    getOnShowFailed()?.invoke()
                }

                override fun onAdDismiss() {
                    getOnAdClosed()?.invoke()
                }

                override fun onAdSkip() {
                    getOnAdSkip()?.invoke()
                }

                override fun onAdClicked() {
                    trackAdClick()?.invoke()
                }

            })
            if (splashAd!!.isReady) {
                splashAd!!.showAd(adContainer)
            } else {
                getOnEmptyToReload()?.invoke()
            }
            // This is true even after the not-ready branch, so callers must rely on
            // onEmptyToReload to learn that nothing was shown.
            return true
        }
        return false
    }


    override fun getShowEcpm(): GMAdEcpmInfo? {
        return splashAd?.showEcpm
    }

    fun getSplashAd(): GMSplashAd? {
        return splashAd
    }

    fun setSplashAd(splashAd: GMSplashAd) {
        this.splashAd = splashAd
    }
}
