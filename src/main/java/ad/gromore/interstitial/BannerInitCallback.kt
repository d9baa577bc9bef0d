/*
 * Reacts to GroMore initialization by building a banner slot and loading a GMBannerAd for the
 * request's activity. Early failures give callback a null list, a negative code and a message;
 * otherwise BannerLoadCallback reports the load with the same callback, config and listener.
 */
package ad.gromore.interstitial

import app.ad.config.AdConfig
import app.ads.sdk.core.impl.format.AdSession
import app.ads.loader.AdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner

class BannerInitCallback(
    private val callback: (List<AdSession>?, Int, String) -> Unit,
    private val request: AdRequest,
    private val config: AdConfig,
    private val listener: AdListener?
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        // Failed initialization stops here with -5100, before any ad exists.
        if (!isSuccess) {
            callback.invoke(null, -5100, "gromore init failed")
            return
        }

        // An absent activity reports -5200 instead of loading.
        if (request.activityRef()?.get() == null) {
            callback.invoke(
                null,
                -5200,
                "gromore loadInterstitialAd activity is null"
            )
            return
        }
        val size = request.getImageSize()

        val mACSSlot = GMAdSlotBanner.Builder()
            .setBannerSize(2) // 设置Banner广告尺寸
            .setDownloadType(0) // 设置应用的下载类型
            .setRefreshTime(30)            //设置广告轮播时间
            .setAllowShowCloseBtn(true)// 设置用户是否可以关闭广告
            .setImageAdSize(size.first, size.second) // 设置广告图片尺寸
            .setBidNotify(true) // 开启bid notify
            .build()

        // The ad unit id comes from config.
        val bannerAd = GMBannerAd(request.activityRef()?.get(), config.adUnitId)
        // 加载广告
        bannerAd.loadAd(mACSSlot, BannerLoadCallback(callback, config, bannerAd, listener))
    }
}
