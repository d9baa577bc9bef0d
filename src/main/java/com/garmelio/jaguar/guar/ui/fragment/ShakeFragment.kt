/*
 * Runs the shake screen: a phone shake or a tap on the gift opens a red-packet animation dialog, a
 * rewarded video ad leads to a reward claim, and the coin and cash balances, a progress bar toward
 * an extra reward and a scrolling user-name ticker are refreshed by the ShakeView methods. The
 * fragment is the ShakeView handed to ShakePresenter, the shake sensor's callback, and the
 * callback for several of the dialogs it opens, so dialog results come back through overrides such
 * as onAction, onConfirm, onOpen and onClose. The busy and adLoading flags are shared by these
 * callbacks to stop a second shake or ad request while one is under way. The sensor runs between
 * onResume and onPause; the WeChat receiver lives until onDestroyView or until a newer one
 * replaces it.
 */
package com.garmelio.jaguar.guar.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.cydato.condition.R
import com.garmelio.jaguar.guar.R as AppR
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.shake.ShakeExtraResp
import com.garmelio.jaguar.guar.bean.shake.ShakeInfoResp
import com.garmelio.jaguar.guar.bean.shake.ShakeRewardReq
import com.garmelio.jaguar.guar.bean.shake.ShakeRewardResp
import com.garmelio.jaguar.guar.bean.shake.ShakeWithdrawCoinBean
import com.garmelio.jaguar.guar.bean.shake.ShakeWithdrawRule
import com.garmelio.jaguar.guar.ui.activity.RulesActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.base.mvp.fragment.HostContext
import app.ui.fragment.ResultKt
import app.task.view.ShakeView
import idiom.game.presenter.ShakePresenter
import app.shake.dialog.ActionListener
import app.module.main.core.ui.shake.AppInfo2
import app.shake.dialog.CoinGrantListener
import app.shake.dialog.LowCoinDialog
import app.shake.dialog.NoTimesDialog
import app.shake.dialog.RedPacketAnimDialog
import app.shake.dialog.RedPacketCallback
import app.shake.dialog.RewardActionListener
import app.shake.dialog.SandRewardDialog
import app.shake.dialog.ShakeRedDialog
import app.shake.dialog.ShakeRedResultDialog
import app.shake.dialog.ShakeWithdrawCoinDialog
import app.shake.dialog.ShakeWithdrawDialog
import app.shake.dialog.WithdrawCoinCallback
import app.shake.dialog.WithdrawRuleCallback
import app.ui.redpacket.LoadingDialog
import app.ads.format.AdCallbackHolder
import app.ads.format.CenterRewardAd
import app.ads.format.VideoAdBase
import app.ads.loader.AdListener
import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest
import app.umeng.event.UmengEventTracker
import app.ad.segment.SoundPlayer
import app.ad.segment.CoinFormatter
import risk.control.sensor.ShakeSensorService
import risk.control.sensor.ShakeCallback
import app.config.StepperCache
import app.config.UserConfig
import app.toast.ToastHelper

class ShakeFragment : HostContext<ShakeView, ShakePresenter>(), ShakeView, View.OnClickListener,
    RewardActionListener, RedPacketCallback, ActionListener, WithdrawCoinCallback,
    WithdrawRuleCallback, CoinGrantListener, ShakeCallback {

    /**
     * Cached from the last showShakeInfo; it is passed to the withdraw-coin dialog and checked in
     * onWithdrawCoin, so it stays 0 until the first info response arrives.
     */
    private var totalShakeCoin = 0f
    /**
     * Like expireSec below, cached from showShakeInfo only to open SandRewardDialog from the cash
     * area; a tap before the first response passes 0.
     */
    private var totalFkCash = 0f
    private var expireSec = 0
    /**
     * Set by onShake, the gift click and the full-progress click. Cleared by onAction, onClose and the ad
     * shown, error and resumed callbacks.
     */
    private var busy = false
    /**
     * Set when loadRewardAd starts and cleared by onAdsLoaded, onAdShown, onAdError and
     * onAdResumed, so repeated onOpen calls while an ad loads are ignored.
     */
    private var adLoading = false
    /**
     * Kept so that a newer receiver or onDestroyView can unregister it; without this field each
     * tap on the coin area would leave another receiver registered.
     */
    private var wxReceiver: BroadcastReceiver? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_shake
    }

    /**
     * Requests the user detail once per created view; scrollUserName later reads entries through
     * presenter.getFirstDetail.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadUserDetail()
    }

    /**
     * Loops the name ticker: when the slide-back animation ends it calls scrollUserName again, so
     * the ticker repeats until getFirstDetail returns null.
     */
    private inner class ShakeRestartListener(private val fragment: ShakeFragment) :
        Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            fragment.scrollUserName()
        }
    }

    /**
     * Clears busy so shakes are accepted again, then reloads the balances and progress with the
     * stored openId, or an empty string when there is none.
     */
    override fun onAction() {
        busy = false
        presenter.loadShakeInfo(UserConfig.wechatOpenId ?: "")
    }

    override fun onRetry() {
    }

    fun onCancel() {
    }

    /**
     * Opens ShakeRedDialog with this fragment as its callback.
     */
    override fun onConfirm() {
        showRedDialog()
    }

    /**
     * Only re-enables shaking; unlike onAction, it does not reload the shake info.
     */
    override fun onClose() {
        busy = false
    }

    /**
     * Dispatches the six views wired in bindClickListeners; other ids fall through without effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            AppR.id.csl_coin -> {
                // Without a stored WeChat openId the coin area starts WeChat authorization instead
                // of the withdraw flow.
                if (TextUtils.isEmpty(UserConfig.wechatOpenId)) {
                    val appId = resources.getString(R.string.wechat_app_id)
                    val iwxapi: IWXAPI? = WXAPIFactory.createWXAPI(context, appId, true)
                    iwxapi?.registerApp(appId)
                    // Drops any receiver left from an earlier tap before registering a new one;
                    // the new receiver registers the app id again whenever the refresh broadcast
                    // arrives.
                    wxReceiver?.let { context?.unregisterReceiver(it) }
                    wxReceiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent?) {
                            iwxapi?.registerApp(appId)
                        }
                    }
                    context?.registerReceiver(wxReceiver, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
                    // The auth request is sent only when the API object exists and WeChat is
                    // installed; otherwise a toast is shown.
                    if (iwxapi != null && iwxapi.isWXAppInstalled) {
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        req.state = "wechat_sdk"
                        iwxapi.sendReq(req)
                    } else {
                        context?.let { ToastHelper.makeText(it, "您没有安装微信！").show() }
                    }
                } else {
                    // Marks the withdraw guide as seen, so later showShakeInfo calls hide it even
                    // above the coin threshold.
                    StepperCache.isShakeWithGuide = true
                    requireView().findViewById<LottieAnimationView>(AppR.id.lav_withdraw_guide).visibility =
                        View.GONE
                    requireView().findViewById<LottieAnimationView>(AppR.id.lav_withdraw_guide).pauseAnimation()
                    val dialog = ShakeWithdrawCoinDialog.newInstance(totalShakeCoin)
                    dialog.setWithdrawCallback(this)
                    dialog.setUserList(presenter.newUserList)
                    parentFragmentManager.beginTransaction()
                        .add(dialog, "shakeWithdrawCoinDialogFragment").commitAllowingStateLoss()
                }
            }

            AppR.id.csl_cash -> {
                // Uses the cash and expiry values cached by the last showShakeInfo.
                val dialog = SandRewardDialog.newInstance(totalFkCash, expireSec)
                dialog.setCallback(this)
                parentFragmentManager.beginTransaction().add(dialog, "cashDialogFragment")
                    .commitAllowingStateLoss()
            }

            // Sets busy before the animation dialog opens so that a shake during it is ignored by
            // onShake until onAction or onClose clears the flag.
            AppR.id.iv_shake_gain -> {
                UmengEventTracker.trackKeyEvent("other_activities", "yao_red_play")
                busy = true
                showRedAnimDialog()
            }

            AppR.id.tv_rule -> startActivity(Intent(context, RulesActivity::class.java))

            // Also sets busy; the extra-reward request then reaches showExtraReward, whose result
            // dialog is given this fragment as callback.
            AppR.id.lav_progress_full -> {
                busy = true
                presenter.loadShakeExtra(UserConfig.wechatOpenId ?: "")
            }

            // Routed through onShake so the busy check and the extra-versus-animation choice apply
            // to taps as well as shakes.
            AppR.id.lav_extra -> onShake()
        }
    }

    override fun createPresenter(arg: ResultKt?): ShakePresenter {
        return ShakePresenter(this)
    }

    /**
     * Must run after the view exists, since each lookup uses requireView.
     */
    override fun bindClickListeners() {
        requireView().findViewById<ImageView>(AppR.id.iv_shake_gain).setOnClickListener(this)
        requireView().findViewById<TextView>(AppR.id.tv_rule).setOnClickListener(this)
        requireView().findViewById<LottieAnimationView>(AppR.id.lav_progress_full).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(AppR.id.csl_coin).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(AppR.id.csl_cash).setOnClickListener(this)
        requireView().findViewById<LottieAnimationView>(AppR.id.lav_extra).setOnClickListener(this)
    }

    /**
     * Adds the dialog with commitAllowingStateLoss, so it is added even after state has been
     * saved, at the cost of losing it if that state is restored.
     */
    fun showRedDialog() {
        val dialog = ShakeRedDialog.newInstance()
        dialog.setCallback(this)
        parentFragmentManager.beginTransaction().add(dialog, "shakeRedDialogFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Stops the sensor and releases the WeChat receiver before the view goes away; clearing the
     * field keeps a later onClick from unregistering the same receiver twice.
     */
    public override fun onDestroyView() {
        ShakeSensorService.stop()
        wxReceiver?.let { context?.unregisterReceiver(it) }
        wxReceiver = null
        super.onDestroyView()
    }

    /**
     * Shakes are handled only while resumed; onResume starts the sensor again.
     */
    public override fun onPause() {
        super.onPause()
        ShakeSensorService.stop()
    }

    /**
     * Each resume logs a show event, restarts the sensor with this fragment as callback, requests
     * fresh shake info and zeroes the need count and progress bar through resetViews.
     */
    public override fun onResume() {
        super.onResume()
        UmengEventTracker.trackKeyEvent("other_activities", "yao_red_show")
        ShakeSensorService.start(context, this)
        ShakeSensorService.register()
        presenter.loadShakeInfo(UserConfig.wechatOpenId ?: "")
        resetViews()
        // The click guide stays visible on every resume until showRedAnimDialog sets
        // isShakeClickGuide.
        if (!StepperCache.isShakeClickGuide) {
            requireView().findViewById<LottieAnimationView>(AppR.id.lav_click_guide).visibility =
                View.VISIBLE
            requireView().findViewById<LottieAnimationView>(AppR.id.lav_click_guide).playAnimation()
        } else {
            requireView().findViewById<LottieAnimationView>(AppR.id.lav_click_guide).visibility = View.GONE
        }
    }

    /**
     * The play event is logged before the busy check, so ignored shakes are also counted.
     */
    override fun onShake() {
        UmengEventTracker.trackKeyEvent("other_activities", "yao_red_play")
        if (busy) return
        busy = true
        // A visible extra-reward animation means an extra reward is pending, so the shake claims
        // it; otherwise a sound plays and the red-packet animation dialog opens.
        if (requireView().findViewById<LottieAnimationView>(AppR.id.lav_extra).visibility == View.VISIBLE) {
            presenter.loadShakeExtra(UserConfig.wechatOpenId ?: "")
        } else {
            SoundPlayer.getInstance().play(App.context, R.raw.shake)
            showRedAnimDialog()
        }
    }

    /**
     * Shows NoTimesDialog; showNoChance also routes here.
     */
    override fun onShakeStart() {
        val noTimesDialog = NoTimesDialog.newInstance()
        parentFragmentManager.beginTransaction().add(noTimesDialog, "noTimesDialog")
            .commitAllowingStateLoss()
    }

    /**
     * Restarts the user-name ticker.
     */
    override fun onShakeStop() {
        scrollUserName()
    }

    /**
     * Responses that arrive while the fragment is not resumed are dropped, so the cached balances
     * keep their old values until the next load.
     */
    override fun showShakeInfo(info: ShakeInfoResp) {
        if (!isResumed) {
            return
        }
        totalShakeCoin = info.total_shake_coin
        // The withdraw guide only matters once enough coins are collected
        if (totalShakeCoin > 3000f) {
            // At or below 3000 coins this block is skipped and the guide keeps whatever visibility
            // it had.
            if (!StepperCache.isShakeWithGuide) {
                requireView().findViewById<LottieAnimationView>(AppR.id.lav_withdraw_guide).visibility =
                    View.VISIBLE
                requireView().findViewById<LottieAnimationView>(AppR.id.lav_withdraw_guide).playAnimation()
            } else {
                requireView().findViewById<LottieAnimationView>(AppR.id.lav_withdraw_guide).visibility =
                    View.GONE
                requireView().findViewById<LottieAnimationView>(AppR.id.lav_withdraw_guide).pauseAnimation()
            }
        }
        totalFkCash = info.total_shake_fk_cash
        expireSec = info.expire_sec
        requireView().findViewById<TextView>(AppR.id.tv_coin).text =
            CoinFormatter.format(info.total_shake_coin, 1.0f)
        requireView().findViewById<TextView>(AppR.id.tv_cash).text =
            CoinFormatter.format(info.total_shake_fk_cash, 1.0f)
        requireView().findViewById<TextView>(AppR.id.tv_expire).text =
            presenter.formatExpireTime(info.expire_sec)
        requireView().findViewById<TextView>(AppR.id.tv_need_count).text =
            info.extra_need_shake_cnt_round.toString()
        // Progress shows shakes done out of shakes needed: with extra_need_shake_cnt 10 and
        // extra_need_shake_cnt_round 3 the bar is 7 of 10 and tv_need_count shows 3.
        updateProgress(info.extra_need_shake_cnt - info.extra_need_shake_cnt_round, info.extra_need_shake_cnt)
        // For extra_type 1 the extra animation is shown once; if it is already visible the early
        // return keeps its playback from restarting.
        if (info.extra_type == 1) {
            if (requireView().findViewById<LottieAnimationView>(AppR.id.lav_extra).visibility == View.VISIBLE) return
            requireView().findViewById<LottieAnimationView>(AppR.id.lav_extra).visibility =
                View.VISIBLE
            requireView().findViewById<LottieAnimationView>(AppR.id.lav_extra).playAnimation()
        }
    }

    /**
     * Ticker: sets the next name, slides the row right by its own width over 2000 ms, slides it
     * back over 2000 ms, then restarts through ShakeRestartListener.
     */
    fun scrollUserName() {
        // A null detail ends the loop here, since no animation or listener is started.
        val detail = presenter.getFirstDetail(true) ?: return
        requireView().findViewById<TextView>(AppR.id.tv_user_name).text = detail.name
        val as1 = AnimationSet(true)
        val ta1 = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )
        ta1.duration = 2000
        // fillAfter keeps the row at the shifted position between the outgoing and returning
        // slides, so it does not jump back before the second animation starts.
        as1.fillAfter = true
        as1.interpolator = LinearInterpolator()
        as1.addAnimation(ta1)
        as1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Slide back, then show the next user name
                val as2 = AnimationSet(true)
                val ta2 = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
                )
                ta2.duration = 2000
                as2.fillAfter = true
                as2.interpolator = LinearInterpolator()
                as2.addAnimation(ta2)
                // Chains the next cycle; the pair of slides repeats for as long as getFirstDetail
                // keeps returning a detail.
                as2.setAnimationListener(this@ShakeFragment.ShakeRestartListener(this@ShakeFragment))
                requireView().findViewById<ConstraintLayout>(AppR.id.csl_user_scroll).startAnimation(as2)
            }
        })
        requireView().findViewById<ConstraintLayout>(AppR.id.csl_user_scroll).startAnimation(as1)
    }

    /**
     * Hiding the extra animation here makes the next onShake take the red-packet animation path
     * instead of claiming the extra again.
     */
    override fun showExtraReward(resp: ShakeExtraResp) {
        if (requireView().findViewById<LottieAnimationView>(AppR.id.lav_extra).visibility == View.VISIBLE) {
            requireView().findViewById<LottieAnimationView>(AppR.id.lav_extra).visibility =
                View.GONE
        }
        requireView().findViewById<TextView>(AppR.id.tv_cash).text =
            CoinFormatter.format(resp.total_amount, 1.0f)
        // Type 2 anchors the result dialog on the cash icon and shows the amount just earned,
        // while tv_cash shows the new total.
        showRedResult(2, CoinFormatter.format(resp.amount, 1.0f))
    }

    override fun showNoChance() {
        onShakeStart()
    }

    /**
     * Shows a toast and reloads the shake info so the balances reflect the server state.
     */
    override fun showShakeError() {
        context?.let { ToastHelper.makeText(it, "提现审核中，请耐心等待").show() }
        presenter.loadShakeInfo(UserConfig.wechatOpenId ?: "")
    }

    /**
     * Shows AppInfo2 with the given value and then reloads the balances.
     */
    override fun setShakeCount(value: Float) {
        val dialog = AppInfo2.newInstance(value)
        parentFragmentManager.beginTransaction().add(dialog, "withSuccessDialog")
            .commitAllowingStateLoss()
        presenter.loadShakeInfo(UserConfig.wechatOpenId ?: "")
    }

    override fun onWithdrawCoin(model: ShakeWithdrawCoinBean) {
        // The required coins are the withdraw amount times 10000: an amount of 0.3 needs 3000
        // coins, so a balance of 2500 opens LowCoinDialog(2) and stops here.
        if (totalShakeCoin < model.withdrawBean.amount * 10000) {
            val dialog = LowCoinDialog.newInstance(2)
            parentFragmentManager.beginTransaction().add(dialog, "shakeCoinLowDialogFragment")
                .commitAllowingStateLoss()
            return
        }
        // With enough coins the withdraw dialog gets the amount and the full bean, and calls
        // onRuleLoaded on this fragment when it reports a rule.
        val withdrawDialog =
            ShakeWithdrawDialog.newInstance(model.withdrawBean.amount, model.withdrawBean)
        withdrawDialog.setCallback(this)
        parentFragmentManager.beginTransaction().add(withdrawDialog, "shakeWechatCoinDialog")
            .commitAllowingStateLoss()
    }

    /**
     * Passes the rule's amount and day_type to presenter.withdraw.
     */
    override fun onRuleLoaded(rule: ShakeWithdrawRule) {
        presenter.withdraw(rule.amount, rule.day_type)
    }

    /**
     * Shows LowCoinDialog with type 1, unlike the type 2 used by the coin check in onWithdrawCoin.
     */
    override fun onGrant() {
        val dialog = LowCoinDialog.newInstance(1)
        parentFragmentManager.beginTransaction().add(dialog, "shakeCoinLowDialogFragment")
            .commitAllowingStateLoss()
    }

    override fun onOpen() {
        loadRewardAd()
    }

    /**
     * Flow: guard on adLoading, show the loading dialog, load a rewarded ad for the scene, show it
     * when loaded, then claim the reward in onRewardComplete only if onAdRewarded fired.
     */
    fun loadRewardAd() {
        if (adLoading) return
        adLoading = true
        // The loading dialog stays up until onAdsLoaded, onAdError or onAdResumed dismisses it.
        val infoDialog = LoadingDialog.newInstance("奖励正在入账")
        parentFragmentManager.beginTransaction()
            .add(infoDialog, "loadingDialogFragment").commitAllowingStateLoss()
        val request = AdRequest.Builder(getActivity())
            .setScene("yao_reward_ad")
            .build()
        AdLoader(App.context).loadAd(
            "242001",
            request,
            object : AdListener() {
                // Set only by onAdRewarded. onRewardComplete grants the reward only when this is
                // true.
                private var rewarded = false
                // After a reset the same ad unit is preloaded with the current activity.
                override fun onAdReset() {
                    super.onAdReset()
                    getActivity()?.let {
                        AdLoader(it).preloadAd("242001", AdRequest.Builder(it).build())
                    }
                }

                // If the activity is already destroyed the ads are cached under the unit id
                // instead of shown.
                override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
                    if (getActivity() != null && getActivity()?.isDestroyed == true) {
                        AdLoader.cacheAds("242001", ads)
                        return
                    }
                    // Only a CenterRewardAd is shown; other ad types are dismissed with the
                    // loading dialog and nothing is shown.
                    val ad = ads[0]
                    adLoading = false
                    infoDialog.dismissAllowingStateLoss()
                    if (ad is CenterRewardAd) {
                        getActivity()?.let { (ad as VideoAdBase).showAd(it) }
                    }
                }

                override fun onAdRewarded(cb: AdCallbackHolder) {
                    super.onAdRewarded(cb)
                    rewarded = true
                }

                // Reads ecpm, transId and errorCode; a missing customData entry turns into the
                // string "null" through toString, which is why transId is compared with "null"
                // below.
                override fun onRewardComplete(ad: AdCallbackHolder) {
                    super.onRewardComplete(ad)
                    if (ad is CenterRewardAd) {
                        val ecpm: Float? = ad.preEcpm?.toFloat()
                        val transId: String =
                            ad.rewardItem?.customData?.get("transId").toString()
                        val errorCode: String =
                            ad.rewardItem?.customData?.get("errorCode").toString()
                        val ritId: String = ad.adConfig.adUnitId
                        // Any error code other than "20000" is logged as an unusual case, whether
                        // or not the reward is then claimed.
                        if (errorCode != "20000") {
                            UmengEventTracker.trackEventPairs("unusal_case", Pair("err_code", "ad_sdk_$errorCode"))
                        }
                        if (rewarded) {
                            // Without an ad unit id or a transaction id, the claim is refused with
                            // a toast.
                            if (TextUtils.isEmpty(ritId) || TextUtils.isEmpty(transId) || transId == "null") {
                                getActivity()?.let {
                                    ToastHelper.makeText(it, "广告状态异常，请稍后再试").show()
                                }
                                return
                            }
                            // A null ecpm skips the claim with no message.
                            if (ecpm != null) {
                                val req = ShakeRewardReq(
                                    UserConfig.wechatOpenId ?: "",
                                    ecpm,
                                    ritId,
                                    transId
                                )
                                presenter.claimReward(req)
                            }
                        } else {
                            getActivity()?.let {
                                ToastHelper.makeText(it, "很遗憾，未观看完整视频，无法获取奖励").show()
                            }
                        }
                    }
                }

                // Once the ad is on screen, shaking and new ad loads are allowed again.
                override fun onAdShown(cb: AdCallbackHolder) {
                    super.onAdShown(cb)
                    busy = false
                    adLoading = false
                }

                // Clears both flags, removes the loading dialog and shows a failure toast.
                override fun onAdError(errorCode: Int, errorMsg: String) {
                    busy = false
                    adLoading = false
                    infoDialog.dismissAllowingStateLoss()
                    getActivity()?.let {
                        ToastHelper.makeText(it, "广告加载失败，请稍后再试").show()
                    }
                }

                // Handled like an error: flags cleared, loading dialog dismissed and the same
                // failure toast shown.
                override fun onAdResumed() {
                    super.onAdResumed()
                    busy = false
                    adLoading = false
                    infoDialog.dismissAllowingStateLoss()
                    getActivity()?.let {
                        ToastHelper.makeText(it, "广告加载失败，请稍后再试").show()
                    }
                }
            }
        )
    }

    /**
     * Type 1 updates the coin total and type 2 the cash total; any other type updates neither, but
     * progress and the result dialog are still refreshed.
     */
    override fun showReward(resp: ShakeRewardResp) {
        when (resp.type) {
            1 -> requireView().findViewById<TextView>(AppR.id.tv_coin).text =
                CoinFormatter.format(resp.total_amount, 1.0f)

            2 -> requireView().findViewById<TextView>(AppR.id.tv_cash).text =
                CoinFormatter.format(resp.total_amount, 1.0f)
        }
        requireView().findViewById<TextView>(AppR.id.tv_need_count).text =
            resp.extra_need_shake_cnt_round.toString()
        updateProgress(resp.extra_need_shake_cnt - resp.extra_need_shake_cnt_round, resp.extra_need_shake_cnt)
        // The result dialog is anchored on the coin icon for type 1 and on the cash icon
        // otherwise.
        showRedResult(resp.type, CoinFormatter.format(resp.amount, 1.0f))
    }

    /**
     * Passes the icon's screen position so the result dialog can place its content relative to
     * that icon.
     */
    fun showRedResult(type: Int, value: String) {
        val location = IntArray(2)
        if (type == 1) {
            requireView().findViewById<ImageView>(AppR.id.iv_coin)
                .getLocationOnScreen(location)
        } else {
            requireView().findViewById<ImageView>(AppR.id.iv_cash).getLocationOnScreen(location)
        }
        val dialog = ShakeRedResultDialog.newInstance(type, value, location)
        dialog.setCallback(this)
        parentFragmentManager.beginTransaction().add(dialog, "shakeRedResultDialogFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Marks the click guide as seen and hides it before the animation dialog opens, so onResume
     * keeps it hidden from now on.
     */
    fun showRedAnimDialog() {
        StepperCache.isShakeClickGuide = true
        requireView().findViewById<LottieAnimationView>(AppR.id.lav_click_guide).pauseAnimation()
        requireView().findViewById<LottieAnimationView>(AppR.id.lav_click_guide).visibility = View.GONE
        val dialog = RedPacketAnimDialog.newInstance()
        dialog.setListener(this)
        parentFragmentManager.beginTransaction().add(dialog, "shakeRedAnimDialogFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Three states: remain and need both 0 means everything is claimed, so the bar is forced full
     * at 100 of 100 and the prompts hide; remain at least need shows the full animation; otherwise
     * the gift icon and the need count show. For example remain 0 and need 5 is the partial state,
     * and remain 3 and need 3 is full.
     */
    fun updateProgress(remain: Int, need: Int) {
        if (remain == 0 && need == 0) {
            requireView().findViewById<TextView>(AppR.id.tv_progress_tip).text = "奖励全部领取,明日领取更多"
            requireView().findViewById<ProgressBar>(AppR.id.pb_shake).max = 100
            requireView().findViewById<ProgressBar>(AppR.id.pb_shake).progress = 100
            requireView().findViewById<ImageView>(AppR.id.iv_last_one).visibility = View.GONE
            requireView().findViewById<TextView>(AppR.id.tv_need_prefix).visibility = View.GONE
            requireView().findViewById<TextView>(AppR.id.tv_need_count).visibility = View.GONE
            requireView().findViewById<ImageView>(AppR.id.iv_progress_gift).visibility = View.GONE
            requireView().findViewById<LottieAnimationView>(AppR.id.lav_progress_full).visibility = View.GONE
            return
        }
        // The max is set before the progress so the bar scales to the current round.
        requireView().findViewById<ProgressBar>(AppR.id.pb_shake).max = need
        requireView().findViewById<ProgressBar>(AppR.id.pb_shake).progress = remain
        if (remain >= need) {
            requireView().findViewById<ImageView>(AppR.id.iv_progress_gift).visibility = View.GONE
            requireView().findViewById<LottieAnimationView>(AppR.id.lav_progress_full).playAnimation()
            requireView().findViewById<LottieAnimationView>(AppR.id.lav_progress_full).visibility = View.VISIBLE
            requireView().findViewById<TextView>(AppR.id.tv_need_prefix).visibility = View.GONE
            requireView().findViewById<TextView>(AppR.id.tv_need_count).visibility = View.GONE
            requireView().findViewById<TextView>(AppR.id.tv_progress_tip).text = "现金立即到账"
        } else {
            requireView().findViewById<ImageView>(AppR.id.iv_progress_gift).visibility = View.VISIBLE
            requireView().findViewById<LottieAnimationView>(AppR.id.lav_progress_full).pauseAnimation()
            requireView().findViewById<LottieAnimationView>(AppR.id.lav_progress_full).visibility = View.GONE
            requireView().findViewById<TextView>(AppR.id.tv_need_prefix).visibility = View.VISIBLE
            requireView().findViewById<TextView>(AppR.id.tv_need_count).visibility = View.VISIBLE
            requireView().findViewById<TextView>(AppR.id.tv_progress_tip).text = "次，现金立即到账"
        }
        // The last-one icon appears only when exactly one shake is missing: remain 9 and need 10
        // shows it, remain 8 hides it.
        if (need - remain == 1) {
            requireView().findViewById<ImageView>(AppR.id.iv_last_one).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(AppR.id.iv_last_one).visibility = View.GONE
        }
    }

    /**
     * Underlines the rule label through HTML and clears the count and progress until the next info
     * response fills them in.
     */
    fun resetViews() {
        requireView().findViewById<TextView>(AppR.id.tv_rule).text =
            Html.fromHtml("<u>活动规则</u>")
        requireView().findViewById<TextView>(AppR.id.tv_need_count).text = "0"
        requireView().findViewById<ProgressBar>(AppR.id.pb_shake).progress = 0
    }
}
