package ad.gromore.interstitial

import app.ads.loader.AdListener

/**
 * Reports a failed show as onAdRefreshed; does nothing without a listener.
 */
class BannerCloseAction(
    private val listener: AdListener?
) : () -> Unit {
    override fun invoke() {
        listener?.onAdRefreshed()
    }
}
