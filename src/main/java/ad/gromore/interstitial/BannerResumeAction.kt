package ad.gromore.interstitial

import app.ads.loader.AdListener

/**
 * An empty ad asking to reload is reported as onAdReset; no-op without a listener.
 */
class BannerResumeAction(
    private val listener: AdListener?
) : () -> Unit {
    override fun invoke() {
        listener?.onAdReset()
    }
}
