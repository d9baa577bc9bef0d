/*
 * Shows a web page in a bridge-enabled WebView, using the URL passed in the "open_url" extra, the
 * layout id and the back button wired here, and renders native ads into a container when
 * loadNativeAd is called. loadNativeAd shows an ad only when isShow is true and the position
 * already has a cached ad; otherwise it hides the container and preloads one. Each ad that is
 * shown triggers a preload for the next call. renderAd chooses how to draw the ad by its runtime
 * type.
 */
package com.garmelio.jaguar.guar.web.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cydato.condition.R
import com.github.lzyzsd.jsbridge.BridgeWebView

import app.web.activity.WebActivityBase
import app.ads.format.AdCallbackHolder
import app.ads.format.BaseFeedAdController
import app.ads.format.NativeAd
import app.ads.loader.AdListener
import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest

class CommonWebActivity : WebActivityBase(), View.OnClickListener {
    override fun getWebView(): BridgeWebView = findViewById<BridgeWebView>(R.id.web_view)
    /**
     * A missing extra gives an empty string, not null.
     */
    override fun getOpenUrl(): String = intent.getStringExtra("open_url") ?: ""


    override fun getLayoutId(): Int {
        return R.layout.activity_web_game
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBackButton()
    }

    private fun initBackButton() {
        findViewById<View>(R.id.btn_back).setOnClickListener(this)
    }

    /**
     * Only the back button is handled; a null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> onBackPressed()
        }
    }

    override fun loadNativeAd(adPosId: String, adScene: String, isShow: Boolean) {

        val adContainer = findViewById<ViewGroup>(R.id.native_ad_container)
        val adRequest: AdRequest = AdRequest.Builder(this).setImageSize(310, 0).setScene(adScene).build()
        val adLoader = AdLoader(this)

        // Both conditions must hold: isShow false with a cached ad still takes the else branch and
        // only preloads.
        if (isShow && AdLoader.isCached(adPosId)) {
            getBaseString()
            adLoader.loadAd(adPosId, adRequest, object : AdListener() {
                override fun onAdsLoaded(mAdsList: ArrayList<AdCallbackHolder>) {
                    // Only the first ad in the list is rendered; an empty list would throw
                    // IndexOutOfBoundsException.
                    val mAdController = mAdsList[0]
                    getBaseString()
                    renderAd(mAdController, adContainer)
                }

                override fun onAdShown(ad: AdCallbackHolder) {
                    super.onAdShown(ad)
                    // Preloading after display refills the cache so the next call can pass the
                    // isCached check.
                    adLoader.preloadAd(adPosId, adRequest)
                }

                override fun onAdError(errorCode: Int, errorMsg: String) {
                }
            })
        } else {
            // Hiding the container keeps an earlier ad from staying on screen when this request is
            // skipped.
            adContainer.visibility = View.GONE
            adLoader.preloadAd(adPosId, adRequest)
            getBaseString()
            val skipMessage =
                "loadNativeAd 本次未缓存或者web show为0  放弃本次展示并预加载广告  isShow-->$isShow"
        }
    }

    private fun renderAd(o_: AdCallbackHolder, adContainer: ViewGroup) {
        adContainer.visibility = View.VISIBLE
        // Feed controllers draw themselves into the cleared container, while NativeAd gets a
        // layout inflated and bound here; any other type leaves the container visible but
        // unchanged.
        if (o_ is BaseFeedAdController) {
            adContainer.removeAllViews()
            o_.showAd(adContainer, this)
        } else if (o_ is NativeAd) {
            o_.setAdLayout(R.layout.layout_native_ad_small)
            val adView = LayoutInflater.from(this)
                .inflate(R.layout.layout_native_ad_small, null)
            // Inflating with a null parent drops the layout's root params, so this wrapper gives
            // the ad full width and content height.
            val parent = FrameLayout(this)
            parent.layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            parent.addView(adView)

            adContainer.removeAllViews()
            adContainer.addView(parent)
            //要展示的广告视图
            val clickViewList = ArrayList<View>()

            val ad_icon = adView.findViewById<ImageView>(R.id.iv_ad_icon)
            val ad_title = adView.findViewById<TextView>(R.id.tv_native_title)
            val tv_ad_content = adView.findViewById<TextView>(R.id.tv_ad_content)
            val title_button = adView.findViewById<View>(R.id.tv_ensure)

            // Each bind call returns the view it filled; these views and the cls_native root
            // become the clickable list passed to register.
            clickViewList.add(o_.bindIcon(ad_icon))
            clickViewList.add(o_.bindTitle(ad_title))
            clickViewList.add(o_.bindContent(tv_ad_content))
            clickViewList.add(o_.bindAction(title_button))
            clickViewList.add(adView.findViewById(R.id.cls_native))

            val img_ad_close: View = adView.findViewById(R.id.img_ad_close)

            // Closing only hides the container; the ad view stays attached until the next render's
            // removeAllViews.
            img_ad_close.setOnClickListener {
                hideAdContainer(adContainer, it)
            }

            o_.bindLogo(adView.findViewById(R.id.tt_ad_logo))
            // register runs last, after every view and the logo are bound.
            o_.register(
                this,
                adView as ViewGroup,
                clickViewList
            )

        }
    }

    private fun hideAdContainer(adContainer: ViewGroup, tt_ad_close: View) {
        adContainer.visibility = View.GONE
    }

    companion object {
        /**
         * No FLAG_ACTIVITY_NEW_TASK is added, so the context must be able to start an activity
         * without it, such as an Activity.
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, CommonWebActivity::class.java)
            intent.putExtra("open_url", url)
            context.startActivity(intent)
        }
    }
}
