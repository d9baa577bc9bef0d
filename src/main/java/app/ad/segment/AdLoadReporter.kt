/*
 * Reports through UmengEventTracker whether a loaded reward, splash or interstitial-full ad holds
 * an entry of platform id 1, along with that entry's cpm. Each report method reads the field b of
 * the ad object by reflection to get a loader. It then scans the ad lists in that loader's fields
 * o and p via getCsjFillPair or getSplashCsjFillPair. A hit in o takes priority over a hit in p,
 * and with no hit a "0" event with an empty cpm is sent. Results are tri-state: true on a hit,
 * false on none, and null when the ad is null or any step throws.
 */
package app.ad.segment

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.base.TTBaseAd

import java.lang.reflect.Field

import kotlin.Pair

import app.umeng.event.UmengEventTracker

object AdLoadReporter {

    const val loadCsjFillTag = "GMLoadCsjFill"

    /**
     * For example, if o holds no platform-1 ad and p holds one with cpm "12.5", this sends ("1",
     * "RewardAd", "12.5") and returns true.
     */
    fun reportRewardAd(gmRewardAd: GMRewardAd?): Boolean? {
        if (gmRewardAd == null) {
            return null
        }
        try {
            val bField: Field = gmRewardAd::class.java.getDeclaredField("b")
            // Opens the field for reading; without this, a non-public field makes get throw
            // IllegalAccessException, which ends in a null return.
            if (!bField.isAccessible) {
                bField.isAccessible = true
            }
            val loader: Any = bField.get(gmRewardAd)
            val csjAdInfoOne = getCsjFillPair("o", loader)
            val csjAdInfoTwo = getCsjFillPair("p", loader)
            // Both lists are read before this check, so a reflection error on either field gives
            // null even when the other list held a hit.
            if (csjAdInfoOne.first || csjAdInfoTwo.first) {
                if (csjAdInfoOne.first) {
                    UmengEventTracker.trackCsjFill("1", "RewardAd", csjAdInfoOne.second)
                } else {
                    UmengEventTracker.trackCsjFill("1", "RewardAd", csjAdInfoTwo.second)
                }
                return true

            }
            // Reached only when neither list holds a platform-1 ad, including when both lists are
            // empty.
            UmengEventTracker.trackCsjFill("0", "RewardAd", "")
            return false

        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Same flow as reportRewardAd with event type "splash", but it scans via getSplashCsjFillPair,
     * whose field lookup sits one class lower in the hierarchy.
     */
    fun reportSplashAd(gmSplashAd: GMSplashAd?): Boolean? {
        if (gmSplashAd == null) {
            return null
        }
        try {
            val bField = gmSplashAd::class.java.getDeclaredField("b")
            if (!bField.isAccessible) {
                bField.isAccessible = true
            }
            val loader: Any = bField.get(gmSplashAd)
            val csjAdInfoOne = getSplashCsjFillPair("o", loader)
            val csjAdInfoTwo = getSplashCsjFillPair("p", loader)
            if (csjAdInfoOne.first || csjAdInfoTwo.first) {
                if (csjAdInfoOne.first) {
                    UmengEventTracker.trackCsjFill("1", "splash", csjAdInfoOne.second)
                } else {
                    UmengEventTracker.trackCsjFill("1", "splash", csjAdInfoTwo.second)
                }
                return true

            }
            UmengEventTracker.trackCsjFill("0", "splash", "")
            return false
        } catch (e: Exception) {
            return null
        }
    }

    // Scans the ad list five classes up the loader's hierarchy for an ad of platform 1 and returns whether one was found with its cpm
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun getCsjFillPair(fieldName: String, loader: Any): Pair<Boolean,String> {
        // Walks exactly five superclass steps from the loader's runtime class. The field must be
        // declared on that ancestor, because getDeclaredField ignores inherited fields; otherwise
        // NoSuchFieldException reaches the caller.
        val loadCSJSplash = loader.javaClass.superclass.superclass.superclass.superclass.superclass
        val loadCSJSplashOField = loadCSJSplash.getDeclaredField(fieldName);
        if (!loadCSJSplashOField.isAccessible) {
            loadCSJSplashOField.isAccessible = true;
        }
        // The field value is read from the loader instance itself and cast without a check, so a
        // value that is not a List throws ClassCastException to the caller.
        val adList = loadCSJSplashOField.get(loader) as List<TTBaseAd>
        // An empty list counts as not found with cpm "0".
        if (adList.isEmpty()) {
            return false to "0"
        }
        var isFind = false
        var key = "0"
        // The loop has no break, so with several platform-1 ads the last one's cpm is kept; for
        // example, cpms "3" then "5" return (true, "5").
        for (next in adList) {
            val ad = next
            if (ad.adNetworkPlatformId == 1) {
                isFind = true
                key = ad.netWorkPlatFormCpm
            }
        }
        return isFind to key
    }

    // Same scan as getCsjFillPair, four classes up the hierarchy
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun getSplashCsjFillPair(fieldName: String, loader: Any): Pair<Boolean, String> {
        val loadCSJSplash = loader.javaClass.superclass.superclass.superclass.superclass
        val loadCSJSplashOField = loadCSJSplash.getDeclaredField(fieldName);
        if (!loadCSJSplashOField.isAccessible) {
            loadCSJSplashOField.isAccessible = true
        }
        val adList = loadCSJSplashOField.get(loader) as List<TTBaseAd>
        if (adList.isEmpty()) {
            return false to "0"
        }

        var isFind = false
        var key = "0"
        for (next in adList) {
            val ad = next
            if (ad.adNetworkPlatformId == 1) {
                isFind = true
                key = ad.netWorkPlatFormCpm
            }
        }
        return isFind to key
    }

    /**
     * Same flow for interstitial-full ads, using the five-level getCsjFillPair like the reward
     * path and the event type "InterstitialFull".
     */
    fun reportInterstitialFullAd(gmInterstitialFullAd: GMInterstitialFullAd?): Boolean? {
        if (gmInterstitialFullAd == null) {
            return null
        }
        try {
            val bField: Field = gmInterstitialFullAd::class.java.getDeclaredField("b")
            if (!bField.isAccessible) {
                bField.isAccessible = true
            }
            val loader: Any = bField.get(gmInterstitialFullAd)
            val csjAdInfoOne = getCsjFillPair(
                "o",
                loader
            )
            val csjAdInfoTwo = getCsjFillPair(
                "p",
                loader)
            if (csjAdInfoOne.first || csjAdInfoTwo.first) {
                if (csjAdInfoOne.first) {
                    UmengEventTracker.trackCsjFill("1", "InterstitialFull", csjAdInfoOne.second)
                } else {
                    UmengEventTracker.trackCsjFill("1", "InterstitialFull", csjAdInfoTwo.second)
                }
                return true

            }
            UmengEventTracker.trackCsjFill("0", "InterstitialFull", "")
            return false
        } catch (e: Exception) {
            return null
        }
    }

}
