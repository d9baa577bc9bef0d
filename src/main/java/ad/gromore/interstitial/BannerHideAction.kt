package ad.gromore.interstitial

import app.ads.format.NativeAd
import app.ads.loader.AdListener

/**
 * Forwards closing the ad to onAdClosed when a listener exists.
 */
class BannerHideAction(
    private val listener: AdListener?,
    private val ad: NativeAd
) : () -> Unit {
    override fun invoke() {
        listener?.onAdClosed(ad)
    }
}
