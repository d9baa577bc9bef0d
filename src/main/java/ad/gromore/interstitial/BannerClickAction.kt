package ad.gromore.interstitial

import app.ads.format.NativeAdSlot
import app.ads.loader.AdListener

/**
 * Forwards a click on the slot to onAdClicked when listened.
 */
class BannerClickAction(
    private val listener: AdListener?,
    private val slot: NativeAdSlot
) : () -> Unit {
    override fun invoke() {
        listener?.onAdClicked(slot)
    }
}
