/*
 * Adapts a click to a no-argument function that forwards the splash controller to an optional
 * listener.
 */
package ad.gromore.interstitial

import app.ads.format.SplashAdController
import app.ads.loader.AdListener

/**
 * 广告点击回调
 */
class AdClickAction(
    private val listener: AdListener?,
    private val splashAd: SplashAdController
) : () -> Unit {

    override fun invoke() {
        listener?.onAdClicked(splashAd)
    }

}
