/*
 * Runs a red-packet rain mini-game and then cashes out its result. Tapping iv_start hides the
 * button and schedules an interstitial ad seven seconds later. After half a second it starts a
 * RedPacketView rain of 32 items, counting each hit into count and the on-screen counters. Any ad
 * outcome (closed, resumed or error) stops the rain, reveals group_open and starts an endless
 * pulse on iv_red_open. Tapping iv_red_open with at least one hit calls obtainCash, whose success
 * shows a coin dialog; confirming that dialog finishes the activity.
 */
package app.chatred

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.ObtainCashResp
import com.garmelio.jaguar.guar.bean.request.ObtainCashReq

import app.sdk.analytics.SettingsStore
import app.ui.redpacket.IdiomCoinDialog
import app.ui.redpacket.IdiomCoinCallback
import app.umeng.event.UmengEventTracker
import app.ad.segment.SoundPlayer
import app.shake.withdraw.ApiClient
import app.redpacket.effect.RedPacketView
import app.redpacket.effect.RedPacketInfo.HitInfo
import app.redpacket.effect.RedPacketInfo.RedPacketItem
import app.event.EventMessage
import app.config.UserConfig
import app.ads.format.AdCallbackHolder
import app.ads.format.FullScreenAd
import app.ads.loader.AdListener
import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest

import kotlinx.android.synthetic.main.fragment_red_rain.*

import org.greenrobot.eventbus.EventBus

import app.toast.ToastHelper

class RedRainFragment : Fragment(), IdiomCoinCallback {

    /**
     * The public getter lets RedRainAdListener stop the rain, while the setter stays private to
     * this fragment.
     */
    var redRainView: RedPacketView? = null
        private set
    /**
     * Packets hit in this session; incremented in onPacketHit and checked for zero before cashing
     * out. No shown code resets it.
     */
    private var count = 0
    /**
     * bounceView and shakeView each cancel and replace this set, so only one of the two animations
     * runs at a time; the open click and onDestroy cancel whichever is current.
     */
    private var animatorSet = AnimatorSet()
    /**
     * Main-thread handler for the delayed ad load; onDestroyView clears it so the load does not
     * fire after the view is gone.
     */
    private var handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.cydato.condition.R.layout.fragment_red_rain, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UmengEventTracker.trackKeyEvent("other_activities", "red_rain_show")
        redRainView = RedPacketView(activity)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        iv_start.setOnClickListener { view ->
            UmengEventTracker.trackKeyEvent("other_activities", "red_rain_play")
            // The ad is requested 7000 ms after the tap, whatever the state of the rain; its
            // callbacks are what end the round.
            handler.postDelayed({
                loadHalfSizeAd()
            }, 7000)
            // A GONE view takes no clicks, so a second tap cannot schedule another ad or restart
            // the rain.
            view.visibility = View.GONE
            // Stops any rain in progress before the new one begins 500 ms later on the decor view.
            redRainView?.stopRain()
            activity?.window?.decorView?.postDelayed({
                val redPacketItems = ArrayList<RedPacketItem>()
                // 0..31 is inclusive, giving 32 items with prizeIndex 0 to 31 and labels "ice 0"
                // to "ice 31".
                for (i in 0..31) {
                    val item = RedPacketItem()
                    item.prizeIndex = i
                    item.label = "ice $i"
                    redPacketItems.add(item)
                }
                redRainView?.start(0, redPacketItems, object : RedPacketView.Listener {
                    override fun onRainStart() {
                    }

                    override fun onRainEnd() {
                        // Shows the final hit total once the rain ends; for example, 12 hits shows
                        // "12".
                        tv_total_count.text = count.toString()
                    }

                    // Each hit plays the sound, bounces ll_count, then increments count and shows
                    // it in tv_count, so the first hit shows "1".
                    override fun onPacketHit(hitInfo: HitInfo?) {
                        SoundPlayer.getInstance().play(App.context, com.cydato.condition.R.raw.open_red_rain)
                        bounceView(ll_count)
                        count++
                        tv_count.text = count.toString()
                    }

                    override fun onPrepare() {

                    }

                })
            }, 500)

        }
        iv_red_open.setOnClickListener { view ->
            if (count == 0) {
                ToastUtils.showShort("很遗憾，没有抢到红包，再试试吧。")
                return@setOnClickListener
            }
            // This path sends all three optional withdrawal fields as null.
            obtainCash(null, null, null)
            // Stops the endless pulse that the ad callbacks started with shakeView.
            animatorSet.cancel()
        }
        iv_close.setOnClickListener { view -> activity?.finish() }
    }

    /**
     * A nested class holding explicit references to the activity and fragment, through which it
     * reaches the fragment's private shakeView and its synthetic views.
     */
    class RedRainAdListener(private val activity: FragmentActivity, private val fragment: RedRainFragment, private val request: AdRequest) : AdListener() {

        /**
         * If the activity is already destroyed, the ads are handed back with cacheAds instead of
         * shown. Otherwise only the first ad is shown, and only when it is a FullScreenAd.
         */
        override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
            if (activity.isDestroyed) {
                AdLoader.cacheAds("240005", ads)
                return
            }
            (ads[0] as? FullScreenAd)?.show(activity)
        }

        /**
         * The closed, resumed and error callbacks all end the rain the same way: stop it, show the
         * open group and start the endless shake on iv_red_open.
         */
        override fun onAdClosed(ad: AdCallbackHolder) {
            fragment.redRainView?.stopRain()
            fragment.group_open.visibility = View.VISIBLE
            fragment.shakeView(fragment.iv_red_open)
        }

        override fun onAdShown(ad: AdCallbackHolder) {
            super.onAdShown(ad)
            // Once an ad is shown, another one is preloaded for the same id with the same request.
            AdLoader(activity).preloadAd("240005", request)
        }

        override fun onAdResumed() {
            super.onAdResumed()
            fragment.redRainView?.stopRain()
            fragment.group_open.visibility = View.VISIBLE
            fragment.shakeView(fragment.iv_red_open)
        }

        override fun onAdError(i: Int, errorMsg: String) {
            fragment.redRainView?.stopRain()
            fragment.group_open.visibility = View.VISIBLE
            fragment.shakeView(fragment.iv_red_open)
        }
    }

    private fun loadHalfSizeAd() {
        val adRequest = AdRequest.Builder(activity)
                .setScene("red_rain_half_size_ad")
                .build()
        // Nothing is loaded if the fragment has no activity at that moment.
        activity?.let { AdLoader(it).loadAd("240005", adRequest, RedRainAdListener(it, this@RedRainFragment, adRequest)) }
    }

    private fun bounceView(v: View) {
        //利用ObjectAnimator 设置动画效果
        val animator = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1.2f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1.2f, 1.0f)
        // A hit during a running bounce cancels it and restarts from a fresh set.
        animatorSet.cancel()
        animatorSet = AnimatorSet()
        animatorSet.duration = 400
        animatorSet.play(animator)?.with(scaleY)
        animatorSet.start()
    }

    private fun shakeView(v: View) {
        //利用ObjectAnimator 设置动画效果
        val animator = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 0.9f, 1.1f, 1.0f)
        // -1 repeats forever, so the 500 ms cycle runs until the open click or onDestroy cancels
        // the set.
        animator.repeatCount = -1
        animator.interpolator = LinearInterpolator()
        val scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 0.9f, 1.1f, 1.0f)
        scaleY.repeatCount = -1
        scaleY.interpolator = LinearInterpolator()
        animatorSet.cancel()
        animatorSet = AnimatorSet()
        animatorSet.duration = 500
        animatorSet.play(animator)?.with(scaleY)
        animatorSet.start()
    }

    /**
     * Called by IdiomCoinDialog; confirming the reward closes the whole activity.
     */
    override fun onConfirm() {
        activity?.finish()
    }

    private fun showCoinDialog(cash: Int) {
        val coinDialog = IdiomCoinDialog.newInstance(cash.toString())
        coinDialog.setCallback(this)
        coinDialog.setCoinText("现金豆 ——")
        // commitAllowingStateLoss lets the dialog be added even after state has been saved, though
        // it is then not restored.
        parentFragmentManager.beginTransaction().add(coinDialog, "idiomCoinSingleDialogFragment").commitAllowingStateLoss()
    }

    fun obtainCash(amount: Float?, alipayAccount: String?, alipayName: String?){
        val settingsStore = SettingsStore
        val obtainCashReq = ObtainCashReq(UserConfig.wechatOpenId, settingsStore.backgroundRes, settingsStore.channelId, amount, alipayAccount, alipayName)
        ApiClient.obtainCash(obtainCashReq) { code: Int?, resp: ObtainCashResp? ->
            if (resp != null && ((code != null && code == 0) || (code != null && code == 20014))) {
                EventBus.getDefault().post(EventMessage("refresh_user_info"))
                // The callback can arrive after the view is destroyed; this check skips the view
                // access and the dialog then, while the refresh event is still posted.
                if (view != null && isAdded) {
                    group_open.visibility = View.GONE
                    showCoinDialog(resp.cash_bean)
                }
            } else if (code == 20009) {
                ToastHelper.makeText(App.context, "今日任务已做完，明日再来吧").show()
            } else {
                ToastHelper.makeText(App.context, "网络请求失败").show()
            }
        }
    }

    override fun onDestroyView() {
        // Drops the pending ad load so it cannot run without a view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels whichever animation is current and stops the rain when the fragment is
        // destroyed.
        animatorSet.cancel()
        redRainView?.stopRain()
    }

}
