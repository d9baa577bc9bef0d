/*
 * A test screen that loads one ad of each format through GromoreSplashLoader and shows the first
 * result. onClick maps a button id to a load method. Each load method builds an AdConfig and an
 * AdRequest, then calls a loader method with a callback. The callback toasts the error code and
 * message, returns if the list is null or empty, and shows the first element in the activity or in
 * a container found through findViewCached. viewCache is the only state the methods share, and it
 * holds the views those lookups return.
 */
package com.garmelio.jaguar.guar.ad.base

import app.toast.ToastHelper
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.cydato.condition.R
import app.ads.format.BaseBannerAdController
import app.ads.format.BaseFeedAdController as DrawExpressAd
import app.ads.format.NativeAd as DrawNativeAd
import app.ads.format.FullScreenAd as InterstitialAd
import app.ads.format.CenterRewardAd as RewardedAd
import app.ads.format.SplashAdController as SplashAd
import app.ad.config.AdConfig
import ad.gromore.interstitial.AdRequest
import ad.gromore.interstitial.GromoreSplashLoader
import com.garmelio.jaguar.guar.base.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Implementing View.OnClickListener lets button clicks arrive in onClick, and delegating
 * CoroutineScope to MainScope gives the activity a scope on the main dispatcher.
 */
class AdTestActivity : Activity(), View.OnClickListener, CoroutineScope by MainScope() {

    /**
     * Maps a view id to the view found for it; findViewCached fills it lazily and never stores a
     * null result.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private val logTag = "gmAdLog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before any findViewCached call, because until the layout is set every
        // lookup finds nothing.
        setContentView(R.layout.activity_ad_test)



    }

    fun loadSplashAd() {
        // Across the load methods only the first string, the unit id and the numeric code string
        // change; the other arguments are the same in every call.
        val c = AdConfig("test_native", 3000, 1, "gm", "YOUR_SPLASH_AD_UNIT_ID", "50002", 1, 1, 1, 1)
        // The toast is shown on every callback, successful or not, with whatever code and message
        // the loader passes.
        GromoreSplashLoader(this).loadSplash(c, AdRequest.Builder(this).build(), null) { list, errorCode, errorMsg ->
            ToastHelper.makeText(App.context, "$errorCode $errorMsg").show()
            if (!list.isNullOrEmpty()) {
                // A hard cast, so a first element of another type throws here; the banner, draw
                // and first interstitial paths use an is check instead.
                val ad = list[0] as SplashAd
                // The as LinearLayout cast throws if root is not found in the current layout.
                ad.showInto(this, findViewCached(com.garmelio.jaguar.guar.R.id.root) as LinearLayout)
            }
        }
    }

    fun loadRewardedAd() {
        val c = AdConfig("test_native", 3000, 1, "gm", "YOUR_REWARDED_AD_UNIT_ID", "50006", 1, 1, 1, 1)
        GromoreSplashLoader(this).loadReward(c, AdRequest.Builder(this).build(), null) { list, errorCode, errorMsg ->
            ToastHelper.makeText(App.context, "$errorCode $errorMsg").show()
            if (list.isNullOrEmpty()) {
                // Returns only from the callback lambda, not from loadRewardedAd.
                return@loadReward
            }
            val ad = list[0] as RewardedAd
            ad.showAd(this)
        }
    }

    fun loadBannerAd() {
        val c = AdConfig("test_native", 3000, 1, "gm", "YOUR_BANNER_AD_UNIT_ID", "50008", 1, 1, 1, 1)
        GromoreSplashLoader(this).loadBanner(c, AdRequest.Builder(this).build(), null) { list, errorCode, errorMsg ->
            ToastHelper.makeText(App.context, "$errorCode $errorMsg").show()
            if (list.isNullOrEmpty()) {
                return@loadBanner
            }
            val ad = list[0]
            // Any other ad type is dropped without a message beyond the toast above.
            if (ad is BaseBannerAdController){
                ad.showAd(findViewCached(com.garmelio.jaguar.guar.R.id.layout_express) as FrameLayout,this)
            }
        }
    }

    /**
     * 加载 Draw 广告
     */
    fun loadDrawAd() {
        // Unlike most configs here, this one uses "ad_draw" as its first argument.
        val c = AdConfig("ad_draw", 3000, 1, "gm", "YOUR_DRAW_AD_UNIT_ID", "50005", 1, 1, 1, 1)
        GromoreSplashLoader(this).loadDraw(c, AdRequest.Builder(this).build(), null) { list, errorCode, errorMsg ->
            ToastHelper.makeText(App.context, "$errorCode $errorMsg").show()
            if (list.isNullOrEmpty()) {
                return@loadDraw
            }
            val ad = list[0]
            // An express ad renders itself into the cleared root. A native ad needs the custom
            // layout, bindings and registration below.
            if (ad is DrawExpressAd) {
                (findViewCached(com.garmelio.jaguar.guar.R.id.root) as LinearLayout).removeAllViews()
                ad.showAd(findViewCached(com.garmelio.jaguar.guar.R.id.root) as LinearLayout, this)
            }else if (ad is DrawNativeAd){
                //原生广告解析测试
                //1.自定义渲染布局
                val adView = LayoutInflater.from(this).inflate(R.layout.layout_ad_native, null)
                ad.setAdLayout(R.layout.layout_ad_native)
                (findViewCached(com.garmelio.jaguar.guar.R.id.root) as LinearLayout).removeAllViews()
                (findViewCached(com.garmelio.jaguar.guar.R.id.root) as LinearLayout).addView(adView)


                // Every view is bound before register is called, so the ad has its fields in place
                // when clicks are attached.
                ad.bindIcon(adView.findViewById(R.id.iv_ad_icon))
                ad.bindMedia(adView.findViewById(R.id.iv_ad_big))
                ad.bindAction(adView.findViewById(R.id.tv_native_ensure))
                ad.bindTitle(adView.findViewById(R.id.tv_ad_title))
                ad.bindContent(adView.findViewById(R.id.tv_ad_content))

                //广告logo
                ad.bindLogo(adView.findViewById(R.id.tt_ad_logo))

                //渲染
                val clickViewList = arrayListOf<View>().apply {
                    add(adView.findViewById(R.id.iv_ad_icon))
                    add(adView.findViewById(R.id.tv_ad_title))
                    add(adView.findViewById(R.id.tv_ad_content))
                    add(adView.findViewById(R.id.tv_native_ensure))
                }
                ad.register(this, adView as ViewGroup, clickViewList)

                // 按图片模式区分的分支（2、3、4、5、16 与 15），暂无处理
                if ( ad.drawAd()?.adImageMode == 2 ||
                    ad.drawAd()?.adImageMode == 3 ||
                    ad.drawAd()?.adImageMode == 4 ||
                    ad.drawAd()?.adImageMode == 5 ||
                    ad.drawAd()?.adImageMode == 16
                ) {
                } else if (ad.drawAd()?.adImageMode == 15) {
                }
            }

        }



    }

    /**
     * 插屏广告
     */
    fun loadInterstitialAd() {
        val c = AdConfig("test_native", 3000, 1, "gm", "YOUR_FULLSCREEN_AD_UNIT_ID", "50003", 1, 1, 1, 1)
        // This uses loadFullScreen, yet the result is accepted only if it is an InterstitialAd,
        // which is the alias for FullScreenAd.
        GromoreSplashLoader(this).loadFullScreen(c, AdRequest.Builder(this).build(), null) { list, errorCode, errorMsg ->
            ToastHelper.makeText(App.context, "$errorCode $errorMsg").show()
            if (list.isNullOrEmpty()) {
                return@loadFullScreen
            }
            val ad = list[0]
            if (ad is InterstitialAd) {
                ad.show(this)
            }
        }

    }

    /**
     * 全屏插屏广告
     */
    fun loadFullscreenAd() {
        val c = AdConfig("interstitial_full", 3000, 1, "gm", "YOUR_INTERSTITIAL_FULL_AD_UNIT_ID", "50009", 1, 1, 1, 1)
        // This uses the same loader call as loadInterstitialWithCheck but a different config, and
        // it checks the type instead of casting.
        GromoreSplashLoader(this).loadInterstitial(c, AdRequest.Builder(this).build(), null) { list, errorCode, errorMsg ->
            ToastHelper.makeText(App.context, "$errorCode $errorMsg").show()
            if (list.isNullOrEmpty()) {
                return@loadInterstitial
            }
            val ad = list[0]
            if (ad is InterstitialAd) {
                ad.show(this)
            }
        }

    }

    /**
     * 加载信息流广告
     */
    fun loadExpressAd(useFilp: Boolean) {
        val c = AdConfig("test_native", 3000, 1, "gm", "YOUR_FEED_AD_UNIT_ID", "50000", 1, 1, 1, 1)
        // This is the only request that sets an image size, 640 by 340; the first ad is taken but
        // nothing is shown.
        GromoreSplashLoader(this).loadFeed(c, AdRequest.Builder(this).setImageSize(640, 340).build(), null) { list, errorCode, errorMsg ->
            ToastHelper.makeText(App.context, "$errorCode $errorMsg").show()
            if (list.isNullOrEmpty()) {
                return@loadFeed
            }
            val ad = list[0]
        }
    }

    /**
     * 插屏广告
     */
    fun loadInterstitialWithCheck() {
        val c = AdConfig("test_native", 3000, 1, "gm", "YOUR_INTERSTITIAL_AD_UNIT_ID", "50004", 1, 1, 1, 1)
        GromoreSplashLoader(this).loadInterstitial(c, AdRequest.Builder(this).build(), null) { list, errorCode, errorMsg ->
            ToastHelper.makeText(App.context, "$errorCode $errorMsg").show()
            if (list.isNullOrEmpty()) {
                return@loadInterstitial
            }
            // A hard cast; a first element that is not a FullScreenAd throws instead of being
            // skipped.
            val ad = list[0] as InterstitialAd
            ad.show(this);
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch. btn_express and btn_native both
        // load the feed ad and differ only in the flag. btn_fullscreen goes through
        // loadFullScreen, not the full-screen interstitial load.
        when (v?.id) {
            R.id.btn_splash -> {
                loadSplashAd()
            }

            R.id.btn_rewarded -> {
                loadRewardedAd()

            }

            R.id.btn_banner -> {
                loadBannerAd()

            }

            R.id.btn_express -> {
                loadExpressAd(true)

            }

            R.id.btn_fullscreen -> {
                loadInterstitialAd()
            }

            R.id.btn_interstitial_full -> {
                loadFullscreenAd()

            }

            R.id.btn_interstitial -> {
                loadInterstitialWithCheck()

            }

            R.id.btn_draw -> {
                loadDrawAd()
            }

            R.id.btn_native -> {
                loadExpressAd(false)

            }
        }
    }

    /**
     * Returns the cached view if there is one. Otherwise it calls findViewById and caches only a
     * non-null result. For example, the first lookup of root searches the layout and later ones
     * read the map, while a missing id is searched again on every call.
     */
    fun findViewCached(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

}
