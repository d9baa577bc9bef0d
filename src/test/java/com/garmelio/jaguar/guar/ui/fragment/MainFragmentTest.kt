package com.garmelio.jaguar.guar.ui.fragment

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.AuthTask
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.BusinessConfig
import app.config.UserConfig
import app.sdk.analytics.SettingsStore
import com.cydato.condition.R
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.dialog.*
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.MainActivity
import com.garmelio.jaguar.guar.ui.activity.startLoggedOut
import com.garmelio.jaguar.guar.ui.activity.wechatAnswers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The home tab's jobs, from the start (consent given) to MainActivity's tab 0, against the replacement server. */
@RunWith(AppTestRunner::class)
class MainFragmentTest {
    private fun startHome(): MainActivity {
        val main = startLoggedOut()
        assertTrue(idleUntil(20) { main.findViewById<View>(R.id.tv_home_sign_in) != null && SettingsStore.rewardLevel != 0 && MainActivity.signActivities.isNotEmpty() })
        return main
    }

    private fun <T : View> find(root: View, type: Class<T>): T? = when {
        type.isInstance(root) && root.isAttachedToWindow -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }

    private fun <T : View> shown(activity: Activity, type: Class<T>, seconds: Long = 20): T {
        var popup: T? = null
        assertTrue(type.simpleName, idleUntil(seconds) { popup = find(activity.window.decorView, type); popup != null })
        return popup!!
    }

    /** Draws the lottery once the videos it needs are seen; returns the popup with the won cash. */
    private fun draw(main: MainActivity): LuckyCashPopup {
        BusinessConfig.videoRedNumber = SettingsStore.sortOrder
        // without the served game view yet the app toasts and asks again; the user taps again a second later
        var steps = 0
        assertTrue(idleUntil(20) {
            if (steps++ % 20 == 0) main.findViewById<View>(R.id.tv_home_lottery).performClick()
            find(main.window.decorView, LotteryPopup::class.java) != null
        })
        val lottery = shown(main, LotteryPopup::class.java)
        lottery.findViewById<View>(R.id.iv_lottery).performClick()
        val wheel = lottery.findViewById<View>(R.id.lotteryview)
        // the wheel turns a step each time it is drawn, as the display draws its frames
        assertTrue(idleUntil(20) { wheel.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); find(main.window.decorView, LuckyCashPopup::class.java) != null })
        return shown(main, LuckyCashPopup::class.java)
    }

    @Test
    fun signInDayPaysAfterTheRewardAd() {
        val main = startHome()
        main.findViewById<View>(R.id.tv_home_sign_in).performClick()
        val signIn = shown(main, SignInPopup::class.java)
        signIn.findViewById<View>(R.id.tv_action).performClick()
        val suc = shown(main, SignInSucPopup::class.java)
        assertEquals("0.1元", suc.findViewById<TextView>(R.id.tv_center_cash).text.toString())
    }

    @Test
    fun rewardVideoClaimRaisesTheBalanceAndTheLotteryProgress() {
        val main = startHome()
        BusinessConfig.videoRedNumber = 0
        val balance = { main.findViewById<TextView>(R.id.tv_home_balance).text.toString().removeSuffix("元").toDouble() }
        val before = balance()
        main.findViewById<View>(R.id.btn_home_center_task).performClick()
        shown(main, ObtainCashPopup::class.java)
        assertTrue(balance() > before)
        assertEquals("1/${SettingsStore.sortOrder}", main.findViewById<TextView>(R.id.tv_home_progress).text.toString())
    }

    @Test
    fun lotteryDrawEndsInTheWonCash() {
        val main = startHome()
        val won = draw(main)
        assertTrue(won.findViewById<TextView>(R.id.tv_center_cash).text.endsWith("元"))
        assertEquals(0, BusinessConfig.videoRedNumber)
    }

    @Test
    fun lotteryBeforeTheGameViewShowsAndDrawsItsBoard() {
        val main = startHome()
        val home = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        val lottery = LotteryPopup(main, null, "3bafaba8-31b9-465d-8fa8-9164b4ac14ed", home).also { it.showPopup() }
        lottery.findViewById<View>(R.id.lotteryview).draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        assertTrue(lottery.isShow())
    }

    @Test
    fun wechatThenAlipayLoginForTheWonCashStoreTheUser() {
        val main = startHome()
        shadowOf(main.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"; signatures = arrayOf(Signature("00"))
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })
        UserConfig.seeRewardNumber = 3 // the videos a withdraw needs are seen
        draw(main).findViewById<View>(R.id.tv_action).performClick()
        wechatAnswers("login-test")
        val type = shown(main, WithdrawalTypePopup::class.java) // the login hands on to the withdraw
        assertEquals("wx_login-test", UserConfig.wechatOpenId)
        assertEquals("用户test", UserConfig.userNick)
        AuthTask.answer = mapOf("resultStatus" to "9000", "result" to "success=true&result_code=200&auth_code=login-test")
        try {
            type.findViewById<View>(R.id.tv_action).performClick() // Alipay is the type chosen first
            shown(main, WithdrawalLoadPopup::class.java)
            assertTrue(UserConfig.zfbUserId!!.startsWith("2088"))
        } finally {
            AuthTask.answer = null
        }
    }

    @Test
    fun withdrawEndsInTheSuccessPopup() {
        val main = startHome()
        // the next-day five yuan pays the guest first; the login takes it over
        main.findViewById<View>(R.id.tv_home_sign_in).performClick()
        shown(main, SignInPopup::class.java).findViewById<View>(R.id.btn_close).performClick()
        shown(main, FiveRedPopup::class.java).findViewById<View>(R.id.btn_action).performClick()
        shown(main, FivePopup::class.java).findViewById<View>(R.id.tv_action).performClick()
        wechatAnswers("withdraw-test")
        assertTrue(idleUntil { UserConfig.wechatOpenId == "wx_withdraw-test" })
        assertTrue(UserConfig.userCashStr.toDouble() >= 0.3)
        main.findViewById<View>(R.id.tv_home_cash).performClick()
        val cash = shown(main, CashPopup::class.java)
        val cards = cash.findViewById<RecyclerView>(R.id.rv_cash)
        cards.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.AT_MOST))
        cards.layout(0, 0, 900, cards.measuredHeight)
        cards.getChildAt(0).performClick() // the new-user 0.3 card
        cash.findViewById<View>(R.id.ll_cash_withdrawal).performClick()
        shown(main, LuckyCashPopup::class.java).findViewById<View>(R.id.tv_action).performClick()
        val type = shown(main, WithdrawalTypePopup::class.java)
        type.findViewById<View>(R.id.type_wechat).performClick()
        type.findViewById<View>(R.id.tv_action).performClick()
        val suc = shown(main, WithdrawalSucPopup::class.java, 30)
        assertTrue(suc.findViewById<TextView>(R.id.tv_amount).text.startsWith("0.3"))
    }

    @Test
    fun hotGameOpensItsTab() {
        val main = startHome()
        val games = main.findViewById<RecyclerView>(R.id.list_hot_game)
        assertTrue(idleUntil { games.childCount > 0 })
        games.getChildAt(0).performClick() // the grid starts with the idiom game, a tab of its own
        assertTrue(idleUntil { MainActivity.currentPageIndex != 0 })
        assertEquals(MainActivity.currentPageIndex, main.supportFragmentManager.fragments.indexOfFirst { it is app.chatred.IdiomFragment })
    }
}
