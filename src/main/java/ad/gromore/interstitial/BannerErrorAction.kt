package ad.gromore.interstitial

import app.ads.format.NativeAd
import app.ads.loader.AdListener

/**
 * Forwards a show error for the ad to onAdRefreshed, if listened.
 */
class BannerErrorAction(
    private val listener: AdListener?,
    private val ad: NativeAd
) : () -> Unit {
    override fun invoke() {
        listener?.onAdRefreshed()
    }
}
