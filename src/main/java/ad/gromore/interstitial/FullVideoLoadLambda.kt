/*
 * Loads a GroMore full-screen video ad once SDK initialization has reported its outcome, and
 * reports the result through one callback taking a holder list, a status code and a message. The
 * class is itself a (Boolean) -> Unit, so it is invoked with the init result. On success with a
 * live activity, it builds a slot, starts the load and, when the load succeeds, wraps the ad and
 * routes its events to the optional listener. Failures pass a null list with -5100 for init, -5200
 * for a missing activity, or the SDK error code; success passes 200.
 */
package ad.gromore.interstitial

import app.ad.config.AdConfig
import app.ads.format.AdCallbackHolder
import app.ads.format.FullVideoAdWrapper
import app.ads.loader.AdListener
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo

internal class FullVideoLoadLambda(
    private val callback: (List<AdCallbackHolder>?, Int, String) -> Unit,
    private val request: AdRequest,
    private val adConfig: AdConfig,
    private val listener: AdListener?
) : (Boolean) -> Unit {

    override fun invoke(initSuccess: Boolean) {
        if (initSuccess) {
            // The activity can be missing because there is no reference or because it has been
            // cleared; either way control falls to the -5200 branch.
            val activity = request.activityRef()?.get()
            if (activity != null) {
                val fullVideoSlot = GMAdSlotFullVideo.Builder()
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setUserID("user321") //用户id
                    .setDownloadType(0)
                    .setMuted(false)
                    .setOrientation(1) //视频方向
                    .setBidNotify(true)
                    .build()

                // A new ad object is created on each invocation, so each call starts its own
                // separate load.
                val ad = GMFullVideoAd(
                    request.activityRef()!!.get(),
                    adConfig.adUnitId
                )
                ad.loadAd(fullVideoSlot, object : GMFullVideoAdLoadCallback {

                    override fun onFullVideoAdLoad() {
                        val fullVideoAdWrapper = FullVideoAdWrapper(adConfig)
                        // For example, expireMinutes 30 gives 30 * 60 * 1000L = 1,800,000 ms; the
                        // final 1000L makes the product a Long.
                        fullVideoAdWrapper.setExpireMillis(adConfig.expireMinutes * 60 * 1000L)
                        // The wrapper holds the same ad instance that was loaded, captured from
                        // the enclosing scope.
                        fullVideoAdWrapper.setFullVideoAd(ad)
                        // Impression maps to onAdShown, show failure to onAdRefreshed and
                        // empty-to-reload to onAdReset; when the listener is null these events are
                        // dropped.
                        fullVideoAdWrapper
                            .setOnAdImpression { listener?.onAdShown(fullVideoAdWrapper) }
                            .setOnAdClick { listener?.onAdClicked(fullVideoAdWrapper) }
                            .setOnAdClosed { listener?.onAdClosed(fullVideoAdWrapper) }
                            .setOnEmptyToReload { listener?.onAdReset() }
                            .setOnShowFailed { listener?.onAdRefreshed() }

                        callback?.invoke(listOf(fullVideoAdWrapper), 200, "gromore load FullscreenVideoAd successfully:${ad.adNetworkPlatformId}")
                    }

                    override fun onFullVideoLoadFail(adError: AdError) {
                        // The SDK error code is passed through unchanged as the status code,
                        // alongside the SDK message.
                        callback?.invoke(null, adError.code, "gromore load FullVideo failed:${adError.message}")
                    }

                    override fun onFullVideoCached() {
                    }
                })
            } else {
                callback?.invoke(null, -5200, "gromore load activity is null")
            }
        } else {
            callback?.invoke(null, -5100, "gromore init failed")
        }
    }
}
