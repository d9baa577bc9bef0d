package ad.gromore.interstitial

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ad.config.GMAdHelper
import app.ads.format.AdCallbackHolder
import app.ads.format.BaseBannerAdController
import app.ads.format.CenterRewardAd
import app.ads.format.NativeAdSlot
import app.ads.format.SplashAdController
import app.ads.loader.AdListener
import app.config.AppConfig
import app.shake.core.main.ad.config.AdDetailStore
import com.bytedance.msdk.api.AdError
import com.garmelio.jaguar.guar.ui.activity.RulesActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.garmelio.jaguar.guar.AppTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Waits in src/test/pending until the ad layer is in the build (it needs TrackUtil, App and the config stores);
 * then it moves to src/test/java. Loads and shows each format through the facade on an activity of the app, as the
 * server's ad config names it.
 */
@RunWith(AppTestRunner::class)
class AdLoaderTest {
    private val activity = Robolectric.buildActivity(RulesActivity::class.java).setup().get()
    private val content: ViewGroup = activity.findViewById(android.R.id.content)

    /** Collects what reaches the listener; the first loaded ad is kept. */
    private open inner class Recorder : AdListener() {
        val events = ArrayList<String>()
        var ad: AdCallbackHolder? = null
        var error: Int? = null
        override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) { ad = ads[0] }
        override fun onAdError(code: Int, message: String) { error = code }
        override fun onAdShown(ad: AdCallbackHolder) { events.add("shown") }
        override fun onAdClicked(ad: AdCallbackHolder) { events.add("clicked") }
        override fun onAdRewarded(ad: AdCallbackHolder) { events.add("rewarded") }
        override fun onRewardComplete(ad: AdCallbackHolder) { events.add("complete") }
        override fun onAdClosed(ad: AdCallbackHolder) { events.add("closed") }
    }

    @Before
    fun setUp() {
        fun source(codeId: String, type: String) = """{"posid":"%s","config":"[{\"platform\":\"gm\",\"code_id\":\"$codeId\",\"type\":\"$type\"}]"}"""
        AdDetailStore.onDetailLoaded(
            "[" + listOf(
                source("887001", "50002").format("240001"), source("945001", "50006").format("242003"),
                source("946001", "50004").format("240005"), source("947001", "50000").format("240006"),
                source("948001", "50008").format("240008"), source("", "50006").format("242004")
            ).joinToString(",") + "]"
        )
        GMAdHelper.init(activity)
    }

    private fun request() = AdRequest.Builder(activity).setScene("test").build()

    private fun endVideo() = shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)

    @Test
    fun rewardVideoPaysWithTransIdAndEcpm() {
        val before = AppConfig.rewardVideoAvgEcpm.size
        var paid: Pair<String?, Double>? = null
        val listener = object : Recorder() {
            override fun onAdRewarded(ad: AdCallbackHolder) {
                super.onAdRewarded(ad)
                ad as CenterRewardAd
                paid = ad.rewardItem?.customData?.get("transId")?.toString() to (ad.preEcpm ?: "0").toDouble()
            }
        }
        AdLoader(activity).loadAd("242003", request(), listener)
        (listener.ad as CenterRewardAd).showAd(activity)
        assertEquals(listOf("shown"), listener.events)
        endVideo()
        assertEquals(listOf("shown", "rewarded", "complete", "closed"), listener.events)
        assertFalse(paid!!.first.isNullOrEmpty())
        assertTrue(paid!!.second > 0)
        assertEquals(before + 1, AppConfig.rewardVideoAvgEcpm.size)
    }

    @Test
    fun splashShowsInItsContainerAndClosesToTheNextStep() {
        val container = FrameLayout(activity).also { content.addView(it) }
        val listener = Recorder()
        AdLoader(activity).loadAd("240001", request(), listener)
        assertTrue((listener.ad as SplashAdController).showInto(activity, container))
        assertEquals("Ad", (container.getChildAt(0) as TextView).text)
        container.getChildAt(0).performClick()
        endVideo()
        assertEquals(listOf("shown", "clicked", "closed"), listener.events)
    }

    @Test
    fun nativeExpressAdIsBoundIntoItsContainer() {
        val container = FrameLayout(activity).also { content.addView(it) }
        val listener = Recorder()
        AdLoader(activity).loadAd("240006", AdRequest.Builder(activity).setScene("popup_ad").setImageSize(280, 0).build(), listener)
        (listener.ad as NativeAdSlot).showAd(container, activity)
        assertEquals(1, container.childCount)
        assertEquals(listOf("shown"), listener.events)
    }

    @Test
    fun interstitialAndBannerShow() {
        var closed = false
        AdLoader(activity).showAd("240005", request()) { closed = true }
        assertFalse(closed)
        endVideo()
        assertTrue(closed)

        val container = FrameLayout(activity)
        val listener = Recorder()
        AdLoader(activity).loadAd("240008", request(), listener)
        (listener.ad as BaseBannerAdController).showAd(container, activity)
        assertEquals(1, container.childCount)
        assertEquals(listOf("shown"), listener.events)
    }

    @Test
    fun emptyCodeIdFailsWithTheSdkCodeAndUnknownPlacementWithNoConfig() {
        val listener = Recorder()
        AdLoader(activity).loadAd("242004", request(), listener)
        assertEquals(AdError.ERROR_CODE_ADSLOT_EMPTY, listener.error)
        AdLoader(activity).loadAd("999999", request(), listener)
        assertEquals(AdLoader.CODE_NO_CONFIG, listener.error)
    }

    @Test
    fun preloadedAdGoesToTheCacheAndItsEventsToTheListenerThatTakesIt() {
        AdLoader(activity).preloadAd("242003", request())
        assertTrue(AdLoader.isCached("242003"))
        val listener = Recorder()
        AdLoader(activity).loadAd("242003", request(), listener)
        assertFalse(AdLoader.isCached("242003"))
        (listener.ad as CenterRewardAd).showAd(activity)
        endVideo()
        assertEquals(listOf("shown", "rewarded", "complete", "closed"), listener.events)
    }
}
