/*
 * Shows the loaded half-size interstitial on the fragment's activity and stamps
 * lastInterstitialTime, which showInterstitialAd uses for its wait. Ads that arrive after the
 * activity is destroyed go to AdLoader.cacheAds under the same slot id. Closing an ad preloads the
 * next one with the same request.
 */
package app.chatred

import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest
import androidx.fragment.app.FragmentActivity
import app.ads.format.AdCallbackHolder
import app.ads.format.FullScreenAd
import app.ads.loader.AdListener

/**
 * Listener for the half-size interstitial: shows it once loaded and
 * preloads the next one after it closes.
 */
class AnswerInterstitialAdListener(
    private val activity: FragmentActivity,
    private val fragment: AnswerFragment,
    private val adRequest: AdRequest,
) : AdListener() {

    override fun onAdsLoaded(ads: java.util.ArrayList<AdCallbackHolder>) {
        if (activity.isDestroyed) {
            AdLoader.cacheAds("240005", ads)
            return
        }
        (ads[0] as? FullScreenAd)?.show(activity)
        fragment.lastInterstitialTime = System.currentTimeMillis()
    }

        override fun onAdShown(ad: AdCallbackHolder) { }

        override fun onAdClosed(ad: AdCallbackHolder) {
            super.onAdClosed(ad)
            AdLoader(activity).preloadAd("240005", adRequest)
        }

        override fun onAdResumed() {
            super.onAdResumed()
        }

        override fun onAdError(code: Int, errorMsg: String) {
        }
}
