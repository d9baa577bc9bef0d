/*
 * Wraps the splash controller in a one-element list and reports it as loaded to an optional
 * listener.
 */
package ad.gromore.interstitial

import app.ads.format.AdCallbackHolder
import app.ads.format.SplashAdController
import app.ads.loader.AdListener

/**
 * 加载成功回调
 */
class AdLoadedAction(
    private val listener: AdListener?,
    private val splashAd: SplashAdController
) : () -> Unit {

    override fun invoke() {
        listener?.onAdsLoaded(arrayListOf<AdCallbackHolder>(splashAd))
    }

}
