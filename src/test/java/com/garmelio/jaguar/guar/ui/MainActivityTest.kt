package com.garmelio.jaguar.guar.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ad.config.AdConfig2
import app.config.AppConfig
import app.config.PureModeConfig2
import app.config.UserConfig
import app.shake.withdraw.ApiClient
import com.cydato.condition.R
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.bean.config.CloudConfig
import com.garmelio.jaguar.guar.dialog.ExitPopup
import com.garmelio.jaguar.guar.dialog.ObtainCashPopup
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.WelcomeActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import shared.app.lib.common.startup.AppInitializer

/** The start chain: consent, then MainActivity with the tabs the served cloud config turns on, and its back key. */
@RunWith(AppTestRunner::class)
class MainActivityTest {
    @Before
    fun paused() = ShadowChoreographer.setPaused(true)

    @After
    fun leaveReviewMode() { PureModeConfig2.isActive = false } // the stores outlive a test

    private fun tabNames(activity: Activity): List<String> {
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.tv_tab_name).text.toString() }
    }

    private fun ViewGroup.popups(): List<View> = (0 until childCount).map { getChildAt(it) }.flatMap { if (it is ViewGroup) listOf(it) + it.popups() else listOf(it) }

    @Test
    fun agreeingToTheTermsOpensMainWithTheServedTabs() {
        AppConfig.isAgreeAgreement = false // a first start; the stores outlive a test
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.tv_agree_privacy).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: android.content.Intent? = null
        assertTrue(idleUntil(30) { next = next ?: app.nextStartedActivity; next != null })
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals(listOf("赚现金", "赚金币", "摇一摇", "成语", "答题王", "我的"), tabNames(main))
    }

    @Test
    fun backOffersARewardThatPaysOut() {
        var openId: String? = null
        ApiClient.wechatLogin("main-back") { _, user -> openId = user?.wechat_openid }
        AppInitializer.initialize()
        assertTrue(idleUntil { openId != null && AdConfig2.getInstance().getPlacementConfig("242003") != null })
        UserConfig.wechatOpenId = openId!!
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil(1) { false } // drawn, as the user sees it before pressing back
        main.onBackPressed()
        val content = main.window.decorView as ViewGroup
        assertTrue(idleUntil { content.popups().any { it is ExitPopup } })
        main.findViewById<View>(R.id.iv_sure).performClick()
        assertTrue(idleUntil(15) { content.popups().any { it is ObtainCashPopup } })
    }

    @Test
    fun reviewModeShowsTheBatteryPagesAndBackCloses() {
        PureModeConfig2.isActive = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(3, tabNames(main).size)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun comingBackAfterTheSplashIntervalShowsTheSplashAgain() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        CloudConfig.pareConfigJson("""{"code":0,"msg":"ok","detail":[{"key":"splash","config":{"show":"0","flush_time":"1"}}]}""")
        controller.pause().stop()
        Thread.sleep(1100) // longer away than the splash config's flush_time; App reads the wall clock
        controller.restart().start().resume()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("is_hot_start", false))
    }

    @Test
    fun homeKeyWatchIsUnregisteredWhenMainActivityCloses() {
        val app = RuntimeEnvironment.getApplication()
        val watches = { shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(android.content.Intent.ACTION_CLOSE_SYSTEM_DIALOGS) } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(1, watches())
        main.pause().stop().destroy()
        assertEquals(0, watches())
    }
}
