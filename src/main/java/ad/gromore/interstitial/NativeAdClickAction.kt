package ad.gromore.interstitial

import app.ads.sdk.core.base.format.NativeAdView
import app.ads.loader.AdListener

/**
 * Reports the bound NativeAdView through onAdClicked. Skipped when listener is null.
 */
class NativeAdClickAction(private val listener: AdListener?, private val ad: NativeAdView) :
    () -> Unit {
    override fun invoke() {
        listener?.onAdClicked(ad)
    }
}
