/*
 * Finds the highest cpm among the ads that a GMRewardAd's loader keeps in its o and p lists.
 * getMaxCpm reads field b of the ad by reflection. getAdFromField then takes the top ad of each
 * list using AdCpmComparator. The larger of the two cpm values is returned, with -100.0 meaning a
 * null ad or a failure.
 */
package app.ad.segment

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.base.TTBaseAd

import java.lang.reflect.Field

object AdPriceHelper {

    const val loadEcpmTag = "GMLoadEcpm"

    /**
     * Orders TTBaseAd items by cpm parsed as Double, descending, by comparing o2 to o1; a
     * non-numeric cpm throws NumberFormatException during sorting.
     */
    private class AdCpmComparator<T> : Comparator<Any> {
        override fun compare(o1: Any, o2: Any): Int {
            return ((o2 as TTBaseAd).netWorkPlatFormCpm.toDouble()).compareTo( (o1 as TTBaseAd).netWorkPlatFormCpm.toDouble())
        }
    }

    // Reads the ad list kept in the given field five classes up the loader's hierarchy and returns its highest-cpm ad
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun getAdFromField(fieldName: String, loader: Any): TTBaseAd? {
        val loadCSJSplash = loader.javaClass.superclass.superclass.superclass.superclass.superclass
        val loadCSJSplashOField = loadCSJSplash.getDeclaredField(fieldName);
        if (!loadCSJSplashOField.isAccessible) {
            loadCSJSplashOField.isAccessible = true;
        }
        val adList = loadCSJSplashOField.get(loader) as List<TTBaseAd>
        if (adList.isEmpty()) {
            return null
        }
        // sortedWith builds a new list, so the loader's own list keeps its order; element 0 holds
        // the highest cpm.
        return adList.sortedWith(AdCpmComparator<TTBaseAd>()).get(0)
    }

    fun getMaxCpm(gmRewardAd: GMRewardAd?): Double {
        if (gmRewardAd == null) {
            return -100.0
        }
        // Both values start at 0.0, so a missing or empty list leaves its side at 0.0; for
        // example, with a top cpm of "2.5" in o and p empty, the result is 2.5.
        var waterfallCpm = 0.0
        var biddingCpm = 0.0
        try {
            // Get field b from GMRewardAd
            val bField: Field = gmRewardAd::class.java.getDeclaredField("b")
            if (!bField.isAccessible) {
                bField.isAccessible = true
            }
            val loader: Any = bField.get(gmRewardAd)
            
            // Highest-cpm ad from field "o"
            val adOne = getAdFromField("o", loader)
            
            // Highest-cpm ad from field "p"
            val adTwo = getAdFromField("p", loader)
            if (adOne != null) {
                adOne.netWorkPlatFormCpm?.let {
                    waterfallCpm = adOne.netWorkPlatFormCpm.toDouble()
                }
            }
            if (adTwo != null) {
                adTwo.netWorkPlatFormCpm?.let {
                    biddingCpm = adTwo.netWorkPlatFormCpm.toDouble()
                }
                
            }
            // A tie returns the bidding side, which holds the same value as the waterfall side.
            return if (biddingCpm >= waterfallCpm) {
                biddingCpm
            } else {
                waterfallCpm
            }
        } catch (e: Exception) {
            // Any reflection, cast or parse failure maps to the same -100.0 as a null ad.
            return -100.0
        }
    }
}
