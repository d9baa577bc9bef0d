/*
 * Passes the stored ad to the listener's onRewardComplete when run; a null listener makes it a
 * no-op.
 */
package ad.gromore.interstitial

import app.ads.format.CenterRewardAd
import app.ads.loader.AdListener

class CompleteAdRunnable(private val listener: AdListener?, private val ad: CenterRewardAd) : () -> Unit {
    override fun invoke() {
        if (listener != null) {
            listener.onRewardComplete(ad)
        }
    }
}
