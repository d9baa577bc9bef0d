package ad.gromore.interstitial

import app.ads.loader.AdListener

/**
 * A failed show is reported as onAdRefreshed; null listener skips.
 */
class BannerPauseAction(
    private val listener: AdListener?
) : () -> Unit {
    override fun invoke() {
        listener?.onAdRefreshed()
    }
}
