/*
 * Shows a bottom popup for cashing out. onCreate builds a grid of withdrawal cards from
 * WithdrawPresenter data, preselects one, and stores the choice in selectedType, selectedCash and
 * selectedId; WithdrawItemClickListener overwrites these on each card tap. Those three fields
 * decide both the bottom button's look and what its click does: send the user to a task, to
 * watching an ad, or through requireLogin into withdraw, which passes the choice to
 * Callback2.onWithdrawRequested. The popup is registered with EventBus from onCreate to onDestroy,
 * and in that window "refresh_user_info" messages redraw the balance and video progress. Closing
 * the popup also loads a full-screen ad through showAd.
 */
package com.garmelio.jaguar.guar.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydato.condition.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.WithdrawBean
import com.garmelio.jaguar.guar.login.WechatLoginUtil
import com.cydato.condition.activity.SimpleWebActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView

import app.sdk.analytics.SettingsStore
import app.main.ui.page.answer.adapter.CashAdapter
import app.chatred.WithdrawPresenter
import app.event.EventMessage
import app.ads.format.AdCallbackHolder
import app.ads.format.FullScreenAd
import app.ads.loader.AdListener
import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest
import app.umeng.event.UmengEventTracker
import app.ad.segment.SoundPlayer
import app.config.PureModeConfig2
import app.config.UserConfig
import app.config.BusinessConfig

import com.chad.library.adapter.base.listener.OnItemClickListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 提现弹窗
 */
class CashPopup(
    val activity: Activity,
    private val callback: Callback2
) : BottomPopupView(activity) {

    /**
     * Actions carried out by the host; the popup only decides which one to call and when.
     */
    interface Callback2 {
        fun onWatchVideo()
        fun onWithdraw()
        fun onWatchAdForCash()
        fun onGoToTask()            // 去完成任务
        fun onRulesRequested()      // 请求规则说明
        fun onWithdrawRequested(type: Int, cash: Double, id: Int)  // 请求提现
        fun onNeedMoreCash()
        fun onClose()               // 关闭
    }

    /**
     * The three selection fields are first set while onCreate builds the card list, then only by
     * WithdrawItemClickListener; the bottom button click and withdraw read them.
     */
    private var selectedType = 0  // 0=普通提现卡片, 1=总红包提现卡片
    private var selectedCash = 0.0
    /**
     * Stays 0 for the placeholder card, and the total card never sets it; the button click treats
     * cash 0.0 together with id 0 as "nothing to withdraw, go to task".
     */
    private var selectedId = 0
    override fun getImplLayoutId(): Int {
        return R.layout.popup_cash
    }

    /**
     * Runs onResult(0) at once when already logged in, otherwise only after a successful login. On
     * failure it only shows a toast, so the caller's loading popup stays up until its delayed
     * dismiss. The Int passed is 0 on both paths.
     */
    private fun requireLogin(onResult: (Int) -> Unit) {
        val wechatLoginUtil = WechatLoginUtil.getInstance()
        if (!wechatLoginUtil.isLoggedIn) {
            wechatLoginUtil.login(object : WechatLoginUtil.Callback2 {
                override fun onSuccess() {
                    onResult(0)
                }

                override fun onFailure() {
                    app.toast.ToastHelper.makeText(App.context, "微信登陆失败,请重试").show()
                }
            })
        } else {
            onResult(0)
        }
    }

    /**
     * Built near the end of onCreate and null before that, which is why every use goes through ?.
     * calls.
     */
    private var loadingPopup: LoadingPopupView? = null

    // 创建AnimatorSet对象
    private val animatorSet = AnimatorSet()

    // 隐私政策是否已勾选
    private var privacyChecked = true  // 默认选中

    /**
     * Each axis scales 1 → 0.9 → 1.1 → 1 at a linear rate and repeats without end. The 500 ms
     * duration is set on the shared animatorSet, so it applies to both children and one pulse
     * lasts 500 ms. Only onDestroy's cancel stops it.
     */
    private fun startPulseAnimation(view: View) {
        // 创建ObjectAnimator对象并设置缩放动画
        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1.1f, 1f)
        animatorX.repeatCount = ObjectAnimator.INFINITE
        animatorX.interpolator = LinearInterpolator()

        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1.1f, 1f)
        animatorY.repeatCount = ObjectAnimator.INFINITE
        animatorY.interpolator = LinearInterpolator()

        // 设置AnimatorSet对象的属性
        animatorSet.duration = 500
        // play().with() starts both axes together so the view pulses evenly.
        animatorSet.play(animatorX)?.with(animatorY)

        // 启动动画
        animatorSet.start()
    }

    // 播放广告
    private fun showAd(isRetry: Boolean) {
        // With isRetry true this only preloads into the loader's cache and shows nothing;
        // otherwise it loads and shows the first returned ad when that ad is a FullScreenAd.
        val PLACEMENT = "half_size_ad"
        val placementId = "240005"

        val adRequest = AdRequest.Builder(activity)
            .setScene(PLACEMENT)
            .build()

        if (isRetry) {
            AdLoader(activity).preloadAd(placementId, adRequest)
        } else {
            AdLoader(activity).loadAd(placementId, adRequest, object : AdListener() {
                override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
                    // If the activity died while loading, the ads are put in the cache rather than
                    // shown on a destroyed activity.
                    if (activity.isDestroyed) {
                        AdLoader.cacheAds(placementId, ads)
                        return
                    }
                    val ad = ads[0]
                    if (ad is FullScreenAd) {
                        ad.show(activity)
                    }
                }

                override fun onAdError(code: Int, errorMsg: String) {

                }

                override fun onAdShown(ad: AdCallbackHolder) {
                    super.onAdShown(ad)
                    // Starts a preload for the same placement as soon as this ad is on screen.
                    AdLoader(activity).preloadAd(placementId, adRequest)
                }
            })
        }
    }

    // 提现
    private fun withdraw(selectType: Int) {
        // In pure mode only a success toast appears; no callback runs and neither popup is
        // dismissed here, so the loading popup ends through its 10 s delayDismiss.
        if (PureModeConfig2.isActive) {
            app.toast.ToastHelper.makeText(App.context, "恭喜您，提现成功").show()
            return
        }

        // Checked again because this runs after requireLogin. Example: selectedCash 0.3 with
        // userCashStr "0.25" gives a toast, the loading popup is dismissed and the cash popup
        // stays open.
        if (selectedCash > UserConfig.userCashStr.toDouble()) {
            app.toast.ToastHelper.makeText(App.context, "余额不足，继续xxxx").show()
            loadingPopup?.dismiss()
            return
        }

        callback.onWithdrawRequested(selectType, selectedCash, selectedId)

        loadingPopup?.dismiss()
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        UmengEventTracker.trackKeyEvent("page", "cashout_show")

        // Registration must happen before onGetMessage can receive anything; it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this)

        val tvCash: TextView = contentView.findViewById(R.id.tv_cash)
        val tvTitle: TextView = contentView.findViewById(R.id.tv_title)
        val ivRewardVideo: ImageView = contentView.findViewById(R.id.iv_reward_video)
        val ivCheckPrivacy: ImageView = contentView.findViewById(R.id.iv_check_privacy)
        val llCheckPrivacy: LinearLayout = contentView.findViewById(R.id.ll_check_privacy)
        val rvCash: RecyclerView = contentView.findViewById(R.id.rv_cash)
        val llCashWithdrawal: LinearLayout = contentView.findViewById(R.id.ll_cash_withdrawal)
        val ivClose: ImageView = contentView.findViewById(R.id.iv_close)
        val tvTableName: TextView = contentView.findViewById(R.id.tv_rules)
        val tvBtnName: TextView = contentView.findViewById(R.id.tv_btn_name)
        val tvCashWithdrawalTip: TextView = contentView.findViewById(R.id.tv_cash_withdrawal_tip)
        val progress: ProgressBar = contentView.findViewById(R.id.progress)
        val tvDesc: TextView = contentView.findViewById(R.id.tv_desc)
        val tvGoto: TextView = contentView.findViewById(R.id.tv_goto)
        val tvTerms: TextView = contentView.findViewById(R.id.tv_terms)
        val tvPrivacy: TextView = contentView.findViewById(R.id.tv_privacy)

        tvCash.text = UserConfig.userCashStr
        // sortOrder is the number of videos needed, and it is also the progress bar maximum
        // further down.
        tvTitle.text = "看" + SettingsStore.sortOrder + "个视频可立即提现"
        // Same coinCount == 0 test that adds the placeholder card below, so the icon and that card
        // appear together.
        if (SettingsStore.coinCount == 0) {
            ivRewardVideo.visibility = View.VISIBLE
        } else {
            ivRewardVideo.visibility = View.GONE
        }

        // 初始化隐私政策复选框
        if (privacyChecked) {
            ivCheckPrivacy.setBackgroundResource(R.drawable.ic_privacy_checked)
        } else {
            ivCheckPrivacy.setBackgroundResource(R.drawable.ic_privacy_normal)
        }

        // 隐私政策复选框点击
        llCheckPrivacy.setOnClickListener {
            privacyChecked = !privacyChecked
            if (privacyChecked) {
                ivCheckPrivacy.setBackgroundResource(R.drawable.ic_privacy_checked)
            } else {
                ivCheckPrivacy.setBackgroundResource(R.drawable.ic_privacy_normal)
            }
        }

        val list = arrayListOf<WithdrawBean>()
        if (SettingsStore.coinCount == 0) {
            // Placeholder card (type 0, id 0, cash 0.0, not selected) always takes position 0;
            // WithdrawItemClickListener's position == 0 check depends on this.
            list.add(WithdrawBean(0, 0, 0.0, false))
        }
        // An item with cash 0.3 becomes selected when hasAlipay() is false; otherwise only index 0
        // is selected. Both rules can apply, leaving two cards marked, and the fields keep the
        // last one set. Example: [1.0 id 5, 0.3 id 7] without hasAlipay gives both selected,
        // selectedCash 0.3, selectedId 7.
        WithdrawPresenter.fastWithdrawList?.forEachIndexed { index, item ->
            if (item.cash == 0.3 && !BusinessConfig.hasAlipay()) {
                selectedCash = 0.3
                selectedId = item.id
                list.add(
                    WithdrawBean(
                        0,
                        item.id,
                        item.cash ?: 0.0,
                        true
                    )
                )
            } else {
                if (index == 0) {
                    // A null cash selects 100.0 here, while the card built just below shows 0.0.
                    selectedCash = item.cash ?: 100.0
                    selectedId = item.id
                    list.add(
                        WithdrawBean(
                            0,
                            item.id,
                            item.cash ?: 0.0,
                            true
                        )
                    )
                } else {
                    list.add(
                        WithdrawBean(
                            0,
                            item.id,
                            item.cash ?: 0.0,
                            false
                        )
                    )
                }
            }
        }

        // 有总收入时显示总红包提现卡片
        if (WithdrawPresenter.getTotalEarn() > 0) {
            // 取消其他卡片的选中
            list.forEach { it.isselect = false }
            // 插入总红包卡片（type=1），默认选中
            selectedType = 1
            // When total earnings are positive, every earlier selection is cleared and a selected
            // type-1 card goes at index 1, after the first card, or is appended to an empty list.
            // Example: placeholder plus [1.0, 0.3] with total 2.5 gives [placeholder, 2.5, 1.0,
            // 0.3].
            if (list.size == 0) {
                list.add(
                    WithdrawBean(
                        1,
                        0,
                        WithdrawPresenter.getTotalEarn(),
                        true
                    )
                )
            } else {
                list.add(
                    1, WithdrawBean(
                        1,
                        0,
                        WithdrawPresenter.getTotalEarn(),
                        true
                    )
                )
            }
            // Only the cash is replaced; selectedId keeps whatever the loop above last set.
            selectedCash = WithdrawPresenter.getTotalEarn()
        }

        // Three-column grid. The listener gets this same list instance, changes its isselect flags
        // in place and then refreshes the adapter.
        val q = CashAdapter(list)
        rvCash.layoutManager = GridLayoutManager(context, 3)
        rvCash.adapter = q
        q.setOnItemClickListener(
            WithdrawItemClickListener(
                list,
                this@CashPopup,
                q,
                llCashWithdrawal,
                tvBtnName,
                tvCashWithdrawalTip,
                llCheckPrivacy
            )
        )

        // 关闭
        ivClose.setOnClickListener {
            // The host is told first, then the popup closes, and the ad is loaded on the activity,
            // which outlives the popup.
            callback.onClose()
            dismiss()
            showAd(false)
        }

        ivRewardVideo.setOnClickListener {
            UmengEventTracker.trackKeyEvent("page", "cashout_click_top_task")
            callback.onGoToTask()
        }

        // 规则说明
        tvTableName.setOnClickListener {
            callback.onRulesRequested()
        }

        // Initial button state. The branches are tested in order and the first match wins; a
        // type-0 card within balance other than 0.3 matches none and keeps the layout's default
        // look. Example: type 1, total 0.05, balance 1.0 reaches the last branch and shows "立即赚钱"
        // with the no_withdrawal sound.
        if (selectedCash == 0.0 && SettingsStore.coinCount == 0) {
            llCashWithdrawal.setBackgroundResource(R.drawable.bg_cash_bottom_btn_btn)
            tvBtnName.text = "看视频领5元"
            tvCashWithdrawalTip.visibility = View.GONE
            llCheckPrivacy.visibility = View.GONE
        } else if (selectedCash > UserConfig.userCashStr.toDouble()) {
            // 余额不足
            llCashWithdrawal.setBackgroundResource(R.drawable.bg_cash_bottom_btn_btn)
            tvBtnName.text = "立即赚钱"
            tvCashWithdrawalTip.visibility = View.VISIBLE
            llCheckPrivacy.visibility = View.GONE
        } else if (selectedCash == 0.3 && selectedType == 0) {
            llCashWithdrawal.setBackgroundResource(R.drawable.cash_withdrawal_bg)
            tvBtnName.text = "立即提现"
            tvCashWithdrawalTip.visibility = View.GONE
            llCheckPrivacy.visibility = View.VISIBLE
            SoundPlayer.getInstance().play(App.context, R.raw.can_withdrawal)
        } else if (selectedCash == WithdrawPresenter.getTotalEarn() && selectedType == 1) {
            // 总红包提现卡片
            if (selectedCash >= 0.1) {
                llCashWithdrawal.setBackgroundResource(R.drawable.cash_withdrawal_bg)
                tvBtnName.text = "立即提现"
                tvCashWithdrawalTip.visibility = View.GONE
                llCheckPrivacy.visibility = View.VISIBLE
            } else {
                llCashWithdrawal.setBackgroundResource(R.drawable.bg_cash_bottom_btn_btn)
                tvBtnName.text = "立即赚钱"
                tvCashWithdrawalTip.visibility = View.VISIBLE
                llCheckPrivacy.visibility = View.GONE
                SoundPlayer.getInstance().play(App.context, R.raw.no_withdrawal)
            }
        }
        // The pulse starts whichever branch above was taken.
        startPulseAnimation(llCashWithdrawal)

        // Same progress logic as onGetMessage, so keep the two in step. Example: sortOrder 5,
        // videoRedNumber 3 shows "3/5" and "去完成".
        progress.max = SettingsStore.sortOrder
        progress.progress = BusinessConfig.videoRedNumber
        tvDesc.text =
            "${BusinessConfig.videoRedNumber}/${SettingsStore.sortOrder}"
        if (SettingsStore.sortOrder <= BusinessConfig.videoRedNumber) {
            tvGoto.text = "去提现"
        } else {
            tvGoto.text = "去完成"
        }
        tvGoto.setOnClickListener {
            UmengEventTracker.trackKeyEvent("page", "cashout_click_bottom_task")
            if (SettingsStore.sortOrder == BusinessConfig.videoRedNumber) {
                callback.onWatchVideo()
            } else {
                callback.onWithdraw()
            }
        }

        // Both links open SimpleWebActivity with "url" and "title" extras read from string
        // resources.
        tvTerms.setOnClickListener {
            val intent = Intent(activity, SimpleWebActivity::class.java)
            intent.putExtra("url", activity.getString(R.string.url_term))
            intent.putExtra("title", activity.getString(R.string.user_term))
            activity.startActivity(intent)
        }

        tvPrivacy.setOnClickListener {
            val intent = Intent(activity, SimpleWebActivity::class.java)
            intent.putExtra("url", activity.getString(R.string.url_privacy))
            intent.putExtra("title", activity.getString(R.string.privacy_policy))
            activity.startActivity(intent)
        }

        // Back press and outside taps cannot close it; only dismiss calls or the 10 s delayDismiss
        // end it.
        loadingPopup =
            XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asLoading()

        llCashWithdrawal.setOnClickListener {
            if (!privacyChecked) {
                app.toast.ToastHelper.makeText(App.context, "请先同意用户协议和隐私政策").show()
                return@setOnClickListener
            }
            // The loading popup is built once per onCreate and reused for every click.
            loadingPopup?.show()?.delayDismiss(10000L)
            // onNeedMoreCash and the tracking below run on every click that passes the privacy
            // check, before the branch is chosen.
            callback.onNeedMoreCash()
            UmengEventTracker.trackKeyEvent(
                "page",
                "cashout_click_btn"
            )
            val dataMa = HashMap<String, String>()
            dataMa["lottery_click_cash"] = "0"
            // The chosen amount is sent as its Double string, e.g. "0.3".
            dataMa["money"] = selectedCash.toString()
            UmengEventTracker.trackEvent("popup", dataMa)

            // Tested in order: nothing selected goes to the task; over balance or under 0.1 goes
            // to watching an ad. Example: selectedCash 0.05 with balance 1.0 calls
            // onWatchAdForCash. Otherwise the loading popup stays up through login until withdraw
            // dismisses it.
            if (selectedCash == 0.0 && selectedId == 0) {
                callback.onGoToTask()
                loadingPopup?.dismiss()
            } else if (selectedCash > UserConfig.userCashStr.toDouble()) {
                callback.onWatchAdForCash()
                loadingPopup?.dismiss()
            } else if (selectedCash < 0.1) {
                callback.onWatchAdForCash()
                loadingPopup?.dismiss()
            } else {
                requireLogin {
                    withdraw(selectedType)
                }
            }
        }
    }

    /**
     * Cancelling stops the endless pulse; unregistering pairs with the register call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        animatorSet.cancel()
    }

    /**
     * Delivered on the main thread, so the views can be updated directly. Messages with other tags
     * are ignored, and the card list and button state are not recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(msg: EventMessage) {
        if (msg.matchesTag("refresh_user_info")) {
            val tvCash: TextView = contentView.findViewById(R.id.tv_cash)
            tvCash.text = UserConfig.userCashStr
            val progress: ProgressBar = contentView.findViewById(R.id.progress)
            progress.max = SettingsStore.sortOrder
            val progressBar: ProgressBar = contentView.findViewById(R.id.progress)
            progressBar.progress = BusinessConfig.videoRedNumber
            val tvDesc: TextView = contentView.findViewById(R.id.tv_desc)
            tvDesc.text =
                "${BusinessConfig.videoRedNumber}/${SettingsStore.sortOrder}"
            if (SettingsStore.sortOrder <= BusinessConfig.videoRedNumber) {
                val tvGoto: TextView = contentView.findViewById(R.id.tv_goto)
                tvGoto.text = "去提现"
            } else {
                val tvGoto: TextView = contentView.findViewById(R.id.tv_goto)
                tvGoto.text = "去完成"
            }
        }
    }

    /**
     * A nested class, not inner, yet Kotlin still lets it write CashPopup's private selection
     * fields through the popup reference it is given.
     */
    class WithdrawItemClickListener(
        private val list: ArrayList<WithdrawBean>,
        private val popup: CashPopup,
        private val cashAdapter: CashAdapter,
        private val llCashWithdrawal: LinearLayout,
        private val tvBtnName: TextView,
        private val tvTip: TextView,
        private val llCheckPrivacy: LinearLayout
    ) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Keeps a single selection: clear every flag, mark the tapped card, then copy its
            // cash, id and type into the popup.
            list.forEach { it.isselect = false }
            list[position].isselect = true
            popup.selectedCash = list[position].cash
            popup.selectedId = list[position].id
            popup.selectedType = list[position].type
            cashAdapter.notifyDataSetChanged()

            // Same branch order as in onCreate, except that the first test checks position 0,
            // which is the placeholder card when coinCount == 0, and here the 0.3 branch plays no
            // sound while the total-card branch does.
            if (position == 0 && SettingsStore.coinCount == 0) {
                llCashWithdrawal.setBackgroundResource(R.drawable.bg_cash_bottom_btn_btn)
                tvBtnName.text = "看视频领5元"
                tvTip.visibility = View.GONE
                llCheckPrivacy.visibility = View.GONE
            } else if (popup.selectedCash > UserConfig.userCashStr.toDouble()) {
                // 余额不足
                llCashWithdrawal.setBackgroundResource(R.drawable.bg_cash_bottom_btn_btn)
                tvBtnName.text = "立即赚钱"
                tvTip.visibility = View.VISIBLE
                llCheckPrivacy.visibility = View.GONE
            } else if (popup.selectedCash == 0.3 && popup.selectedType == 0) {
                llCashWithdrawal.setBackgroundResource(R.drawable.cash_withdrawal_bg)
                tvBtnName.text = "立即提现"
                tvTip.visibility = View.GONE
                llCheckPrivacy.visibility = View.VISIBLE
            } else if (popup.selectedCash == WithdrawPresenter.getTotalEarn() && popup.selectedType == 1) {
                if (popup.selectedCash >= 0.1) {
                    llCashWithdrawal.setBackgroundResource(R.drawable.cash_withdrawal_bg)
                    tvBtnName.text = "立即提现"
                    tvTip.visibility = View.GONE
                    llCheckPrivacy.visibility = View.VISIBLE
                    SoundPlayer.getInstance()
                        .play(App.context, R.raw.can_withdrawal)
                } else {
                    llCashWithdrawal.setBackgroundResource(R.drawable.bg_cash_bottom_btn_btn)
                    tvBtnName.text = "立即赚钱"
                    tvTip.visibility = View.VISIBLE
                    llCheckPrivacy.visibility = View.GONE
                    SoundPlayer.getInstance()
                        .play(App.context, R.raw.no_withdrawal)
                }
            }
        }

    }
}
