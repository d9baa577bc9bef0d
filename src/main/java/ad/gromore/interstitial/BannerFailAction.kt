package ad.gromore.interstitial

import app.ads.format.NativeAdSlot
import app.ads.loader.AdListener

/**
 * Forwards a failed show of the slot to onAdRefreshed, if listened.
 */
class BannerFailAction(
    private val listener: AdListener?,
    private val slot: NativeAdSlot
) : () -> Unit {
    override fun invoke() {
        listener?.onAdRefreshed()
    }
}
