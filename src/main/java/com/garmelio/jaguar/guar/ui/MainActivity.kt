/*
 * Hosts the app's main screen: a ViewPager of tab fragments kept in step with a bottom TabLayout,
 * plus a splash-ad mini window, a tab-switch ad, an exit flow with a rewarded ad and a home-screen
 * widget refresh. initTabs builds one fragments list whose order fixes both page and tab indices,
 * and every later lookup (page changes, switchTab, EventBus "tab_change") goes through those
 * indices. The companion fields hold state that network callbacks fill for other code to read. The
 * activity is registered with EventBus and the home-key receiver in onCreate and unregistered in
 * onDestroy. Ad pacing for the tab switch relies on ResetConfig times and counts that only
 * loadTabSwitchAd writes.
 */
package com.garmelio.jaguar.guar.ui

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ads.loader.AdListener
import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest
import app.ads.format.AdCallbackHolder
import app.ads.format.FullScreenAd
import shared.app.lib.common.ad.splash.SplashMinWindowManager
import app.config.AppConfig
import app.config.PureModeConfig2
import app.config.ResetConfig
import app.config.UserConfig
import app.shake.callback.ConfirmCallback
import app.event.EventMessage
import app.sport.fragment.HealthyFragment
import app.sport.fragment.SportFragment
import app.sport.fragment.HomeFragment as StepFragment
import app.sport.fragment.MineFragment as UserFragment
import app.batter.detect.BatterFragment as BatteryStatusFragment
import app.batter.detect.BatteryDetectFragment as HealthCheckFragment
import app.batter.detect.SettingFragment as SettingsFragment
import app.shake.withdraw.ApiClient
import app.sdk.analytics.SettingsStore
import app.umeng.event.UmengEventTracker
import app.main.ui.page.home.HomeTabHost
import app.chatred.AnswerFragment
import app.chatred.IdiomFragment
import app.sport.fragment.MineFragment
import app.sport.fragment.MineFragment as ProfileFragment
import appkit.core.main.feature.util.ListenerHub
import app.main.ui.page.util.BgmPlayer
import app.toast.ViewUtils
import reward.account.tab.TaskTabFragment as CoinVenueFragment
import app.widget.RedPacketWidget
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.cydato.condition.R
import com.blankj.utilcode.util.NetworkUtils
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashMinWindowListener
import com.google.android.material.tabs.TabLayout
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.SignActivityBean
import com.garmelio.jaguar.guar.bean.config.CloudConfig
import com.garmelio.jaguar.guar.bean.request.ObtainCashReq
import com.garmelio.jaguar.guar.dialog.ExitPopup
import com.garmelio.jaguar.guar.dialog.LoadRewardedPopup
import com.garmelio.jaguar.guar.dialog.ObtainCashPopup
import com.garmelio.jaguar.guar.service.HomeReceiverUtil
import com.garmelio.jaguar.guar.ui.fragment.MainFragment
import com.garmelio.jaguar.guar.ui.fragment.ShakeFragment
import com.garmelio.jaguar.guar.widget.DesktopAppWidget
import kotlinx.android.synthetic.main.activity_main.*
import java.lang.ref.SoftReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.toast.ToastHelper

/**
 * Implements HomeTabHost through switchTab and HomeKeyListener through onHomeKeyPressed.
 */
class MainActivity : AppCompatActivity(), HomeTabHost, HomeReceiverUtil.HomeKeyListener {
    companion object {
        /**
         * Mirrors the selected page index so code outside the activity can read it; it is written
         * in onPageSelected.
         */
        var currentPageIndex: Int = 0
        /**
         * Empty until loadZfbCode gets a successful response.
         */
        var codeSignData: String = ""
        /**
         * Refilled by refreshSignActivities; it is shared, so its contents survive across activity
         * instances.
         */
        var signActivities = arrayListOf<SignActivityBean>()
        var lastTag: String = ""
    }

    private val TAG = "MainActivity"
    /**
     * -1 means no page has been selected yet, which lets onPageSelected skip the tab ad on the
     * first selection.
     */
    private var currentTab: Int = -1

    /**
     * Filled once by initTabs; the index of each fragment is also its page index and its tab
     * index.
     */
    private val fragments = arrayListOf<Fragment>()
    /**
     * Holds the last exit popup so a second back press while it is showing does nothing, and so
     * onStop can dismiss it.
     */
    private var exitPopup: ExitPopup? = null
    private var isPaused = true
    /**
     * True from the start of a tab-ad load until it is shown or fails, so onPopupCreated starts at
     * most one load at a time.
     */
    private var tabAdShowing = false
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private val homeReceiver = HomeReceiverUtil()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initTabs, which reads viewPager and tab_layout from it.
        setContentView(R.layout.activity_main)
        // Paired with unregister in onDestroy; until then onGetMessage receives events.
        EventBus.getDefault().register(this)
        UmengEventTracker.trackKeyEvent("home_page", "page_show")
        UmengEventTracker.trackKeyEvent("page", "mainpage")
        initTabs()
        loadZfbCode()
        // The first-start flag stays true only until the first launch reaches this point.
        if (AppConfig.isFirstStart) AppConfig.isFirstStart = false
        refreshSignActivities()
        initPlaceholder()
        ListenerHub.setPrimaryListener { }
        ListenerHub.setSecondaryListener { }
        showSplashAd()
        homeReceiver.register(this, this)
    }

    /**
     * The event is logged only while the app reports itself in the foreground.
     */
    override fun onHomeKeyPressed() {
        if (App.app.isAppInForeground()) {
            UmengEventTracker.trackEvent("ClickHome")
        }
    }

    /**
     * Asks SplashMinWindowManager to place its mini window over the decor view and content; it
     * returns null when there is nothing to show. The ad is read before the call, and the ad is
     * told when the shrink animation ends.
     */
    private fun createSplashView(): View? {
        val splashMinWindowManager = SplashMinWindowManager.getInstance()
        val ad = splashMinWindowManager.splashAd
        return splashMinWindowManager.showMinWindow(window.decorView as ViewGroup, findViewById(android.R.id.content), object :
            SplashMinWindowManager.AnimationCallback {
            override fun onAnimationEnd() {
                ad?.splashMinWindowAnimationFinish()
            }

            override fun onAnimationStart(animationTime: Int) {
            }
        })
    }

    /**
     * Continues only when a mini-window view exists and the manager still holds a splash ad; the
     * listener then removes the view when the mini window finishes playing.
     */
    private fun showSplashAd() {
        val view = createSplashView()
        if (view != null) {
            // Zero enter and exit animations, so the activity does not animate in over the mini
            // window.
            overridePendingTransition(0, 0)
            val splashMinWindowManager: SplashMinWindowManager = SplashMinWindowManager.getInstance()
            val splashAd: GMSplashAd = splashMinWindowManager.splashAd ?: return
            splashAd.setMinWindowListener(MinWindowListener(view, splashAd))
        }
    }


    /**
     * Pure mode gives three fixed battery tabs. Otherwise MainFragment comes first, each optional
     * tab is added only when its config flag is exactly "1", and MineFragment comes last. For
     * example, with only tab_shake = "1" the list is [Main, Shake, Mine], so Mine sits at index 2;
     * with no config it is [Main, Mine].
     */
    private fun initTabs() {
        if (PureModeConfig2.isActive) {
            fragments.add(BatteryStatusFragment())
            fragments.add(HealthCheckFragment())
            fragments.add(SettingsFragment())
        } else {
            fragments.add(MainFragment())
            val config = CloudConfig.getHomeTabConfig()?.config
            if (config?.tab_csj_venue == "1") {
                fragments.add(CoinVenueFragment())
            }
            if (config?.tab_shake == "1") {
                fragments.add(ShakeFragment())
            }

            if (config?.tab_idiom == "1") {
                fragments.add(IdiomFragment())
            }

            if (config?.tab_answer == "1") {
                fragments.add(AnswerFragment())
            }

            fragments.add(MineFragment())
        }

        // With this behavior only the visible fragment reaches RESUMED; the others stop at
        // STARTED.
        viewPager.adapter = object :
            FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }

        // Keeps up to five pages on each side alive; the non-pure list has at most six pages, so
        // every page stays in memory.
        viewPager.offscreenPageLimit = 5
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // The tab ad is considered only on a real change away from a known page, never for
                // page 0, and only when the target is a MineFragment. Any exception from the check
                // is swallowed, so a bad config value cannot break page switching.
                if (currentTab != position && currentTab != -1 && position != 0) {
                    try {
                        if (fragments.size > position) {
                            val f = fragments[position]
                            if (f is MineFragment){
                                onPopupCreated()
                            }
                        }
                    }catch (e:Exception){}

                }
                // Updated after the check so the next call compares against this page.
                currentTab = position
                currentPageIndex = position
                if (position == 0) {
                    UmengEventTracker.trackKeyEvent("page", "mainpage")
                } else if (fragments[position] is MineFragment) {
                    UmengEventTracker.trackKeyEvent("page", "mine")
                }
                // Keeps the tab bar in step with swipes. The tab listener then asks for the page
                // that is already current, so no loop follows.
                tab_layout.selectTab(tab_layout.getTabAt(position))
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Tabs are added in the same order as fragments, so tab position equals page position.
        for (i in fragments.indices) {
            tab_layout.addTab(tab_layout.newTab().setCustomView(createTabView(fragments[i])))
        }

        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Jumps without a smooth scroll, using the tab bar's selected position.
                viewPager.setCurrentItem(tab_layout.selectedTabPosition, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    /**
     * Shows the tab switch ad when the cloud config allows it (first delay, interval and daily count).
     */
    private fun onPopupCreated() {
        // Each check returns early in turn: config show "0", within `first` seconds of install,
        // within `time` seconds of the last show, or the count limit reached. For example, with
        // first = 60 no ad loads in the first minute after install. A missing config gives 0 for
        // all three values, so none of them blocks and the count is unlimited.
        if (!PureModeConfig2.isActive && NetworkUtils.isConnected()) {
            val config = CloudConfig.getCutOverConfig()?.config
            if (config?.show == "0") {
                return
            }
            val first = config?.first?.toLong() ?: 0L
            if (System.currentTimeMillis() - AppConfig.installTime < first * 1000) {
                return
            }
            val time = config?.time?.toLong() ?: 0L
            if (System.currentTimeMillis() - ResetConfig.getAdShowTime("tab_switch_ad") < time * 1000) {
                return
            }
            val nums = config?.nums?.toInt() ?: 0
            // Blocks once the recorded count reaches nums. With nums = 3, no load starts when 3
            // shows have been recorded.
            if (nums != 0 && ResetConfig.getAdShowCount("tab_switch_ad") >= nums) {
                return
            }
            // A load that is already pending blocks a new one.
            if (!tabAdShowing) {
                tabAdShowing = true
                loadTabSwitchAd()
            }
        }
    }

    /**
     * Requests the ad for the tab-switch scene under a fixed slot id.
     */
    private fun loadTabSwitchAd() {
        val adSlot = AdRequest.Builder(this).setScene("tab_switch_video").build()
        AdLoader(App.context).loadAd("240005", adSlot, object : AdListener() {
            // Clears the pending flag and records the show time and an increased count, which feed
            // the interval and count checks in onPopupCreated.
            override fun onAdShown(ad: AdCallbackHolder) {
                tabAdShowing = false
                ResetConfig.setAdShowTime("tab_switch_ad", System.currentTimeMillis())
                ResetConfig.setAdShowNumber("tab_switch_ad", ResetConfig.getAdShowCount("tab_switch_ad") + 1)
            }

            override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
                // When the activity is already destroyed the ads are cached under the same slot id
                // and not shown.
                if (this@MainActivity.isDestroyed) {
                    AdLoader.cacheAds("240005", ads)
                    return
                }
                // Only the first ad is used, and only when it is a FullScreenAd.
                val ad = ads[0]
                if (ad is FullScreenAd) {
                    ad.show(this@MainActivity)
                }
            }

            override fun onAdError(code: Int, errorMsg: String) {
                // Clearing the flag lets a later page change try again.
                tabAdShowing = false
            }
        })
    }

    /**
     * Clears the list at once, so readers see it empty until the response arrives; it is replaced
     * only when data is non-null, whatever isSuccess says. A "refresh_sign_activity" event calls
     * this again.
     */
    private fun refreshSignActivities() {
        signActivities.clear()
        ApiClient.loadSignActivity { isSuccess, data ->
            if (data != null) {
                signActivities.clear()
                signActivities.addAll(data)
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "ResourceType")
    private fun createTabView(fragment: Fragment): View {
        val tabView = LayoutInflater.from(this).inflate(R.layout.main_tablayout_item, null)

        val tvTabName = tabView.findViewById<TextView>(R.id.tv_tab_name)
        val tvTabIcon = tabView.findViewById<ImageView>(R.id.tv_tab_icon)
        if (fragment is MainFragment) {
            tvTabName.text = "赚现金"
            tvTabIcon.background = resources.getDrawable(R.drawable.main_tab_cash)
        } else if (fragment is MineFragment || fragment is ProfileFragment) {
            tvTabName.text = "我的"
            tvTabIcon.background = resources.getDrawable(R.drawable.main_tab_me)
        } else if (fragment is StepFragment) {
            tvTabName.text = resources.getString(R.string.step)
            tvTabIcon.background = resources.getDrawable(R.drawable.tab_step_selector)
        } else if (fragment is SportFragment) {
            tvTabName.text = resources.getString(R.string.sport)
            tvTabIcon.background = resources.getDrawable(R.drawable.tab_sport)
        } else if (fragment is HealthyFragment) {
            tvTabName.text = resources.getString(R.string.healthy)
            tvTabIcon.background = resources.getDrawable(R.drawable.tab_healthy)
        } else if (fragment is UserFragment) {
            tvTabName.text = resources.getString(R.string.mine)
            tvTabIcon.background = resources.getDrawable(R.drawable.tab_mine_selector)
        } else if (fragment is ShakeFragment) {
            tvTabName.text = resources.getString(R.string.shark)
            tvTabIcon.background = resources.getDrawable(R.drawable.tab_shark)
        } else if (fragment is IdiomFragment) {
            tvTabName.text = resources.getString(R.string.idiom)
            tvTabIcon.background = resources.getDrawable(R.drawable.tab_idiom)
        } else if (fragment is AnswerFragment) {
            tvTabName.text = "答题王"
            tvTabIcon.background = resources.getDrawable(R.drawable.tab_answer)
        } else if (fragment is BatteryStatusFragment) {
            tvTabName.text = "电池状态"
            tvTabName.setTextColor(resources.getColor(R.drawable.tab_batter_layout_text))
            tvTabIcon.background = resources.getDrawable(R.drawable.tab_home_selector)
        } else if (fragment is HealthCheckFragment) {
            tvTabName.text = "健康检测"
            tvTabName.setTextColor(resources.getColor(R.drawable.tab_batter_layout_text))
            tvTabIcon.background = resources.getDrawable(R.drawable.tab_home_selector)
        } else if (fragment is SettingsFragment) {
            tvTabName.text = "设置"
            tvTabName.setTextColor(resources.getColor(R.drawable.tab_batter_layout_text))
            tvTabIcon.background = resources.getDrawable(R.drawable.tab_home_selector)
        } else if (fragment is CoinVenueFragment) {
            tvTabName.text = "赚金币"
            tvTabName.setTextColor(resources.getColor(R.drawable.tab_batter_layout_text))
            tvTabIcon.background = resources.getDrawable(R.drawable.tab_csj)
        }

        return tabView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(msg: EventMessage) {
        if (msg.matchesTag("tab_change")) {
            viewPager.setCurrentItem(msg.getContentForTag("tab_change") as Int)
        } else if (msg.matchesTag("refresh_sign_activity")) {
            refreshSignActivities()
        }
    }


    /**
     * On success stores code_sign_data, or an empty string when the bean or field is null; on
     * failure the previous value stays.
     */
    private fun loadZfbCode() {
        ApiClient.requestZfbCodeSign { isSuccess, bean ->
            if (isSuccess) {
                codeSignData = bean?.code_sign_data ?: ""
            }
        }
    }

    private fun initPlaceholder() {
    }

    /**
     * Sends a claim built from the arguments. Codes 0 and 20014 with a response open
     * ObtainCashPopup with resp.fk_cash, code 20009 shows the daily-limit toast, and anything else
     * shows a failure toast. From onBackPressed, tp and tk come from SettingsStore, f is the ecpm,
     * t the ad id and gid the transaction id; s and ou_num stay 0.
     */
    private fun requestObtainCash(
        tp: Int,
        tk: Int,
        f: Float? = null,
        t: String,
        gid: String?,
        s: Int = 0,
        ou_num: Int = 0
    ) {
        ApiClient.obtainCash(ObtainCashReq(
            wechat_open_id = UserConfig.wechatOpenId,
            act_type = tp,
            act_id = tk,
            ecpm = f,
            rewarded_ad_id = t,
            rewarded_trans_id = gid,
            need_check_last = s,
            is_sign_activity = ou_num
        ), { code, resp ->
            if ((code == 0 || code == 20014) && resp != null) {
                ObtainCashPopup(this, resp.fk_cash, false, adPlacement = "242003", adScene = "exit_reward_ad", callback = object :
                    ObtainCashPopup.ObtainCashListener {
                    override fun onConfirm() {

                    }

                    override fun onClose() {
                    }

                    override fun onRewardGranted(gmAdId: String, f: Double, t: String?) {
                    }

                }).show()

            } else if (code == 20009) {
                ToastHelper.makeText(this@MainActivity, "今日任务已做完，明日再来吧").show()
            } else {
                ToastHelper.makeText(this@MainActivity, "网络请求失败").show()
            }
        })
    }

    /**
     * Maps a key to a fragment class and jumps to its page without animation; an unknown key or a
     * tab that was not created does nothing.
     */
    override fun switchTab(key: String) {
        if (key == "idiom") {
            fragments.forEachIndexed { index, fragment ->
                if (fragment is IdiomFragment) {
                    viewPager.setCurrentItem(index, false)
                }
            }
        } else if (key == "text_answer") {
            fragments.forEachIndexed { index, fragment ->
                if (fragment is AnswerFragment) {
                    viewPager.setCurrentItem(index, false)
                }
            }
        } else if (key == "red_shake") {
            fragments.forEachIndexed { index, fragment ->
                if (fragment is ShakeFragment) {
                    viewPager.setCurrentItem(index, false)
                }
            }
        }
    }

    override fun onDestroy() {
        // Stops background music and drops both registrations before the activity goes away.
        EventBus.getDefault().unregister(this)
        BgmPlayer.getInstance(App.context).stop()
        homeReceiver.unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        isPaused = true
        // Refreshing here lets the widget show current state once the user leaves the app.
        updateDesktopWidget()
        super.onPause()
    }

    /**
     * 更新桌面信息
     */
    private fun updateDesktopWidget() {
        // get app widget provider name
        val name = ComponentName(this, DesktopAppWidget::class.java)

        // Replaces the views of every instance of the DesktopAppWidget provider with those built
        // by RedPacketWidget.
        val appWidgetManager = AppWidgetManager.getInstance(this)
        appWidgetManager.updateAppWidget(name, RedPacketWidget.buildRemoteViews(this))
    }

    override fun onResume() {
        isPaused = false
        super.onResume()
        updateDesktopWidget()
        // The notice is shown on every resume while there is no network; confirming only closes
        // it.
        if (!NetworkUtils.isConnected()) XPopup.Builder(this).asConfirm("温馨提示", "当前网络无法使用！！！", object :
            OnConfirmListener {
            override fun onConfirm() {

            }
        }).show()
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the exit popup so it does not linger after the activity leaves the screen.
        exitPopup?.dismiss()
        BgmPlayer.getInstance(App.context).pause()
    }

    override fun onBackPressed() {
        // Pure mode skips the exit flow and closes the activity at once.
        if (PureModeConfig2.isActive) {
            finish()
            return
        }
        // A second back press while the exit popup is showing does nothing.
        if (exitPopup != null) {
            if (exitPopup!!.isShow()) {
                return
            }
        }
        // Cancel closes the activity. Confirm opens a rewarded-ad popup: a reward sends the cash
        // claim and the activity stays open, while a failed ad closes it.
        ExitPopup(this, object : ConfirmCallback {
            override fun onConfirm() {
                LoadRewardedPopup(
                    this@MainActivity,
                    adPlacement = "242003",
                    adScene = "exit_reward_ad",
                    callback = object : LoadRewardedPopup.RewardCallback {
                        override fun onAdRewarded(gmAdId: String, f: Double, t: String?) {
                            requestObtainCash(
                                SettingsStore.downloadProgress,
                                SettingsStore.rewardLevel,
                                f.toFloat(),
                                gmAdId,
                                t
                            )
                        }

                        override fun onFailed() {
                            this@MainActivity.finish()
                        }
                    }
                ).show()
            }

            override fun onCancel() {
                finish()
            }
        }).also { exitPopup = it }.show()
    }

    /**
     * Holds the splash view and ad through soft references so the listener alone does not keep
     * them reachable.
     */
    class MinWindowListener(
        splashView: View?,
        splashAd: GMSplashAd,
    ) : GMSplashMinWindowListener {
        private var splashViewRef: SoftReference<View?>? =
            SoftReference(splashView)

        private var splashAdRef: SoftReference<GMSplashAd?>? =
            SoftReference(splashAd)

        override fun onMinWindowStart() {

        }

        /**
         * Hides the view, detaches it and drops both references, but only while the view is still
         * reachable; the manager is cleared in every case.
         */
        override fun onMinWindowPlayFinish() {
            if (splashViewRef != null) {
                if (splashViewRef!!.get() != null) {
                    splashViewRef!!.get()!!.visibility = View.GONE
                    ViewUtils.removeFromParent(splashViewRef!!.get())
                    splashViewRef = null
                    splashAdRef = null
                }
            }
            SplashMinWindowManager.getInstance().clear()
        }

    }
}
