/*
 * Passes the stored ad to onAdShown on the listener, if any, when run.
 */
package ad.gromore.interstitial

import app.ads.format.CenterRewardAd
import app.ads.loader.AdListener

class ShowAdRunnable(private val listener: AdListener?, private val ad: CenterRewardAd) : () -> Unit {
    override fun invoke() {
        if (listener != null) {
            listener.onAdShown(ad)
        }
    }
}
