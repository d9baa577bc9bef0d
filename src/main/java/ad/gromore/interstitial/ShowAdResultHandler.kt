/*
 * Accepts a holder but does not read it, and reports the stored ad to the listener's onAdSkip when
 * a listener exists.
 */
package ad.gromore.interstitial

import app.ads.format.AdCallbackHolder
import app.ads.format.CenterRewardAd
import app.ads.loader.AdListener

class ShowAdResultHandler(
    private val listener: AdListener?,
    private val ad: CenterRewardAd
) : (AdCallbackHolder) -> Unit {
    override fun invoke(holder: AdCallbackHolder) {
        if (listener != null) {
            listener.onAdSkip(ad)
        }
    }
}
