package ad.gromore.interstitial

import app.ads.format.NativeAd
import app.ads.loader.AdListener

/**
 * Forwards a show of the given ad to onAdShown, if listened.
 */
class BannerShowAction(
    private val listener: AdListener?,
    private val ad: NativeAd
) : () -> Unit {
    override fun invoke() {
        listener?.onAdShown(ad)
    }
}
