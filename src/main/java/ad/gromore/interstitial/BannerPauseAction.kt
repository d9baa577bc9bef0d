package ad.gromore.interstitial

import app.ads.loader.AdListener

/**
 * Pausing is reported as onAdRefreshed, like closing; null listener skips.
 */
class BannerPauseAction(
    private val listener: AdListener?
) : () -> Unit {
    override fun invoke() {
        listener?.onAdRefreshed()
    }
}
