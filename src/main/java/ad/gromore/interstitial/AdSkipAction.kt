/*
 * Adapts a skip to a no-argument function that forwards the splash controller to an optional
 * listener.
 */
package ad.gromore.interstitial

import app.ads.format.SplashAdController
import app.ads.loader.AdListener

/**
 * 广告跳过回调
 */
class AdSkipAction(
    private val listener: AdListener?,
    private val splashAd: SplashAdController
) : () -> Unit {

    override fun invoke() {
        listener?.onAdSkip(splashAd)
    }

}
