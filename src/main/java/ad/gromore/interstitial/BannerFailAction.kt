package ad.gromore.interstitial

import app.ads.format.NativeAdSlot
import app.ads.loader.AdListener

/**
 * Forwards a failure on the slot to onAdFailed, if listened.
 */
class BannerFailAction(
    private val listener: AdListener?,
    private val slot: NativeAdSlot
) : () -> Unit {
    override fun invoke() {
        listener?.onAdFailed(slot)
    }
}
