/*
 * Shows a withdrawal amount with a looping progress bar, then, two seconds after creation,
 * requests a rewarded video ad and reports the outcome through RewardCallback. onCreate starts
 * both the animator and a delayed coroutine, and onDismiss cancels both, so dismissing within the
 * first two seconds means no ad request is made. After that, the anonymous AdListener drives
 * everything. It shows the first loaded ad and records that it was shown. A reward with a usable
 * transId becomes onRewarded. Errors and the three retry-style callbacks end in onFailed plus
 * dismissal.
 */
package com.garmelio.jaguar.guar.dialog

import app.ads.format.AdCallbackHolder
import app.ads.format.CenterRewardAd
import app.ads.format.VideoAdBase
import app.ads.loader.AdListener
import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest
import app.ad.segment.BlackboxRisk
import android.animation.ValueAnimator
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import com.cydato.condition.R
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * wechat only chooses which show mode the ad gets. amount is used for display only. callback
 * receives the reward result.
 */
class WithdrawalLoadPopup(activity: Activity, private val wechat: Boolean, val amount: Double, val callback: RewardCallback) : BaseFullPopup(activity) {
    private var animator: ValueAnimator? = null
    private var loadJob: Job? = null
    override fun getPopupName() = "withdrawal-load"

    override fun getImplLayoutId() = R.layout.popup_withdrawal_load

    override fun onCreate() {
        super.onCreate()
        // Always two decimals, so 0.3 becomes "0.30" and 12 becomes "12.00". The top view also
        // pads the text with a space on each side.
        val amountTxt = DecimalFormat("0.00").format(amount)
        contentView.findViewById<TextView>(R.id.tv_top_cash).text = " ${amountTxt}元现金 "
        val spannable = SpannableString("${amountTxt}元")
        // The span covers only the 元 character, found by indexOf. For "0.30元" that is indices 4 to
        // 5, so only the unit shrinks to 62.5% of the size.
        spannable.setSpan(
            RelativeSizeSpan(0.625f),
            spannable.indexOf("元"),
            spannable.indexOf("元") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        contentView.findViewById<TextView>(R.id.tv_center_cash).text = spannable

        val pbLoad = contentView.findViewById<ProgressBar>(R.id.pb_loading)
        // Counts 0 to 1000 linearly every 5 seconds and repeats until onDismiss cancels it.
        animator = ValueAnimator.ofInt(0, 1000).apply {
            duration = 5000
            //动画插值器
            interpolator = LinearInterpolator()
            //监听数值的变化并操作
            addUpdateListener {
                pbLoad.progress = it.animatedValue as Int
            }
            repeatCount = ValueAnimator.INFINITE
            start()
        }
        // The wait runs on IO, and the ad load is then switched to Main. GlobalScope is not tied
        // to the popup, so loadJob is kept so that onDismiss can cancel the pending load.
        loadJob = GlobalScope.launch(Dispatchers.IO) {
            delay(2000)
            withContext(Dispatchers.Main) {
                loadRewardAd()
            }
        }
    }

    fun isWechat(): Boolean {
        return wechat
    }

    fun loadRewardAd() {
        val adRequest: AdRequest =
            AdRequest.Builder(activity).setScene("withdrawal_reward_ad").setImageSize(310, 0).build()
        AdLoader(activity).loadAd(
            "242003",
            adRequest,
            object : AdListener() {
                // set once the ad has been shown; a reward is only accepted after that
                var rewarded = false
                override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
                    // If the activity is gone, nothing is shown. The loaded ads are handed to
                    // cacheAds under the same unit string instead.
                    if (activity.isDestroyed) {
                        dismiss()
                        AdLoader.cacheAds("242003", ads)
                        return
                    }
                    // The popup closes three seconds after the ads arrive, whether or not an ad is
                    // shown.
                    handler.postDelayed({
                        dismiss()
                    }, 3000)
                    (ads[0] as? VideoAdBase)?.apply {
                        if (isWechat()) {
                            showAd(activity, 1)
                        } else {
                            showAd(activity, 2)
                        }
                    }
                }

                override fun onAdShown(ad: AdCallbackHolder) {
                    super.onAdShown(ad)
                    rewarded = true
                }

                override fun onAdClosed(ad: AdCallbackHolder) {
                    super.onAdClosed(ad)
                    // Closing only reports the risk event and dismisses. Neither callback method
                    // is called from this path.
                    BlackboxRisk.reportEvent("withdraw", "ad_before_withdraw")
                    dismiss()
                }

                override fun onAdRewarded(ad: AdCallbackHolder) {
                    super.onAdRewarded(ad)
                    // Rewards from any other ad type are ignored completely, with no callback and
                    // no dismiss.
                    if (ad is CenterRewardAd) {
                        val item = ad.rewardItem
                        val map = item?.customData
                        val id = ad.adConfig.adUnitId
                        // A missing preEcpm is treated as "0", so eCPM becomes 0.0.
                        val eCPM = (ad.preEcpm ?: "0").toDouble()
                        val transId = map?.get("transId")?.toString()
                        // The reward needs onAdShown to have fired first. transId must also be
                        // non-null, non-empty and not the literal text "null". Otherwise onFailed
                        // is called.
                        if (rewarded && !transId.isNullOrEmpty() && transId != "null") {
                            callback.onRewarded(id, eCPM, transId)
                        } else {
                            callback.onFailed()
                        }
                        dismiss()
                    }
                }

                // Dismisses first, then reports failure. The methods below also route through
                // here.
                override fun onAdError(errorCode: Int, errorMsg: String) {
                    dismiss()
                    callback.onFailed()
                }

                // This and the next two overrides reuse onAdError with code -1 and a label. They
                // therefore end exactly like a load error.
                override fun onAdResumed() {
                    super.onAdResumed()
                    onAdError(-1, "onTimeout")
                }

                override fun onAdReset() {
                    super.onAdReset()
                    onAdError(-1, "onReLoad")
                }

                override fun onAdRefreshed() {
                    super.onAdRefreshed()
                    onAdError(-1, "onFailedShow")
                }
            })
    }

    /**
     * Once loadRewardAd has been called, the job has already completed, so cancelling it no longer
     * affects the ad request.
     */
    override fun onDismiss() {
        super.onDismiss()
        animator?.cancel()
        loadJob?.cancel()
    }

    /**
     * onRewarded receives the ad unit id, the parsed eCPM and the transId. onFailed covers every
     * other outcome.
     */
    interface RewardCallback {
        fun onRewarded(adId: String, ecpm: Double, transId: String?)
        fun onFailed()
    }
}
