/*
 * Shows a full-screen interstitial ad and forwards its events to the inherited AdCallbackHolder
 * hooks. The caller passes the loaded ad to setInterstitialAd and then calls show. show first
 * reports the ad, then hands a not-ready ad to the reload callback. Otherwise it attaches a
 * listener and calls showAd. Impressions, clicks, show failures and closes each go to their hook,
 * and closing also destroys the ad.
 */
package app.ads.format

import android.app.Activity
import app.ad.config.AdConfig
import app.ad.segment.AdLoadReporter
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener

class InterstitialAdSlot(
    adConfig: AdConfig
) : FullScreenAd(adConfig) {
    private var interstitialAd: GMInterstitialFullAd? = null
    private var paused = false
    fun setInterstitialAd(interstitialFullAd: GMInterstitialFullAd) {
        interstitialAd = interstitialFullAd
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    /**
     * Null until setInterstitialAd is called; after that, the ecpm the ad reports for its showing.
     */
    override fun getShowEcpm(): GMAdEcpmInfo? {
        return interstitialAd?.showEcpm
    }

    override fun show(activity: Activity) {
        AdLoadReporter.reportInterstitialFullAd(interstitialAd)
        // This compares with false, so a null ad does not reach the reload callback; the later
        // safe calls then do nothing.
        if (interstitialAd?.isReady == false){
            // 意味着没有广告可以填充了
            getOnEmptyToReload()?.invoke()
            return
        }
        // The listener is attached before showAd so the show, click and close events of this
        // showing reach it.
        interstitialAd?.setAdInterstitialFullListener(object : GMInterstitialFullAdListener {
            override fun onAdOpened() {

            }

            override fun onInterstitialFullShow() {

                trackAdImpression()?.invoke()
                "onAdShow: ${interstitialAd?.adNetworkPlatformId}   ${interstitialAd?.adNetworkRitId} ${interstitialAd?.preEcpm}"
            }

            // A video playback error goes to the same show-failed callback as
            // onInterstitialFullShowFail.
            override fun onVideoError() {
                getOnShowFailed()?.invoke()
            }

            override fun onInterstitialFullShowFail(adError: AdError) {
                "GMInterstitialAd onInterstitialFullShowFail: ${adError.message}  ${interstitialAd?.adNetworkPlatformId}"
                getOnShowFailed()?.invoke()
            }

            override fun onRewardVerify(rewardItem: RewardItem) {

            }

            override fun onAdLeftApplication() {

            }

            override fun onSkippedVideo() {

            }

            override fun onVideoComplete() {

            }

            override fun onInterstitialFullClick() {
                trackAdClick()?.invoke()
            }

            override fun onInterstitialFullClosed() {
                getOnAdClosed()?.invoke()
                // The close callback runs first and the ad is destroyed after it, so a later show
                // still holds the destroyed object unless setInterstitialAd supplies a new one.
                interstitialAd?.destroy()
            }

        })
        "GMInterstitialFullAd isReady: ${interstitialAd?.isReady}"
            interstitialAd?.showAd(activity)
    }
}
