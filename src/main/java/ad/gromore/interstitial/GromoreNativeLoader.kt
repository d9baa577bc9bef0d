/*
 * Runs as a (Boolean) -> Unit step that receives a success flag. When the flag is false it only
 * reports code -5100 through the callback and starts no load. When it is true it builds a native
 * ad slot from the config and sizeProvider and starts a load. The load's result goes to
 * GromoreNativeLoadCallback, which reuses the same callback, config and listener. The loader field
 * is read only for its context, to get the screen width. Each true call makes a fresh request and
 * keeps no state afterwards.
 */
package ad.gromore.interstitial

import android.view.Gravity
import android.widget.FrameLayout
import app.ad.config.AdConfig
import app.ads.format.AdCallbackHolder
import app.ads.loader.AdListener
import app.ui.util.dpToPx
import app.ui.util.getScreenSize
import app.ui.util.pxToDp
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.garmelio.jaguar.guar.base.App

internal class GromoreNativeLoader(
    private val callback: (List<AdCallbackHolder>?, Int, String) -> Unit,
    private val sizeProvider: ImageSizeProvider,
    private val config: AdConfig,
    private val loader: GromoreSplashLoader,
    private val listener: AdListener?
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) {
            callback.invoke(
                null,
                -5100,
                "gromore init failed"
            )
        } else {
            // The logo area is 40 by 13 dp converted to pixels and anchored to the bottom-left
            // corner. It is passed only to the GDT option.
            val layoutParams = FrameLayout.LayoutParams(
                App.context.dpToPx(40),
                App.context.dpToPx(13),
                Gravity.BOTTOM or Gravity.LEFT
            )

            val imageSize = sizeProvider.getImageSize()

            var imageAdWidth = imageSize.first
            var imageAdHeight = imageSize.second
            // For other config types, a zero width or height falls back to 640 or 340 separately.
            // For example, a provider size of (0, 200) becomes (640, 200).
            if (config.type != "50000" && config.type != "50005") {
                if (imageAdWidth == 0) {
                    imageAdWidth = 640
                }
                if (imageAdHeight == 0) {
                    imageAdHeight = 340
                }
            } else {
                // 50000、50005 类型：宽度未设置时取屏幕宽度（dp），高度传 0
                if (imageAdWidth == 0) {
                    // The screen width is read in pixels and converted to dp, because
                    // setImageAdSize takes dp.
                    imageAdWidth = loader.context.pxToDp(loader.context.getScreenSize().x)
                }
                imageAdHeight = 0
            }
            val adSlotNative = GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(
                    GMAdOptionUtil.getGMAdSlotGDTOption()
                        .setNativeAdLogoParams(layoutParams)
                        .build()
                ) // 可设置广点通配置
                .setAdStyleType(1) // 设置广告样式类型
                .setImageAdSize(imageAdWidth, imageAdHeight) // 单位dp
                .setDownloadType(0)
                .setAdCount(sizeProvider.getAdCount())
                .setBidNotify(true)
                .setMuted(false)
                .build()

            // A new GMUnifiedNativeAd is created on every call, using App.context rather than
            // loader.context.
            val mFeedAdNative = GMUnifiedNativeAd(App.context, config.adUnitId)
            mFeedAdNative.loadAd(
                adSlotNative,
                GromoreNativeLoadCallback(callback = callback, config = config, listener = listener)
            )
        }
    }

}
