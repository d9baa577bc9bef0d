/*
 * A full-screen popup base that keeps a count of open popups shared by all instances and writes
 * the shown popup's name into MainActivity.lastTag, clearing it on dismiss. Subclasses supply a
 * layout and a name. showPopup builds the popup through XPopup, and the overridden show and
 * dismiss keep the counter in step. startPulse runs a looping scale animation that onDestroy
 * cancels. loadAd requests an ad and hands the first result to bindAd, which renders it by type
 * into a container the caller passes in.
 */
package com.garmelio.jaguar.guar.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cydato.condition.R
import com.garmelio.jaguar.guar.ui.MainActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView

import app.ads.format.AdCallbackHolder
import app.ads.format.BaseFeedAdController
import app.ads.format.NativeAd
import app.ads.loader.AdListener
import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.ScaleAnimator
import com.lxj.xpopup.XPopup

/**
 * Takes an Activity rather than a Context because the XPopup builder, the ad loader, ad
 * registration and the isDestroyed check all use it.
 */
open class BaseFullPopup(val activity: Activity) : FullScreenPopupView(activity) {

    /**
     * Subclasses override this, and show() passes the value to MainActivity.lastTag.
     */
    open fun getPopupName(): String = "base"

    /**
     * popupCount is raised before delegating, so it tracks show calls minus dismiss calls across
     * every instance; lastTag is overwritten, so with stacked popups it holds the newest name.
     */
    override fun show(): BasePopupView {
        popupCount++
        MainActivity.lastTag = getPopupName()
        return super.show()
    }

    /**
     * One AnimatorSet per popup, kept as a field so onDestroy can cancel what startPulse started.
     */
    val guideAnim = AnimatorSet()

    fun startPulse(view: View) {
        //呼吸灯效果，循环缩放。用scale
        val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f, 1.1f, 1.0f)
        // -1 is ValueAnimator.INFINITE, so the pulse never ends by itself; the cancel in onDestroy
        // stops it.
        scaleXAnim.repeatCount = -1
        scaleXAnim.interpolator = LinearInterpolator()

        val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f, 1.1f, 1.0f)
        scaleYAnim.repeatCount = -1
        scaleYAnim.interpolator = LinearInterpolator()

        // A duration set on an AnimatorSet applies to each child, so one cycle on both axes takes
        // 500 ms.
        guideAnim.setDuration(500 )
        // with() runs the X and Y animators together, so the view scales uniformly.
        guideAnim.play(scaleXAnim)?.with(scaleYAnim)
        guideAnim.start()
    }

    override fun getPopupAnimator(): PopupAnimator {
        // Scales the content view in on show and out on dismiss, over 200 ms.
        return ScaleAnimator(contentView, 200)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this cancel, the infinite animators would keep running after the popup is gone.
        guideAnim.cancel()
    }

    /**
     * The builder's final show() reaches the overridden show() above, so the counter and lastTag
     * are updated.
     */
    fun showPopup() {
        XPopup.Builder(activity)
            .dismissOnTouchOutside(true)
            .hasShadowBg(false)
            .isDarkTheme(false)
            .asCustom(this)
            .show()
    }

    override fun dismiss() {
        // Lowers the shared counter and resets lastTag to empty, not to any earlier popup's name.
        popupCount--
        MainActivity.lastTag = ""
        super.dismiss()
    }

    fun loadAd(adContainer: ViewGroup) {
        //加载广告
        val adParam = AdRequest.Builder(activity)
            .setScene("popup_ad")
            .setImageSize(280, 0)
            .build()
        val loader = AdLoader(activity)
        // The load is asynchronous, so the listener may fire after the activity has been
        // destroyed.
        loader.loadAd("240006", adParam, object : AdListener() {
            override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
                // When the activity is gone, the results go to AdLoader.cacheAds under the same ID
                // instead of being rendered.
                if (activity.isDestroyed) {
                    AdLoader.cacheAds("240006", ads)
                    return
                }
                // Only the first result is rendered; the rest of the list is not used.
                val ad = ads[0]
                bindAd(ad, adContainer)
            }

            // Errors are ignored, so adContainer keeps whatever state it had.
            override fun onAdError(code: Int, errorMsg: String) {
            }

            // A click starts a preload with the same ID and parameters through a new AdLoader.
            override fun onAdClicked(ad: AdCallbackHolder) {
                AdLoader(activity).preloadAd(
                    "240006",
                    adParam,
                )
            }
        })
    }
    private fun bindAd(
        holder: AdCallbackHolder,
        adContainer: ViewGroup
    ) {

        // The container is made visible before the type check, so it is shown even when the holder
        // matches neither branch.
        adContainer.visibility = View.VISIBLE
        // A feed controller draws itself into the container; a native ad is built here from the
        // small native layout.
        if (holder is BaseFeedAdController) {
            adContainer.removeAllViews()
            adContainer.setBackgroundResource(R.drawable.bg_white)
            holder.showAd(adContainer, activity)
        } else if (holder is NativeAd) {
            val ad = holder
            ad.setAdLayout(R.layout.layout_native_ad_small)
            // Inflating with a null parent drops the root's layout params. The FrameLayout wrapper
            // supplies MATCH_PARENT width and WRAP_CONTENT height instead.
            val adView = LayoutInflater.from(context).inflate(R.layout.layout_native_ad_small, null)
            val adFrame = FrameLayout(context)
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            adFrame.setLayoutParams(layoutParams)
            adFrame.addView(adView)
            adContainer.removeAllViews()
            adContainer.addView(adFrame)

            // Gathers the click targets for register: the four bound views plus the whole
            // cls_native area.
            val clickableViews = mutableListOf<View?>()

            val mIvAdIcon = adView.findViewById<ImageView>(R.id.iv_ad_icon)
            val mTvNativeTitle = adView.findViewById<TextView>(R.id.tv_native_title)
            val mTvAdContent = adView.findViewById<TextView>(R.id.tv_ad_content)
            val mTvEnsure = adView.findViewById<View>(R.id.tv_ensure)
            val mClsNative = adView.findViewById<View>(R.id.cls_native)

            clickableViews.add(ad.bindIcon(mIvAdIcon))
            clickableViews.add(ad.bindTitle(mTvNativeTitle))
            clickableViews.add(ad.bindContent(mTvAdContent))
            clickableViews.add(ad.bindAction(mTvEnsure))
            clickableViews.add(mClsNative)

            val imgClose = adView.findViewById<View>(R.id.img_ad_close)
            // Closing only hides the container; the ad views stay attached.
            imgClose.setOnClickListener {
                adContainer.visibility = View.GONE
            }

            val mTTAdContainer = adView.findViewById<ViewGroup>(R.id.tt_ad_logo)

            ad.bindLogo(mTTAdContainer)
            // Called after every bind call and bindLogo, so the click list is complete when it is
            // handed over.
            ad.register(activity, adView as ViewGroup, clickableViews)

        }
    }

    companion object {
        /**
         * Shared by all instances; the private setter means only show and dismiss here can change
         * it.
         */
        var popupCount = 0
            private set
    }
}
