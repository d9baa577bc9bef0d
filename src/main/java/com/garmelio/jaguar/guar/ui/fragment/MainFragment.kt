/*
 * Drives a home screen that turns rewarded ad views into cash claims and withdrawals, shown as a
 * chain of popups. onViewCreated registers for EventBus messages and battery broadcasts, starts
 * the presenter loads and an hour-long timer. Each presenter callback (onObtainCashSuccess,
 * onResult, onRewardAmount, onTipError) then picks the next popup. Claims go through
 * mPresenter.obtainCash with a task string, and onObtainCashSuccess routes the reply by that same
 * string, so the strings must match on both sides. UserConfig.seeRewardNumber and
 * BusinessConfig.videoRedNumber, compared with SettingsStore.sortOrder, decide whether lottery or
 * withdraw steps open. Closed popups often chain into showProgressRedPopup, then sign-in, five-red
 * and half-size ad steps.
 */
package com.garmelio.jaguar.guar.ui.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.cydato.condition.R
import com.blankj.utilcode.util.NetworkUtils
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.GameViewBean
import com.garmelio.jaguar.guar.bean.LotteryInfoResult
import com.garmelio.jaguar.guar.bean.ObtainCashResp
import com.garmelio.jaguar.guar.bean.SignActivityBean
import com.garmelio.jaguar.guar.bean.SignInBean
import com.garmelio.jaguar.guar.bean.coin.FastWithdrawBean
import com.garmelio.jaguar.guar.bean.config.CloudConfig
import com.garmelio.jaguar.guar.bean.config.HomeGameConfig
import com.garmelio.jaguar.guar.bean.request.ObtainCashReq
import com.garmelio.jaguar.guar.dialog.BaseFullPopup
import com.garmelio.jaguar.guar.dialog.CashPopup
import com.garmelio.jaguar.guar.dialog.ErrorPopup
import com.garmelio.jaguar.guar.dialog.FiveRedPopup
import com.garmelio.jaguar.guar.dialog.LoadRewardedPopup
import com.garmelio.jaguar.guar.dialog.LotteryPopup
import com.garmelio.jaguar.guar.dialog.LuckyCashPopup
import com.garmelio.jaguar.guar.dialog.NewUserRedPopup
import com.garmelio.jaguar.guar.dialog.ObtainCashPopup
import com.garmelio.jaguar.guar.dialog.ProgressRedPopup
import com.garmelio.jaguar.guar.dialog.QuestionAskPopup
import com.garmelio.jaguar.guar.dialog.SignInPopup
import com.garmelio.jaguar.guar.dialog.VideoCountPopup
import com.garmelio.jaguar.guar.dialog.VideoStepPopup
import com.garmelio.jaguar.guar.dialog.WechatCashPopup
import com.garmelio.jaguar.guar.dialog.WithdrawHintPopup
import com.garmelio.jaguar.guar.dialog.WithdrawalLoadPopup
import com.garmelio.jaguar.guar.dialog.WithdrawalSucLoadingPopup
import com.garmelio.jaguar.guar.dialog.WithdrawalSucPopup
import com.garmelio.jaguar.guar.dialog.WithdrawalTypePopup
import com.garmelio.jaguar.guar.login.WechatLoginUtil
import com.garmelio.jaguar.guar.ui.MainActivity
import com.garmelio.jaguar.guar.web.ui.CommonWebActivity
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolin.shiranui.main.TrackUtil
import app.base.mvp.fragment.HostContext
import app.ui.fragment.ResultKt
import app.ui.util.randomInt
import com.lxj.xpopup.XPopup
import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest
import app.alipay.login.AlipayLoginUtil
import app.main.ui.page.config.SwitchConfig
import app.shake.callback.ConfirmCallback
import app.event.EventMessage
import app.main.ui.page.home.HomeTabHost
import app.main.ui.page.answer.adapter.HotGameAdapter
import app.chatred.WithdrawCallback
import app.chatred.WithdrawPresenter
import app.shake.withdraw.ApiClient
import app.main.ui.page.notify.bar.NotificationHelper
import app.config.BusinessConfig
import app.main.ui.page.store.AppSettings
import app.sdk.analytics.SettingsStore
import app.config.UserConfig
import app.config.AppConfig
import app.umeng.event.UmengEventTracker
import app.main.ui.page.util.BgmPlayer
import app.ad.segment.ActivityNavigator
import app.toast.ToastHelper

import kotlinx.android.synthetic.main.fragment_main.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own WithdrawCallback for the presenter and as the LotteryPopup callback, so results
 * from both arrive on this instance and mostly lead on to another popup.
 */
class MainFragment : HostContext<WithdrawCallback, WithdrawPresenter>(), View.OnClickListener,
    WithdrawCallback, LotteryPopup.LotteryPopupCallback {

    /**
     * Kept so showCashPopup can skip a second copy, and so the lottery, onResult and onWatchVideo
     * paths can dismiss it once another step takes over.
     */
    internal var cashPopup: CashPopup? = null

    // 猜奖数据
    private var gameViewBean: GameViewBean? = null
    /**
     * Held only so onDestroyView can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Created near the end of onViewCreated; before then the show and dismiss calls made on it do
     * nothing.
     */
    private var loadingPopup: LoadingPopupView? = null
    /**
     * Set in onAttach only when the host implements HomeTabHost; while null, hot-game taps that
     * would switch tabs do nothing.
     */
    private var taskCallback: HomeTabHost? = null
    /**
     * Written by registerBatteryReceiver from the sticky battery intent and by setChargingState on
     * later power broadcasts.
     */
    var isCharging: Boolean = false
    /**
     * True between onResume and onPause; the countdown timer opens popups only while it holds.
     */
    private var pageResumed = false
    /**
     * Created in onViewCreated and shown by showWithdrawalLoadPopup once the ad reward arrives.
     * onTipError and onRewardAmount close it when the withdrawal ends.
     */
    internal var withdrawSucLoadingPopup: WithdrawalSucLoadingPopup? = null
    /**
     * The latest LotteryPopup. Each of the three places that open one checks isShow() on it first,
     * so two lottery popups are not stacked.
     */
    private var lotteryPopup: LotteryPopup? = null

    // 标记背景音乐是否已启动过
    private var bgmStarted = false
    val logTag = "MainFragment"
    /**
     * How many rewarded videos a type 0 withdrawal needs. Starts at 1 and is replaced by the limit
     * from ApiClient.loadWithdrawLimit in onFastWithdrawList.
     */
    private var needVideoCount = 1
    /**
     * Last level written to the screen; -1 until updateBattery runs while visible, so the first
     * real reading always counts as a change.
     */
    private var batteryLevel: Int = -1

    /**
     * Handles the three actions added in registerBatteryReceiver. EXTRA_LEVEL is shown as it
     * arrives, without dividing by EXTRA_SCALE, so the display treats it as a percent.
     */
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                Intent.ACTION_POWER_CONNECTED -> {
                    setChargingState(true)
                }

                Intent.ACTION_POWER_DISCONNECTED -> {
                    setChargingState(false)
                }

                Intent.ACTION_BATTERY_CHANGED -> {
                    // A missing extra reads as 0.
                    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                    updateBattery(level)
                }
            }
        }
    }

    /**
     * Only one CashPopup is kept: when isShow() is true on the current one, the call returns
     * without building or showing another.
     */
    internal fun showCashPopup() {
        if (cashPopup?.isShow() == true) return
        cashPopup = activity?.let {
            // Routes the cash popup buttons. Watch-video opens the lottery directly, while
            // withdraw and watch-ad go through startLottery's count check. onWithdrawRequested
            // hands the chosen values to handleLotteryResult.
            CashPopup(it, object : CashPopup.Callback2 {
                override fun onWatchVideo() {
                    // Same guard as the other lottery openers: an open lottery popup is left alone
                    // and the cash popup stays.
                    if (lotteryPopup?.isShow() == true) return
                    lotteryPopup = activity?.let { act ->
                        LotteryPopup(act, gameViewBean, "3bafaba8-31b9-465d-8fa8-9164b4ac14ed", this@MainFragment)
                    }
                    lotteryPopup?.showPopup()
                    cashPopup?.dismiss()
                }

                override fun onWithdraw() = startLottery()
                override fun onWatchAdForCash() = startLottery()
                override fun onNeedMoreCash() = showFiveRedPopup()
                override fun onGoToTask() {
                    XPopup.Builder(it).asCustom(WithdrawHintPopup(it)).show()
                }

                override fun onWithdrawRequested(a: Int, b: Double, c: Int) = handleLotteryResult(a, b, c)
                override fun onRulesRequested() {}
                override fun onClose() {}
            })
        }
        XPopup.Builder(activity).hasShadowBg(true).hasStatusBar(false).dismissOnBackPressed(false)
            .asCustom(cashPopup).show()
    }

    /**
     * registerReceiver returns the sticky ACTION_BATTERY_CHANGED intent, so the plug state and
     * level are known at once instead of after the next broadcast.
     */
    private fun registerBatteryReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        val intent = activity?.registerReceiver(batteryReceiver, filter)
        // A null sticky intent counts as unplugged.
        isCharging = (intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0
        updateBattery(intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) ?: 0)
        // Called after updateBattery so that a paused animation's progress uses the level just
        // stored.
        setChargingState(isCharging)
    }

    /**
     * 启动倒计时定时器，用于定时展示弹窗
     */
    private fun startCountdownTimer() {
        // Runs for one hour with a tick every 90,000 ms, about 40 ticks. onTick fires right at
        // start with about 3,600,000 ms left, which fails the under-3,550,000 check. The first
        // chance to pop is therefore the tick near 3,510,000 ms.
        countDownTimer = object : CountDownTimer(3600000L, 90000L) {
            override fun onTick(millisUntilFinished: Long) {
                // A popup opens only when popupCount is 0, this page is resumed and on tab 0, and
                // more than 180,000 ms (three minutes) have passed since
                // AppSettings.lastPopupTime.
                if (BaseFullPopup.popupCount == 0 && millisUntilFinished < 3550000L && pageResumed
                    && MainActivity.currentPageIndex == 0
                ) {
                    if (System.currentTimeMillis() - AppSettings.lastPopupTime > 180000L) showProgressRedPopup()
                }
            }

            // Nothing restarts the timer, so these timed popups stop after the hour.
            override fun onFinish() {}
        }
        countDownTimer?.start()
    }

    /**
     * The reward is claimed as float_coin_task; onObtainCashSuccess then opens the question popup
     * with the returned cash.
     */
    private fun showVideoRewardAd() = showRewardAd("242003", "main_popo_reward_ad") { _, aid, money, rid ->
        mPresenter.obtainCash("float_coin_task", money.toFloat(), aid, rid)
    }

    /**
     * Runs after loadGameView returns; with fresh data the lottery may open at once if the
     * counters already qualify.
     */
    override fun onGameViewLoaded(result: GameViewBean) {
        gameViewBean = result
        checkLotteryEligible()
    }

    /**
     * pid 0 fetches the new-user lucky money from the server and withdraws that amount rather than
     * money. Any other pid goes straight to the withdraw type choice with the values given.
     */
    private fun handleLotteryResult(pid: Int, money: Double, rid: Int) {
        if (pid == 0) {
            loadingPopup?.show()
            ApiClient.loadNewUserLuckyMoney { success, result ->
                loadingPopup?.dismiss()
                // A failed request or a null result shows the error popup through onTipError(-1),
                // which falls to the else message.
                if (success && result != null) {
                    // Kept as pending money; showWithdrawalLoadPopup and onRewardAmount clear it
                    // once a withdrawal goes through.
                    UserConfig.newUserRewardMoney = result.amount.toString()
                    val map = HashMap<String, String>()
                    map["money"] = result.amount.toString()
                    map["need_rewarded"] = result.need_rewarded.toString()
                    map["rewarded_cnt"] = result.rewarded_cnt.toString()
                    TrackUtil.sendTrackEvent("new_user_lucky_money", map)
                    activity?.let {
                        LuckyCashPopup(it, result.amount, object : ConfirmCallback {
                            override fun onCancel() = showHalfSizeAd(false)
                            override fun onConfirm() = showWithdrawTypePopup(pid, result.amount, rid)
                        })
                    }?.showPopup()
                } else {
                    onTipError(-1)
                }
            }
        } else {
            showWithdrawTypePopup(pid, money, rid)
        }
    }

    private fun withdrawToWechat(pid: Int, money: Double, rid: Int) {
        // pid is the card type: 0 withdraws on the fast-withdraw rule rid, 1 (the total red packet
        // card) washes out the lottery winnings.
        showWithdrawalLoadPopup(money, true, RewardAdResultHandler(pid, this, rid, money))
    }

    /**
     * All these views send clicks to onClick, which tells them apart by view identity.
     */
    override fun bindClickListeners() {
        ll_home_cash.setOnClickListener(this)
        tv_home_sign_in.setOnClickListener(this)
        iv_home_music.setOnClickListener(this)
        btn_home_center_task.setOnClickListener(this)
        tv_home_cash.setOnClickListener(this)
        tv_home_lottery.setOnClickListener(this)
        tv_home_video_step.setOnClickListener(this)
        startPulseAnimation(btn_home_center_task)
    }

    /**
     * Fires four presenter loads with no order between them. Their results come back on
     * WithdrawCallback methods such as onGameViewLoaded and onFastWithdrawList.
     */
    fun initPresenters() {
        mPresenter.loadUserInfo()
        mPresenter.loadFastWithdrawList()
        mPresenter.loadGameView()
        mPresenter.refreshTaskInfo()
    }

    /**
     * The safe call skips the balance text when the view is not there.
     */
    override fun onDataRefresh() {
        tv_home_balance?.text = "${UserConfig.userCashStr}元"
        NotificationHelper.getInstance().refresh()
    }

    /**
     * Reached when a timer_task claim succeeds. A null bean shows the error popup. Otherwise the
     * bean is turned into a LotteryInfoResult and fed to onResult, the same entry the presenter
     * uses.
     */
    private fun loadWithdrawGame() {
        loadingPopup?.show()
        ApiClient.loadWithdrawGame("34c5f5f7-69a9-4ce5-aba0-567352eaed5c") { bean ->
            loadingPopup?.dismiss()
            if (bean == null) {
                onTipError(-1)
                return@loadWithdrawGame
            }
            val result = LotteryInfoResult(bean.amount, bean.text.toString(), bean.roll_uuid.toString(), bean.is_ok)
            onResult(result)
        }
    }

    /**
     * Closes the cash popup and resets videoRedNumber to 0 so the lottery count starts over.
     * Balances are refreshed both by message and by direct load before the follow-up is picked.
     */
    override fun onResult(entity: LotteryInfoResult) {
        cashPopup?.dismiss()
        mPresenter.loadTotalEarn()
        BusinessConfig.videoRedNumber = 0
        EventBus.getDefault().post(EventMessage("refresh_user_info"))
        mPresenter.loadUserInfo()
        // Confirming the WeChat case needs a WeChat login first. The login type passed on decides
        // in checkVideoCountAndWithdraw whether the video-count gate applies; only type 0 is
        // gated.
        if (entity.isWechat) {
            val map = HashMap<String, String>()
            map["lottery_win"] = "0"
            map["money"] = entity.amount.toString()
            UmengEventTracker.trackEvent("popup", map)
            activity?.let {
                LuckyCashPopup(it, entity.amount, object : ConfirmCallback {
                    override fun onCancel() = showHalfSizeAd(false)
                    override fun onConfirm() = ensureWechatLogin { type ->
                        checkVideoCountAndWithdraw(type, entity.amount, 0)
                    }
                })
            }?.showPopup()
        } else {
            // Otherwise the amount is shown, and both buttons return to the cash popup.
            showObtainCashPopup(entity.amount)
        }
    }

    /**
     * 初始化热门游戏列表
     */
    private fun initHotGames() {
        // Builds a two-column grid from the cloud-config hot game list.
        val hotGameList = CloudConfig.getHotGameList()
        val listView = mRootView.findViewById<RecyclerView>(R.id.list_hot_game)
        listView.layoutManager = GridLayoutManager(context, 2)
        val adapter = HotGameAdapter(hotGameList)
        listView.adapter = adapter
        adapter.setOnItemClickListener { adapter_, _, position ->
            val item = adapter_.getItem(position)
            if (item is HomeGameConfig.Config) {
                // Entries without a target ignore taps.
                val target = item.target ?: return@setOnItemClickListener
                // Answer, idiom and shake open as a host tab when the matching tab flag is "1",
                // and otherwise as a standalone page. red_rain and red_group always open
                // standalone, and any other target string opens in CommonWebActivity.
                when (target) {
                    "text_answer" -> if (CloudConfig.getHomeTabConfig()?.config?.tab_answer == "1") {
                        taskCallback?.switchTab(target)
                    } else {
                        context?.let { ActivityNavigator.openFragment(it, target) }
                    }
                    "idiom" -> if (CloudConfig.getHomeTabConfig()?.config?.tab_idiom == "1") {
                        taskCallback?.switchTab(target)
                    } else {
                        context?.let { ActivityNavigator.openFragment(it, target) }
                    }
                    "red_shake" -> if (CloudConfig.getHomeTabConfig()?.config?.tab_shake == "1") {
                        taskCallback?.switchTab(target)
                    } else {
                        context?.let { ActivityNavigator.openFragment(it, target) }
                    }
                    "red_rain", "red_group" -> context?.let { ActivityNavigator.openFragment(it, target) }
                    else -> context?.let { CommonWebActivity.start(it, target) }
                }
            }
        }
    }

    /**
     * 设置充电状态
     */
    private fun setChargingState(isCharging: Boolean) {
        // The flag is stored even when hidden, but the animation is touched only while visible and
        // in the foreground.
        this.isCharging = isCharging
        if (!isHidden && App.app.isAppInForeground()) {
            val animView = mRootView.findViewById<LottieAnimationView>(R.id.anim_battery)
            if (isCharging) {
                animView.resumeAnimation()
            } else {
                animView.pauseAnimation()
                // The paused animation rests at a frame set by the level. A level of 50 gives 50 /
                // 100 * 0.82 = 0.41; while batteryLevel is still -1 the value is -0.0082.
                animView.progress = batteryLevel.toFloat() / 100 * 0.82f
            }
        }
    }

    /**
     * 初始化首页弹窗
     */
    private fun initHomePopups() {
        // Fills up to four fixed slots in order, one per config. Views for configs past the fourth
        // are inflated but never attached.
        val popupList = CloudConfig.getHomePopupList()
        val groupList = arrayListOf(R.id.home_pop_1, R.id.home_pop_2, R.id.home_pop_3, R.id.home_pop_4)
        for (config in popupList) {
            val floatView = LayoutInflater.from(context).inflate(R.layout.item_home_float_popup, null)
            // The coin number comes from randomInt(10, 99) on each build and is not taken from the
            // config.
            floatView.findViewById<TextView>(R.id.tv_coin_count).text = randomInt(10, 99).toString()
            floatView.findViewById<TextView>(R.id.tv_coin_desc).text = config.name
            if (groupList.isNotEmpty()) {
                // removeAt(0) consumes a slot, so each config lands in a different one.
                val groupView = mRootView.findViewById<ViewGroup>(groupList.removeAt(0))
                groupView.addView(floatView)
                startCoinAnimation(groupView)
                groupView.setOnClickListener {
                    UmengEventTracker.trackKeyEvent("page", "main_click_pop")
                    val target = config.target ?: return@setOnClickListener
                    // Known game targets open as standalone pages, cash_video plays a rewarded ad,
                    // and anything else opens in CommonWebActivity.
                    when (target) {
                        "text_answer", "red_rain", "idiom", "red_group", "red_shake" ->
                            context?.let { ActivityNavigator.openFragment(it, target) }
                        "cash_video" -> {
                            showVideoRewardAd()
                            UmengEventTracker.trackKeyEvent("page", "main_click_pop")
                        }
                        else -> context?.let { CommonWebActivity.start(it, target) }
                    }
                }
            }
        }
    }

    /**
     * A reward is claimed as timer_task only when ok is true, and that claim leads on to
     * loadWithdrawGame. Closing falls through to the progress red popup.
     */
    private fun showVideoStepPopup() {
        activity?.let {
            VideoStepPopup(it, object : VideoStepPopup.VideoStepCallback {
                override fun onRewarded(aid: String, money: Double, rid: String?, ok: Boolean) {
                    if (ok) mPresenter.obtainCash("timer_task", money.toFloat(), aid, rid)
                }

                override fun onClose() {
                    showProgressRedPopup()
                }
            })
        }?.showPopup()
    }

    /**
     * Shows an ad-gated withdraw step. onReward runs only after the ad reward, with 0 first, and
     * gets the ad ids so the passed handler can carry out the withdrawal.
     */
    private fun showWithdrawalLoadPopup(
        money: Double,
        isWechat: Boolean,
        onReward: (Int, String, Double, String?) -> Unit
    ) {
        activity?.let {
            WithdrawalLoadPopup(it, isWechat, money, object : WithdrawalLoadPopup.RewardCallback {
                override fun onRewarded(aid: String, reward: Double, rid: String?) {
                    // Shows the success loading popup with the withdraw amount, not the ad reward.
                    withdrawSucLoadingPopup?.showPopup()
                    withdrawSucLoadingPopup?.update(money, isWechat)
                    UserConfig.newUserRewardMoney = ""
                    // Both counters go up, and the claim uses no_popup_video_red_task, which
                    // onObtainCashSuccess ignores, so this step adds no popup of its own.
                    UserConfig.seeRewardNumber = UserConfig.seeRewardNumber + 1
                    BusinessConfig.videoRedNumber = BusinessConfig.videoRedNumber + 1
                    mPresenter.obtainCash("no_popup_video_red_task", reward.toFloat(), aid, rid)
                    onReward(0, aid, reward, rid)
                }

                // A failed ad shows a toast through onError, and nothing is withdrawn.
                override fun onFailed() {
                    onError(-1, "提现失败")
                }
            })
        }?.showPopup()
    }

    /**
     * Routes by the task string given to obtainCash. timer_task pulls the withdraw game,
     * float_coin_task asks a question, new_user_task opens the WeChat cash step and video_red_task
     * offers a doubling. Doubled and silent tasks end here, and an unknown string does nothing.
     */
    override fun onObtainCashSuccess(pid: String, sid: Int, data: ObtainCashResp) {
        when (pid) {
            "timer_task" -> loadWithdrawGame()
            "float_coin_task" -> showQuestionPopup(data)
            "new_user_task" -> showWechatCashPopup(data)
            "video_red_task" -> showObtainCashPopupForTask(pid, data, "242003", "cash_red_reward_ad")
            "no_popup_video_red_task", "timer_task_double", "video_red_task_double", "all_double_red_task", "tomorrow_five_task" -> {}
        }
    }

    /**
     * Moves the slot 80 px down and back every 5,000 ms, repeating without end.
     */
    private fun startCoinAnimation(view: View) {
        val animator = ObjectAnimator.ofFloat(view, "translationY", 0f, 80f, 0f)
        animator.apply {
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = 5000
            start()
        }
    }

    /**
     * 更新电池电量显示
     */
    private fun updateBattery(batteryLevel: Int) {
        // Nothing is stored while hidden or in the background, so the next visible reading is
        // compared with the older value.
        if (!isHidden && App.app.isAppInForeground()) {
            // Skips equal readings, since ACTION_BATTERY_CHANGED also arrives for changes other
            // than the level.
            if (batteryLevel == this.batteryLevel) return
            this.batteryLevel = batteryLevel
            mRootView.findViewById<TextView>(R.id.tv_battery_power).text = batteryLevel.toString()
        }
    }

    private fun onWithdrawSuccess(msg: String, amount: Double) {
        if (WechatLoginUtil.getInstance().isLoggedIn) {
            ToastHelper.normal(App.context, "恭喜您，提现成功").show()
            return
        }
        checkVideoCountAndWithdraw(2, amount, 0)
    }

    /**
     * Type 0 shows the success popup in its lucky-money form. Either button continues to the
     * progress red popup.
     */
    private fun showWithdrawSuccessPopup(type: Int, money: Double) {
        val showAsLuckyMoney = type == 0
        activity?.let {
            WithdrawalSucPopup(it, money, showAsLuckyMoney, object : ConfirmCallback {
                override fun onCancel() { showProgressRedPopup() }
                override fun onConfirm() { showProgressRedPopup() }
            })
        }?.showPopup()
    }

    /**
     * Same claim as the ad fallback in startLottery: a video_red_task success leads to the
     * doubling popup.
     */
    private fun showVideoRewardAdForLottery() = showRewardAd("242003", "cash_red_reward_ad") { _, aid, money, rid ->
        mPresenter.obtainCash("video_red_task", money.toFloat(), aid, rid)
    }

    /**
     * Both scales run 1 → 0.9 → 1.1 → 1 over the set-wide 650 ms and repeat without end, so the
     * view pulses.
     */
    fun startPulseAnimation(view: View) {
        val animatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1.1f, 1f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleX.interpolator = LinearInterpolator()
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1.1f, 1f)
        scaleY.repeatCount = ValueAnimator.INFINITE
        scaleY.interpolator = LinearInterpolator()
        // Duration is set on the set, which applies it to both child animators.
        animatorSet.duration = 650
        animatorSet.play(scaleX)?.with(scaleY)
        animatorSet.start()
    }

    /**
     * Compares rewarded videos watched with the number required. With sortOrder 5 and
     * videoRedNumber 5 it opens the lottery, if data is loaded and the network is up. With
     * videoRedNumber 3 it plays another rewarded ad instead. A sortOrder of 0 always passes this
     * check.
     */
    private fun startLottery() {
        if (SettingsStore.sortOrder <= BusinessConfig.videoRedNumber) {
            if (gameViewBean != null && NetworkUtils.isConnected()) {
                if (lotteryPopup?.isShow() == true) return
                lotteryPopup = activity?.let {
                    LotteryPopup(it, gameViewBean, "3bafaba8-31b9-465d-8fa8-9164b4ac14ed", this)
                }
                lotteryPopup?.showPopup()
                cashPopup?.dismiss()
                return
            }
            // Missing data or no network gives a toast and reloads the game view, so a later tap
            // can work.
            ToastHelper.normal(App.context, "没有抽奖数据，无法抽奖").show()
            mPresenter.loadGameView()
            return
        }
        showRewardAd("242003", "cash_red_reward_ad") { _, aid, money, rid ->
            mPresenter.obtainCash("video_red_task", money.toFloat(), aid, rid)
        }
    }

    /**
     * When already logged in, the callback gets type 0 at once; otherwise WechatLoginListener
     * holds the callback.
     */
    private fun ensureWechatLogin(callback: (Int) -> Unit) {
        if (!WechatLoginUtil.getInstance().isLoggedIn) {
            // A failed login only shows a toast. The callback is not called.
            WechatLoginUtil.getInstance().login(WechatLoginListener(callback))
            return
        }
        callback(0)
    }

    /**
     * Waits one second off the main thread, then shows the new-user popup on the main thread. The
     * popup code uses activity?.let, so it builds nothing once the activity is gone.
     */
    private fun launchDelayedTask() {
        GlobalScope.launch(Dispatchers.IO) {
            delay(1000)
            withContext(Dispatchers.Main) {
                showNewUserRedPopup()
            }
        }
    }

    /**
     * Eligible means choice data is present, sortOrder is nonzero and videoRedNumber has reached
     * it; sortOrder 5 with videoRedNumber 6 qualifies. The lottery popup is opened as a side
     * effect only when no full-screen popup is open, yet the result is true either way.
     */
    private fun checkLotteryEligible(): Boolean {
        val bean = gameViewBean
        var eligible = false
        if (bean != null && bean.choice != null) {
            if (SettingsStore.sortOrder != 0 && BusinessConfig.videoRedNumber >= SettingsStore.sortOrder) {
                eligible = true
                if (BaseFullPopup.popupCount == 0) {
                    // An open lottery popup still counts as eligible.
                    if (lotteryPopup?.isShow() == true) return eligible
                    lotteryPopup = activity?.let {
                        LotteryPopup(it, gameViewBean, "3bafaba8-31b9-465d-8fa8-9164b4ac14ed", this)
                    }
                    lotteryPopup?.showPopup()
                    cashPopup?.dismiss()
                }
            }
        }
        return eligible
    }

    /**
     * false and the empty ids build the plain variant. Both exits reopen the cash popup, and
     * onRewardGranted does nothing here.
     */
    private fun showObtainCashPopup(money: Double) {
        activity?.let {
            ObtainCashPopup(it, money, false, "", "", object : ObtainCashPopup.ObtainCashListener {
                override fun onClose() = showCashPopup()
                override fun onConfirm() = showCashPopup()
                override fun onRewardGranted(aid: String, money: Double, rid: String?) {}
            })
        }?.showPopup()
    }

    /**
     * Any nonzero fiveRedMode replaces the popup with the half-size ad.
     */
    internal fun showFiveRedPopup() {
        if (SwitchConfig.fiveRedMode != 0) {
            showHalfSizeAd(false)
            return
        }
        activity?.let {
            FiveRedPopup(it, object : ConfirmCallback {
                override fun onCancel() = showHalfSizeAd(false)
                // Confirming plays a rewarded ad and hands the result to FivePopupLauncher;
                // cancelling shows the half-size ad.
                override fun onConfirm() = showRewardAd("242003", "five_red_reward_ad", FivePopupLauncher(this@MainFragment))
            })
        }?.showPopup()
    }

    private fun showRewardAd(pid: String, task: String, cb: (Int, String, Double, String?) -> Unit) {
        activity?.let {
            // RewardedAdCallback counts the video and passes a fixed leading 0, which callers ignore.
            LoadRewardedPopup(it, pid, task, RewardedAdCallback(cb, this))
        }?.showPopup()
    }

    /**
     * The fast-withdraw row is hidden whatever the list holds. The call then refreshes
     * needVideoCount from the withdraw limit.
     */
    override fun onFastWithdrawList(type: Int, fast: List<FastWithdrawBean>) {
        ll_fast_withdraw.visibility = View.GONE
        ApiClient.loadWithdrawLimit { limit ->
            needVideoCount = limit
        }
    }

    /**
     * Shows msg as a toast; code is not used.
     */
    fun onError(code: Int, msg: String) {
        ToastHelper.normal(App.context, msg).show()
    }

    /**
     * With showNext true, the progress red popup follows once the ad closes; the WeChat cash
     * confirm is the one caller passing true.
     */
    internal fun showHalfSizeAd(showNext: Boolean) {
        val halfSizeOptions = AdRequest.Builder(activity).setScene("half_size_ad").build()
        activity?.let {
            AdLoader(it).showAd("240005", halfSizeOptions, object : AdLoader.Callback {
                override fun onAdClosed() {
                    if (showNext) showProgressRedPopup()
                }
            })
        }
    }

    /**
     * A right answer claims float_coin_task again with no amount and a trailing 1, then shows
     * twice fk_cash, so 0.3 is shown as 0.6. Refusing or closing shows the half-size ad.
     */
    private fun showQuestionPopup(data: ObtainCashResp) {
        activity?.let {
            QuestionAskPopup(it, data.fk_cash, object : QuestionAskPopup.Callback2 {
                override fun onRightAnswer() {
                    mPresenter.obtainCash("float_coin_task", null, null, null, 1)
                    UmengEventTracker.trackKeyEvent("popup", "answer_red_get_show")
                    showObtainCashPopup(data.fk_cash * 2)
                }

                override fun onRefuse() = showHalfSizeAd(false)
                override fun onClose() = showHalfSizeAd(false)
            })
        }?.showPopup()
    }

    /**
     * Maps server codes to a message and button label. The starting message survives only for
     * 40029 and 40030, which also clear both stored account ids, while 20025 clears only the
     * Alipay id. Unknown codes, -1 included, get the else message. The withdraw list and total
     * earnings reload whatever the code.
     */
    override fun onTipError(code: Int, subCode: Int) {
        withdrawSucLoadingPopup?.dismiss()
        var msg = "您的微信登录已经失效，你可在提现页面再次提现"
        when (code) {
            8001 -> msg = "由于微信和支付宝最低提现额度不能低于0.3元和0.1元，抽中现金已存放在您的账号"
            20006 -> msg = "没有对应提现金币的提现配置"
            20007 -> msg = "已达到当日提现次数上限"
            20008 -> msg = "需要重新登录"
            20011, 20013 -> msg = "恭喜提现成功,预计1-3个工作日可到账"
            20020 -> msg = "已经发起过提现或金额与服务器保存的金额不一致"
            20025 -> {
                UserConfig.zfbUserId = ""
                msg = "您的支付宝登录已经失效，你可在提现页面再次提现"
            }
            40004 -> msg = "收款账号不存在或姓名有误，建议核实账号和姓名是否准确"
            40029, 40030 -> {
                UserConfig.wechatOpenId = ""
                UserConfig.zfbUserId = ""
            }
            else -> msg = "非常抱歉，出现了一点小问题，请稍后再试"
        }
        // Button label is picked separately from the message, with 8001 and 20007, 20011, 20013
        // getting their own labels.
        val btnText = when (code) {
            8001 -> "立即查看"
            20007, 20011, 20013 -> "继续赚钱"
            else -> "我知道了"
        }
        activity?.let {
            // The button leads on for 8001 (the cash popup, where the kept money can be seen) and
            // for 20007, 20011 and 20013 (the progress red packet).
            ErrorPopup(it, msg, ErrorCodeCallback(code, this), btnText)
        }?.showPopup()
        mPresenter.loadFastWithdrawList()
        mPresenter.loadTotalEarn()
    }

    /**
     * time 0 maps to withdraw type 5 and anything else to 1. With a stored Alipay user id the
     * withdraw starts at once; otherwise it starts after an Alipay login, and a failed login only
     * shows a toast.
     */
    private fun withdrawToAlipay(time: Int, amount: Double, rid: Int) {
        val withdrawType = if (time == 0) 5 else 1
        if (AlipayLoginUtil.hasAlipayUserId()) {
            startAlipayWithdraw(amount, withdrawType)
        } else {
            activity?.let {
                AlipayLoginUtil(object : AlipayLoginUtil.AuthCallback {
                    override fun onFailed() {
                        ToastHelper.normal(App.context, "支付宝登陆失败,请重试").show()
                    }

                    override fun onSuccess() {
                        startAlipayWithdraw(amount, withdrawType)
                    }
                }).login(it)
            }
        }
    }

    /**
     * index is the sign-in act_type, used as a 1-based position: act_type 3 reads list[2]. Act
     * types must therefore run 1, 2, 3 in list order, or a different entry is claimed or the index
     * falls outside the list.
     */
    private fun requestSignInCash(
        index: Int,
        list: List<SignActivityBean>,
        money: Double,
        aid: String,
        rid: String?,
        signInList: ArrayList<SignInBean>
    ) {
        val position = index - 1
        val req = ObtainCashReq(
            UserConfig.wechatOpenId, list[position].act_type, list[position].act_id, money.toFloat(),
            aid, rid, 0, 1
        )
        // The handler stores the sign day and shows the sign-in success popup.
        val onSigned = SignInRewardHandler(list, index, this, signInList)
        // The refresh message is posted for every reply, success or failure, before the handler
        // runs.
        ApiClient.obtainCash(req) { code, resp ->
            EventBus.getDefault().post(EventMessage("refresh_user_info"))
            onSigned(code, resp)
        }
    }

    /**
     * remain = needVideoCount - seeRewardNumber. With needVideoCount 3 and seeRewardNumber 1, a
     * type 0 request first shows the video-count popup for the 2 missing videos and moves on only
     * from onComplete. Other types, or a remain of 0 or less, go straight to the withdraw type
     * choice.
     */
    private fun checkVideoCountAndWithdraw(type: Int, money: Double, rid: Int) {
        val remain = needVideoCount - UserConfig.seeRewardNumber
        if (type == 0 && remain > 0) {
            activity?.let {
                VideoCountPopup(it, needVideoCount, UserConfig.seeRewardNumber, object : VideoCountPopup.VideoCountCallback {
                    override fun onRewarded(aid: String, reward: Double, adRid: String?) {
                        // Each video watched inside the popup counts toward both counters and is
                        // claimed silently.
                        UserConfig.seeRewardNumber = UserConfig.seeRewardNumber + 1
                        BusinessConfig.videoRedNumber = BusinessConfig.videoRedNumber + 1
                        mPresenter.obtainCash("no_popup_video_red_task", reward.toFloat(), aid, adRid)
                    }

                    override fun onClose() = showHalfSizeAd(false)

                    override fun onComplete() {
                        TrackUtil.sendTrackEvent("complete_needvideos")
                        showWithdrawTypePopup(type, money, rid)
                    }
                })
            }?.showPopup()
        } else {
            showWithdrawTypePopup(type, money, rid)
        }
    }

    /**
     * The popup is built on each call but shown only while the new-user flag is set. The flag is
     * cleared right after, so it appears once.
     */
    private fun showWechatCashPopup(data: ObtainCashResp) {
        TrackUtil.sendTrackEvent("new_red_get")
        val popup = activity?.let {
            WechatCashPopup(it, data.fk_cash, object : app.shake.callback.WithdrawCallback {
                override fun onSubmit(aid: String, money: Double, rid: String?) {
                    UserConfig.seeRewardNumber = UserConfig.seeRewardNumber + 1
                    BusinessConfig.videoRedNumber = BusinessConfig.videoRedNumber + 1
                    // If this doubling claim fails, onObtainCashError reloads the user info.
                    mPresenter.obtainCash("new_user_task_double", money.toFloat(), aid, rid, 1)
                    // Stores the new-user lucky money as pending cash before the later pid 0 path.
                    ApiClient.loadNewUserLuckyMoney(ZfbFishAmountAction)
                    // Preloads a rewarded ad with the same pid the later reward steps use.
                    activity?.let { act ->
                        AdLoader(act).preloadAd("242003", AdRequest.Builder(act).build())
                    }
                }

                override fun onCancel() {
                    // Cancelling continues to the progress red popup, while confirming goes
                    // through the half-size ad first.
                    showProgressRedPopup()
                }

                override fun onConfirm() {
                    showHalfSizeAd(true)
                }
            })
        }
        if (BusinessConfig.isShowNewUser()) {
            popup?.showPopup()
            BusinessConfig.setShowNewUser(false)
        }
    }

    /**
     * A finished withdrawal refreshes lists and earnings, clears pending new-user money, hides the
     * fast row and swaps the loading popup for the success popup.
     */
    override fun onRewardAmount(code: Int, type: Int, msg: String, money: Double) {
        mPresenter.loadFastWithdrawList()
        mPresenter.loadTotalEarn()
        UserConfig.newUserRewardMoney = ""
        ll_fast_withdraw.visibility = View.GONE
        withdrawSucLoadingPopup?.dismiss()
        showWithdrawSuccessPopup(type, money)
    }

    /**
     * Amounts under 0.1, such as 0.05, stop here with the 8001 message instead of a withdrawal.
     * Otherwise a pick of "alipay" goes to Alipay and any other value to WeChat.
     */
    private fun showWithdrawTypePopup(pid: Int, money: Double, rid: Int) {
        if (money < 0.1) {
            onTipError(8001)
            return
        }
        activity?.let {
            WithdrawalTypePopup(it, money, object : WithdrawalTypePopup.Callback {
                override fun onTypeSelected(type: String) {
                    if (type == "alipay") withdrawToAlipay(pid, money, rid) else withdrawToWechat(pid, money, rid)
                }

                override fun onCancel() = showHalfSizeAd(false)
            })
        }?.showPopup()
    }

    /**
     * Closing the lottery popup leads to the half-size ad.
     */
    override fun onClose2() {
        showHalfSizeAd(false)
    }

    /**
     * Gives way to the lottery: when checkLotteryEligible is true it returns without a progress
     * popup. That holds even when the lottery popup itself was not shown because another
     * full-screen popup was open.
     */
    fun showProgressRedPopup() {
        val bean = gameViewBean
        if (bean != null && bean.choice != null && checkLotteryEligible()) {
            return
        }
        activity?.let {
            ProgressRedPopup(it, BusinessConfig.videoRedNumber, object : ProgressRedPopup.ProgressRedListener {
                override fun onRewardGranted(aid: String, money: Double, rid: String?) {
                    UserConfig.seeRewardNumber = UserConfig.seeRewardNumber + 1
                    // A granted reward raises both counters, refreshes the header through the
                    // message and claims as video_red_task, which leads on to the doubling popup.
                    BusinessConfig.videoRedNumber = BusinessConfig.videoRedNumber + 1
                    EventBus.getDefault().post(EventMessage("refresh_user_info"))
                    mPresenter.obtainCash("video_red_task", money.toFloat(), aid, rid)
                }

                // Closing continues the chain to the sign-in popup, marked as not started from the
                // button.
                override fun onClose() {
                    showSignInPopup(MainActivity.signActivities, false)
                }
            })
        }?.showPopup()
    }

    /**
     * Returns true only on the first call made while in front, after which playback has started or
     * the icon is set to closed. onResume takes false to mean resume the existing player instead.
     */
    private fun resumeBgm(): Boolean {
        if (isInBack) return false
        if (bgmStarted) return false
        bgmStarted = true
        if (AppConfig.isHomeBgmOpen) {
            BgmPlayer.getInstance(App.context).play("voice/bgm_home_walk.mp3", true)
            iv_home_music.setImageResource(R.mipmap.icon_music_open)
        } else {
            iv_home_music.setImageResource(R.mipmap.icon_music_close)
        }
        return true
    }

    private fun showNewUserRedPopup() {
        // Runs only for a nonzero newUserRedMode, which also clears the guide flag and preloads an
        // ad. Confirming claims new_user_task, whose success opens the WeChat cash popup.
        if (SwitchConfig.newUserRedMode != 0) {
            BusinessConfig.setGuideNewUser(false)
            activity?.let {
                AdLoader(it).preloadAd("242004", AdRequest.Builder(it).build())
            }
            activity?.let {
                NewUserRedPopup(it, object : ConfirmCallback {
                    override fun onCancel() = showProgressRedPopup()
                    override fun onConfirm() = mPresenter.obtainCash("new_user_task", null, null, null)
                })
            }?.showPopup()
        }
    }

    /**
     * The argument is not used; the presenter gets this fragment as its callback and the current
     * activity.
     */
    override fun createPresenter(q: ResultKt?) = WithdrawPresenter(this, activity)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeTabHost) {
            taskCallback = context
        }
    }

    /**
     * Several buttons share a target: both cash views open the cash popup, and lottery and
     * video-step taps log the same event.
     */
    override fun onClick(v: View?) {
        when (v) {
            ll_home_cash -> {
                showCashPopup()
            }
            tv_home_sign_in -> {
                showSignInPopup(MainActivity.signActivities, true)
            }
            iv_home_music -> {
                // 背景音乐按钮
                AppConfig.isHomeBgmOpen = !AppConfig.isHomeBgmOpen
                if (AppConfig.isHomeBgmOpen) {
                    (v as ImageView).setImageResource(R.mipmap.icon_music_open)
                    BgmPlayer.getInstance(App.context).play("voice/bgm_home_walk.mp3", true)
                } else {
                    (v as ImageView).setImageResource(R.mipmap.icon_music_close)
                    BgmPlayer.getInstance(App.context).stop()
                }
            }
            btn_home_center_task -> {
                showVideoRewardAdForLottery()
                UmengEventTracker.trackKeyEvent("page", "main_click_btn")
            }
            tv_home_cash -> {
                showCashPopup()
            }
            tv_home_lottery -> {
                startLottery()
                UmengEventTracker.trackKeyEvent("page", "main_click_task")
            }
            tv_home_video_step -> {
                showVideoStepPopup()
                UmengEventTracker.trackKeyEvent("page", "main_click_task")
            }
        }
    }

    /**
     * EventBus and the timer are stopped before super so no message or tick reaches views being
     * torn down. The receiver registered on the activity is removed afterwards.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
        super.onDestroyView()
        activity?.unregisterReceiver(batteryReceiver)
    }

    /**
     * Runs on the main thread. Each tag check is separate, so one message can match several.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(msg: EventMessage) {
        // show_red is acted on only on tab 0, and only after a 2,000 ms wait.
        if (msg.matchesTag("show_red") && MainActivity.currentPageIndex == 0) {
            GlobalScope.launch(Dispatchers.IO) {
                delay(2000)
                withContext(Dispatchers.Main) {
                    showProgressRedPopup()
                }
            }
        }
        if (msg.matchesTag("cash_popup_show")) {
            showCashPopup()
        }

        if (msg.matchesTag("refresh_total_earn")) {
            mPresenter.loadTotalEarn()
        }

        // Redraws progress as videoRedNumber/sortOrder, such as 3/5, and switches the lottery
        // button. Once videoRedNumber reaches sortOrder it shows the withdraw label with its
        // animation playing; otherwise it shows the to-complete label with the animation hidden.
        if (msg.matchesTag("refresh_user_info")) {
            EventBus.getDefault().post(EventMessage("refresh_notification"))
            tv_home_balance.text = "${UserConfig.userCashStr}元"
            tv_home_progress.text = "${BusinessConfig.videoRedNumber}/${SettingsStore.sortOrder}"
            pb_home_progress.max = SettingsStore.sortOrder
            pb_home_progress.progress = BusinessConfig.videoRedNumber
            tv_home_need_count.text = "${SettingsStore.sortOrder}次"
            if (SettingsStore.sortOrder <= BusinessConfig.videoRedNumber) {
                tv_home_lottery.text = "去提现"
                lottie_home_lottery.visibility = View.VISIBLE
                lottie_home_lottery.playAnimation()
            } else {
                tv_home_lottery.text = "去完成"
                lottie_home_lottery.visibility = View.GONE
                lottie_home_lottery.cancelAnimation()
            }
        }
    }

    /**
     * Clearing pageResumed stops the countdown timer from opening popups while paused.
     */
    override fun onPause() {
        super.onPause()
        BgmPlayer.getInstance(App.context).pause()
        pageResumed = false
    }

    /**
     * resumeBgm starts the music on the first resume; later resumes only resume an open player.
     */
    override fun onResume() {
        super.onResume()
        if (!resumeBgm() && AppConfig.isHomeBgmOpen) {
            BgmPlayer.getInstance(App.context).resume()
        }
        // Task info and total earnings reload on each resume, not just at creation.
        mPresenter.refreshTaskInfo()
        mPresenter.loadTotalEarn()
        pageResumed = true
    }

    /**
     * EventBus is registered first so messages from the loads started below reach onGetMessage.
     * The two loading popups are created last, so callbacks that arrive sooner find them null and
     * skip them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initBalanceViews()
        initPresenters()
        startCountdownTimer()
        launchDelayedTask()
        initHotGames()
        loadingPopup = XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asLoading()
        registerBatteryReceiver()
        withdrawSucLoadingPopup = activity?.let { WithdrawalSucLoadingPopup(it) }
    }

    private fun startAlipayWithdraw(amount: Double, withdrawType: Int) {
        // Passes false so the load popup uses its non-WeChat form; WithdrawLauncher gets the
        // amount and withdraw type to run after the ad reward.
        showWithdrawalLoadPopup(amount, false, WithdrawLauncher(amount, withdrawType, this))
    }

    /**
     * Sets the progress bar max from sortOrder but not its progress, which the refresh_user_info
     * handler fills in.
     */
    private fun initBalanceViews() {
        tv_home_balance.text = "${UserConfig.userCashStr}元"
        tv_home_progress.text = "${BusinessConfig.videoRedNumber}/${SettingsStore.sortOrder}"
        initHomePopups()
        tv_home_need_count.text = "${SettingsStore.sortOrder}次"
        pb_home_progress.max = SettingsStore.sortOrder
    }

    /**
     * Any failed claim rechecks the lottery, which may open it; only a failed new_user_task_double
     * also reloads user info.
     */
    override fun onObtainCashError(taskType: String, code: Int, data: ObtainCashResp) {
        if (taskType == "new_user_task_double") {
            mPresenter.loadUserInfo()
        }
        checkLotteryEligible()
    }

    /**
     * Offers to double a video_red_task reward with another ad. The doubled claim goes as
     * all_double_red_task, which onObtainCashSuccess ignores, and both exits return to the cash
     * popup.
     */
    private fun showObtainCashPopupForTask(task: String, data: ObtainCashResp, pid: String, rid: String) {
        var rewarded = false
        activity?.let {
            ObtainCashPopup(it, data.fk_cash, true, pid, rid, object : ObtainCashPopup.ObtainCashListener {
                override fun onRewardGranted(aid: String, money: Double, adRid: String?) {
                    rewarded = true
                    EventBus.getDefault().post(EventMessage("refresh_user_info"))
                    BusinessConfig.videoRedNumber = BusinessConfig.videoRedNumber + 1
                    UserConfig.seeRewardNumber = UserConfig.seeRewardNumber + 1
                    mPresenter.obtainCash("all_double_red_task", money.toFloat(), aid, adRid, 1)
                }

                override fun onClose() = showCashPopup()
                override fun onConfirm() = showCashPopup()
            })
        }?.showPopup()
    }

    /**
     * currentSignInType ends as the act_type of the last bean with can_sign; beans of types 1, 2
     * and 3 with only 2 signable give 2.
     */
    private fun showSignInPopup(list: List<SignActivityBean>, alreadySignedIn: Boolean) {
        val signInList = ArrayList<SignInBean>()
        // 可以签到的步骤类型
        var currentSignInType = -1
        list.forEachIndexed { _, bean ->
            signInList.add(SignInBean(bean.act_type, bean.fk_cash_max))
            if (bean.can_sign) currentSignInType = bean.act_type
        }
        var signInType = currentSignInType
        val signInEnded = signInType == -1
        // With nothing to sign, the popup points at the stored sign day so the finished state
        // can still be shown.
        if (signInType == -1) signInType = BusinessConfig.getSignDayNumber()
        // Reached from the progress red chain with nothing to sign, the sign-in popup is skipped
        // for the five red popup; from the button it still opens in its finished state.
        if (!alreadySignedIn && signInEnded) {
            showFiveRedPopup()
            return
        }
        activity?.let {
            SignInPopup(it, signInList, signInType, signInEnded, object : SignInPopup.Callback2 {
                override fun onRewardEarned(aid: String, money: Double, rid: String?) {
                    UserConfig.seeRewardNumber = UserConfig.seeRewardNumber + 1
                    BusinessConfig.videoRedNumber = BusinessConfig.videoRedNumber + 1
                    // The reward counts toward both counters and is claimed for the signable step
                    // found above.
                    requestSignInCash(currentSignInType, list, money, aid, rid, signInList)
                }

                // Dismissing the sign-in popup continues the chain to the five red popup.
                override fun onDismiss() = showFiveRedPopup()
            })
        }?.showPopup()
    }

    /**
     * Withdraw results reach the user only as a toast of msg.
     */
    override fun onWithdrawResult(taskType: String, code: Int, msg: String) {
        onError(code, msg)
    }

    fun onLoadFinished() {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }
}
