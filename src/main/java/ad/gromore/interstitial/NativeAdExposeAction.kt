package ad.gromore.interstitial

import app.ads.sdk.core.base.format.ExpressAd
import app.ads.loader.AdListener

/**
 * Reports the bound ExpressAd through onAdShown. Skipped when listener is null.
 */
class NativeAdExposeAction(private val listener: AdListener?, private val ad: ExpressAd) : () -> Unit {
    override fun invoke() {
        listener?.onAdShown(ad)
    }
}
