/*
 * Handles the load result for ad slot 240007 started by MeFragment2. If the activity is destroyed
 * or the fragment has no view, the ads go back to AdLoader's cache for that slot. Otherwise the
 * first ad is rendered into the fragment's ad container.
 */
package app.chatred

import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.garmelio.jaguar.guar.R.id

import ad.gromore.interstitial.AdLoader
import app.ads.format.AdCallbackHolder
import app.ads.loader.AdListener

class MeAdListener(private val activity: FragmentActivity, private val fragment: MeFragment2) : AdListener() {

    override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
        // 页面已销毁，回收广告
        if (activity.isDestroyed || fragment.view == null) {
            AdLoader.cacheAds("240007", ads)
            return
        }

        // Only the first holder is rendered, and the rest of the list is not used here.
        val ad = ads[0]
        val mAdContainer: LinearLayout = fragment.requireView().findViewById(id.fl_ad_container)
        MeFragment2.renderAdStatic(fragment, ad, mAdContainer)
    }

    override fun onAdError(code: Int, message: String) {
    }
}
