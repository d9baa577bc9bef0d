/*
 * Renders a native express ad into a caller's container and forwards its events to the inherited
 * callbacks. setAd supplies the ad. showAd then sends a not-ready ad to the reload callback.
 * Otherwise it installs an express listener and a dislike callback and only then calls render. The
 * view is placed only in onRenderSuccess, so the container is not changed until rendering
 * succeeds. A render failure and a chosen dislike reason both fire the close callback.
 */
package app.ads.format

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import app.ad.config.AdConfig
import app.ui.util.dpToPxFloat
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.format.TTNativeAdView
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.garmelio.jaguar.guar.base.App

class NativeAdSlot(
    adConfig: AdConfig
) : BaseFeedAdController(adConfig) {

    private var nativeAd: GMNativeAd? = null

    fun setAd(ad: GMNativeAd){
        nativeAd = ad
    }
    override fun showAd(adContainer: ViewGroup,activity: Activity) {
        // Comparing with false lets a null ad fall through, and every later safe call then does
        // nothing.
        if (nativeAd?.isReady == false){
            // 意味着没有广告可以填充了
            getOnEmptyToReload()?.invoke()
            return
        }
        nativeAd?.setNativeAdListener(object : GMNativeExpressAdListener {
            override fun onAdClick() {
                trackAdClick()?.invoke()
            }

            override fun onAdShow() {
                "onAdShow: ${nativeAd?.adNetworkPlatformId}   ${nativeAd?.adNetworkRitId} ${nativeAd?.preEcpm}"
                trackAdImpression()?.invoke()
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                "GMExpressAd onRenderFail: $msg  $code ${nativeAd?.adNetworkPlatformId}"
                // A render failure is reported through the close callback, not a show-failed one,
                // so the caller treats it as the ad going away.
                getOnAdClosed()?.invoke()
            }

            override fun onRenderSuccess(width: Float, height: Float) {

                // The rendered width and height go through dpToPxFloat and are truncated by toInt,
                // so a result of 450.75 becomes 450.
                val dpToPxFloat = App.context.dpToPxFloat(width).toInt()
                val dpToPxFloat1 = App.context.dpToPxFloat(height).toInt()
                // The listener is only set on a non-null nativeAd, so the !! holds here; a null
                // expressView leaves the container unchanged.
                val gmExpressView = nativeAd!!.expressView
                if (gmExpressView != null) {
                    // A view with no parent is wrapped in a TTNativeAdView before it goes into the
                    // container; a view that already has a parent takes the else branch.
                    if (gmExpressView.parent == null) {
                        // For a platform whose name contains the checked substring, the wrapper is
                        // added with default layout params, so the rendered size is not applied.
                        if (nativeAd?.adNetworkPlatformName?.contains("baidu") == true){
                            adContainer.removeAllViews()
                            val networkAdView = TTNativeAdView(App.context)
                            networkAdView.addView(gmExpressView)
                            adContainer.addView(networkAdView)
                        }else{
                            // Other platforms get the rendered pixel size on the wrapper, on an
                            // inner FrameLayout and on the express view itself.
                            val targetWidth = dpToPxFloat
                            val targetHeight = dpToPxFloat1
                            val networkAdView = TTNativeAdView(App.context)
                            adContainer.removeAllViews()
                            adContainer.addView(networkAdView, ViewGroup.LayoutParams(targetWidth,targetHeight))
                            val containerVisibility = FrameLayout(App.context)
                            containerVisibility.layoutParams = ViewGroup.LayoutParams(targetWidth,targetHeight)
                            networkAdView.addView(containerVisibility)
                            val layoutParams = FrameLayout.LayoutParams(targetWidth,targetHeight)
                            // The FrameLayout is new, so the removeAllViews call has nothing to
                            // remove.
                            containerVisibility.removeAllViews()
                            containerVisibility.addView(gmExpressView, layoutParams)
                        }
                    } else {
                        val parent: ViewParent? = gmExpressView.parent
                        if (parent is ViewGroup) {
                            // An Android View can have only one parent, and adding it while
                            // attached throws IllegalStateException, so it is detached from its
                            // old parent first.
                            parent.removeView(gmExpressView)
                        }
                        adContainer.removeAllViews()
                        // This path adds the view directly, with no TTNativeAdView wrapper and no
                        // size.
                        adContainer.addView(gmExpressView)
                    }
                }
            }
        })
        nativeAd?.setDislikeCallback(activity, object : GMDislikeCallback {
            override fun onShow() {

            }

            // Choosing a dislike reason fires the close callback and clears the container, so the
            // ad view is removed.
            override fun onSelected(position: Int, value: String?) {
                getOnAdClosed()?.invoke()
                adContainer.removeAllViews()
            }

            override fun onCancel() {

            }

            override fun onRefuse() {

            }

        })
        // render comes last, after both callbacks are installed, so its success or failure reaches
        // the listener set above.
        nativeAd?.render()
    }

    override fun getShowEcpm(): GMAdEcpmInfo? {
        return nativeAd?.showEcpm
    }
}
