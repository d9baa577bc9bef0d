/*
 * Shows an interstitial ad handed in through setInterstitialAd, so that call has to come before
 * show. show attaches a listener that turns SDK events into the holder's tracking and callbacks,
 * then asks the ad to display in the activity. Clicks and impressions go through trackAdClick and
 * trackAdImpression, which log first and then return the user callback. Closing runs onAdClosed
 * and then destroys the ad.
 */
package app.ads.format

import android.app.Activity
import app.ad.config.AdConfig
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener

class InterstitialAdController(
    adConfig: AdConfig
) : FullScreenAd(adConfig) {
    private var interstitialAd: GMInterstitialAd? = null
    private val interstitialConfig: AdConfig = adConfig

    override fun show(activity: Activity) {
        // Only an ad that reports not ready triggers onEmptyToReload. With no ad set, null ==
        // false is false, so the method carries on and each safe call below does nothing.
        if (interstitialAd?.isReady == false) {
            getOnEmptyToReload()?.invoke()
            return
        }
        // Status text is built but not emitted.
        "onAdShow: ${interstitialAd?.adNetworkPlatformId}   ${interstitialAd?.adNetworkRitId} ${interstitialAd?.preEcpm}"

        interstitialAd?.setAdInterstitialListener(object : GMInterstitialAdListener {
            override fun onInterstitialAdClick() {
                trackAdClick()?.invoke()
            }

            override fun onInterstitialShow() {
                // Status text is built but not emitted.
                "onAdShow: ${interstitialAd?.adNetworkPlatformId}   ${interstitialAd?.adNetworkRitId} ${interstitialAd?.preEcpm}"
                trackAdImpression()?.invoke()
            }

            // The close callback runs before destroy, so the ad is released only after the caller
            // has handled the close.
            override fun onInterstitialClosed() {
                getOnAdClosed()?.invoke()

                // 销毁广告
                interstitialAd?.destroy()
            }

            override fun onAdLeftApplication() {
            }

            override fun onAdOpened() {
            }

            override fun onInterstitialShowFail(adError: AdError) {
                // Status text is built but not emitted.
                "GMInterstitialAd onInterstitialShowFail: ${adError.message}  ${interstitialAd?.adNetworkPlatformId}"
                getOnShowFailed()?.invoke()
            }
        })

        // Status text is built but not emitted.
        "GMInterstitialAd isReady: ${interstitialAd?.isReady}"
        interstitialAd?.showAd(activity)
    }

    fun setInterstitialAd(interstitialAd: GMInterstitialAd) {
        this.interstitialAd = interstitialAd
    }


    override fun getShowEcpm(): GMAdEcpmInfo? {
        return interstitialAd?.showEcpm
    }
}
