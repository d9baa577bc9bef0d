package app.chatred

import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import ad.gromore.interstitial.AdLoader
import app.ads.format.AdCallbackHolder
import app.ads.loader.AdListener
import com.garmelio.jaguar.guar.R

/**
 * Listener for the bottom card ad: renders the first loaded ad into the
 * fragment's ad container.
 */
class AnswerCardAdListener(
    private val activity: FragmentActivity,
    private val fragment: AnswerFragment,
) : AdListener() {

    override fun onAdsLoaded(ads: java.util.ArrayList<AdCallbackHolder>) {
        // Ads that arrive after the activity or the fragment's view is destroyed are handed back
        // to AdLoader and never rendered.
        if (activity.isDestroyed || fragment.view == null) {
            AdLoader.cacheAds("240007", ads)
            return
        }
        // Only the first ad is rendered; it goes into ll_ad.
        val ad = ads[0]
        val container = fragment.requireView().findViewById<LinearLayout>(R.id.ll_ad)
        fragment.renderNativeAd(ad, container)
    }

        override fun onAdError(code: Int, errorMsg: String) {
        }
}
