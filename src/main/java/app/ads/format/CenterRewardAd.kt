/*
 * Wraps a loaded GMRewardAd so it can be shown with a tip panel laid over the current activity,
 * and relays the ad's lifecycle events to the callbacks held by VideoAdBase. showAd checks
 * readiness, registers a listener and then asks the ad to show. When the ad appears, the listener
 * inflates the center_reward layout into the content root of the companion's currentActivity,
 * picks a panel by viewType and updates reward-count and risk counters. The panel is removed again
 * in onRewardVerify. ECPM data for the shown ad comes from rewardAd and is empty until setAd has
 * been called.
 */
package app.ads.format

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import app.ad.config.AdConfig
import app.ad.segment.AdLoadReporter
import app.ad.segment.BlackboxRisk
import app.config.AppConfig
import app.config.BusinessConfig
import app.config.UserConfig
import app.ecpm.stats.EcpmStats
import app.sdk.analytics.SettingsStore
import com.cydato.condition.R
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.garmelio.jaguar.guar.base.App
import com.ixvolin.shiranui.main.RiskHoldUtil
import com.ixvolin.shiranui.main.TrackUtil
import app.toast.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CenterRewardAd(adConfig: AdConfig) : VideoAdBase(adConfig) {
    /**
     * Null until setAd; only this class may replace it.
     */
    var rewardAd: GMRewardAd? = null
        private set
    private  val adType = "GMRewardedAd"
    /**
     * Filled in onRewardVerify before the rewarded callback runs, so that callback can read the
     * reward through this property.
     */
    var rewardItem: RewardItem? = null
        private set

    companion object {
        /**
         * Shared by all instances: showAd adds and removes the overlay through whatever activity
         * is stored here, not through the activity passed to showAd.
         */
        var currentActivity: Activity? = null

        val activityNames = listOf(
            "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity",
            "com.kwad.sdk.api.proxy.app.KsRewardVideoActivity", // 快手激励
            "com.qq.e.ads.RewardvideoPortraitADActivity", // 广点通激励
            "com.baidu.mobads.sdk.api.MobRewardVideoActivity", // 百度激励
            "com.mbridge.msdk.reward.player.MBRewardVideoActivity", // MBride
            "com.sigmob.sdk.base.common.AdActivity", // sigmob
        )
    }

    override fun getShowEcpm(): GMAdEcpmInfo? = rewardAd?.showEcpm
    /**
     * Falls back to null at either step, so onRewardVerify records "0" when no ECPM info exists.
     */
    val preEcpm: String?
        get() = rewardAd?.showEcpm?.preEcpm

    fun setAd(ad: GMRewardAd) {
        rewardAd = ad
    }

    fun getCurrentActivity(): Activity? = currentActivity

    /**
     * Fades the view's alpha from 1 to 0 over 2000 ms at a constant rate, then sets it to GONE so
     * it no longer takes layout space.
     */
    fun fadeOut(view: View) {
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
            repeatCount = 0
            interpolator = LinearInterpolator()
            duration = 2000
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator?) {
                    super.onAnimationEnd(animation)
                    view.visibility = View.GONE
                }
            })
        }
        fadeOut.start()
    }

    /**
     * Runs 0 to 100 over 25 s with the default ease-in-out timing, so the bar sits near 50 at 12.5
     * s. A null bar still runs the animator but updates nothing.
     */
    fun startProgressAnimation(progressBar: ProgressBar?) {
        // 设置进度条最大值
        progressBar?.max = 100

        // 创建一个ValueAnimator来处理动画
        var mProgressAnimator =  ObjectAnimator.ofInt(0, 100).apply {
            duration = 25000
            addUpdateListener { animation ->
                updateProgress(progressBar, animation)
            }
        }

        // 启动动画
        mProgressAnimator.start()
    }

    // 更新进度条进度的方法
    private fun updateProgress(progressBar: ProgressBar?, animation: ValueAnimator) {
        val currentProgress = animation.animatedValue as Int
        progressBar?.progress = currentProgress
    }


    override fun showAd(activity: Activity, viewType: Int) {
        AdLoadReporter.reportRewardAd(rewardAd)
        // A null rewardAd gives isReady null, not false, so this branch is skipped; the apply
        // block and showRewardAd below are then skipped as well, and nothing happens at all.
        if (rewardAd?.isReady == false) {
            getOnEmptyToReload()?.invoke()
            return
        }
        rewardAd?.apply {
            // Inflated without a parent once per showAd call; the same instance is added in
            // onRewardedAdShow and removed in onRewardVerify.
            val centerView = LayoutInflater.from(activity).inflate(R.layout.center_reward, null)
            setRewardAdListener(object : GMRewardedAdListener {

                override fun onRewardedAdShow() {
                    BlackboxRisk.reportEvent("marketing","ad")
                    UserConfig.seeRewardNumber++
                    if(UserConfig.seeRewardNumber == 3){
                        BlackboxRisk.reportAntiRush("ad")
                    }
                    trackAdImpression()?.invoke()
                    getCurrentActivity()?.apply {
                        var root = findViewById<ViewGroup>(android.R.id.content)
                        try {
                            val center = centerView.findViewById<LinearLayout>(R.id.ll_center_tip)
                            val top = centerView.findViewById<RelativeLayout>(R.id.ll_center_top)
                            val wechatLayout = centerView.findViewById<LinearLayout>(R.id.ll_center_wechat)
                            val alipayLayout = centerView.findViewById<LinearLayout>(R.id.ll_center_alipay)
                            val pbAlipay = centerView.findViewById<ProgressBar>(R.id.pb_alipay)
                            val pbWechat = centerView.findViewById<ProgressBar>(R.id.pb_wechat)
                            // viewType 1 shows only the wechat panel and 2 only the alipay panel,
                            // each with its own 25 s progress bar; any other value shows the top
                            // and center tips.
                            if (viewType == 1) {
                                center.visibility = View.GONE
                                alipayLayout.visibility = View.GONE
                                top.visibility = View.GONE
                                wechatLayout.visibility = View.VISIBLE
                                startProgressAnimation(pbWechat)
                            } else if (viewType == 2) {
                                center.visibility = View.GONE
                                wechatLayout.visibility = View.GONE
                                top.visibility = View.GONE
                                alipayLayout.visibility = View.VISIBLE
                                startProgressAnimation(pbAlipay)
                            } else {
                                wechatLayout.visibility = View.GONE
                                alipayLayout.visibility = View.GONE
                                top.visibility = View.VISIBLE
                                center.visibility = View.VISIBLE
                                // Waits 2 s off the main thread, then fades on the main thread, so
                                // the center tip vanishes about 4 s after the show.
                                GlobalScope.launch(Dispatchers.IO) {
                                    delay(2000)
                                    withContext(Dispatchers.Main) {
                                        fadeOut(center)
                                    }
                                }
                            }
                        }catch (e: Exception){

                        }
                        root.addView(centerView)
                    }

                    // The toast text depends on the gap between sortOrder and videoRedNumber: a
                    // gap of 1 or 2 gives one of two messages, and any other gap gives none.
                    if (SettingsStore.sortOrder - BusinessConfig.videoRedNumber == 1) {
                        ToastHelper.makeText( App.context, "看完当前视频立即抽奖", Toast.LENGTH_LONG)
                            .show()
                    }
                    if (SettingsStore.sortOrder - BusinessConfig.videoRedNumber == 2) {
                        ToastHelper.makeText(App.context, "再看一个激励视频，即可抽奖", Toast.LENGTH_LONG)
                            .show()
                    }
                }

                override fun onRewardClick() {
                    trackAdClick()?.invoke()
                }

                override fun onRewardedAdShowFail(error: AdError) {
                    getOnShowFailed()?.invoke()
                }

                override fun onRewardedAdClosed() {
                    // When the network name is null, equals returns false, so the ad takes the
                    // immediate branch.
                    if(getShowEcpm()?.adNetworkPlatformName.equals("mintegral")){
                        var mHandler = Handler(Looper.getMainLooper())
                        // For this network, the close callback and destroy run 1000 ms later on
                        // the main looper instead of at once.
                        mHandler.postDelayed({
                            getOnAdClosed()?.invoke()
                            rewardAd?.destroy()
                        },1000)
                    }else{
                        getOnAdClosed()?.invoke()
                        rewardAd?.destroy()
                    }
                }

                override fun onRewardVerify(reward: RewardItem) {
                    val ecpmList = AppConfig.rewardVideoAvgEcpm
                    ecpmList.add(EcpmStats.UserLtvBean(System.currentTimeMillis(),preEcpm?:"0"))
                    // Assigning the list back after the append passes the updated list to the
                    // property's setter, rather than only changing the fetched reference.
                    AppConfig.rewardVideoAvgEcpm = ecpmList
                    rewardItem = reward
                    getOnRewarded()?.invoke(this@CenterRewardAd)
                    getCurrentActivity()?.apply {
                        var root = findViewById<ViewGroup>(android.R.id.content)
                        try {
                            // This is the only place the overlay is removed, so a close without a
                            // verified reward leaves it in the content root.
                            root.removeView(centerView)
                        }catch (e: Exception){

                        }
                    }

                    var errorCode = rewardItem?.customData?.get("errorCode")
                    // customData values are untyped, so the code accepts the code as either a
                    // string or an int.
                    if (errorCode == "10111" || errorCode == 10111) {
                        var map = HashMap<String,Any>()
                        map["scene"]="RewardVerify"
                        map["tt_result"]="10111"
                        TrackUtil.sendTrackEvent("risk_control",map)
                        RiskHoldUtil.submitRiskData(-104)
                    }
                }

                override fun onVideoComplete() {
                    getOnPlayCompleted()?.invoke()
                }

                override fun onVideoError() {
                    getOnPlayFailed()?.invoke()
                }

                override fun onSkippedVideo() {
                    getOnSkipped()?.invoke(this@CenterRewardAd)
                }
            })
        }

        rewardAd?.showRewardAd(activity)
    }


}
