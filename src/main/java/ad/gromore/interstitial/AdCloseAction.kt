package ad.gromore.interstitial

import app.ads.format.SplashAdController
import app.ads.loader.AdListener

/**
 * 广告关闭回调
 */
class AdCloseAction(
    private val listener: AdListener?,
    private val splashAd: SplashAdController
) : () -> Unit {

    override fun invoke() {
        // Forwards the close event with the splash ad, if a listener exists.
        listener?.onAdClosed(splashAd)
    }

}
