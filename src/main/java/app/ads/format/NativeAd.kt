package app.ads.format

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ad.config.AdConfig
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.format.TTMediaView
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener

/**
 * A native ad the app draws itself: the caller inflates its layout, binds each view it has (each bind returns
 * the view, for the clickable list) and registers the clickable views; a tap on one counts as an ad click.
 */
class NativeAd(adConfig: AdConfig) : AdCallbackHolder(adConfig) {
    private var nativeAd: GMNativeAd? = null
    private var layoutId = 0

    fun setAd(ad: GMNativeAd) {
        nativeAd = ad
    }

    fun drawAd(): GMNativeAd? = nativeAd

    override fun getShowEcpm(): GMAdEcpmInfo? = nativeAd?.showEcpm

    fun setAdLayout(layoutId: Int) {
        this.layoutId = layoutId
    }

    fun hasIcon() = !nativeAd?.iconUrl.isNullOrEmpty()

    fun hasTitle() = !nativeAd?.title.isNullOrEmpty()

    fun bindIcon(view: ImageView): View = view

    fun bindTitle(view: TextView): View = view.apply { text = nativeAd?.title }

    fun bindContent(view: TextView): View = view.apply { text = nativeAd?.description }

    fun bindMedia(view: TTMediaView): View = view

    fun bindAction(view: View): View = view.apply { (this as? TextView)?.text = nativeAd?.actionText }

    fun bindLogo(container: ViewGroup) {}

    fun register(activity: Activity, container: ViewGroup, clickViews: List<View?>) {
        val ad = nativeAd ?: return
        ad.setNativeAdListener(object : GMNativeAdListener {
            override fun onAdClick() {
                trackAdClick()?.invoke()
            }

            override fun onAdShow() {
                trackAdImpression()?.invoke()
            }
        })
        ad.registerView(activity, container, clickViews)
    }
}
