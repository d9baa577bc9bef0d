package ad.gromore.interstitial

import app.ads.format.NativeAdSlot
import app.ads.loader.AdListener

/**
 * Forwards closing the slot to onAdClosed; no-op without a listener.
 */
class BannerLeaveAction(
    private val listener: AdListener?,
    private val slot: NativeAdSlot
) : () -> Unit {
    override fun invoke() {
        listener?.onAdClosed(slot)
    }
}
