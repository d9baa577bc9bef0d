package com.garmelio.jaguar.guar.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.AppConfig
import app.config.BusinessConfig
import app.config.UserConfig
import app.sdk.analytics.SettingsStore
import com.cydato.condition.R
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.dialog.*
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.MainActivity
import com.garmelio.jaguar.guar.ui.activity.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The home tab's jobs, from the start (consent given) to MainActivity's tab 0, against the replacement server. */
@RunWith(AppTestRunner::class)
class MainFragmentTest {
    private fun startHome(): MainActivity {
        AppConfig.isAgreeAgreement = true
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        var next: Intent? = null
        assertTrue(idleUntil(60) { next = shadowOf(app).nextStartedActivity ?: next; next?.component?.className == MainActivity::class.java.name })
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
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
    fun rewardVideoClaimPaysAndAddsToTheLotteryProgress() {
        val main = startHome()
        BusinessConfig.videoRedNumber = 0
        main.findViewById<View>(R.id.btn_home_center_task).performClick()
        shown(main, ObtainCashPopup::class.java)
        assertEquals("1/${SettingsStore.sortOrder}", main.findViewById<TextView>(R.id.tv_home_progress).text.toString())
    }

    @Test
    fun lotteryDrawEndsInTheWonCash() {
        val main = startHome()
        BusinessConfig.videoRedNumber = SettingsStore.sortOrder
        main.findViewById<View>(R.id.tv_home_lottery).performClick()
        val lottery = shown(main, LotteryPopup::class.java)
        lottery.findViewById<View>(R.id.iv_lottery).performClick()
        val wheel = lottery.findViewById<View>(R.id.lotteryview)
        // the wheel turns a step each time it is drawn, as the display draws its frames
        assertTrue(idleUntil(20) { wheel.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); find(main.window.decorView, LuckyCashPopup::class.java) != null })
        val won = shown(main, LuckyCashPopup::class.java)
        assertTrue(won.findViewById<TextView>(R.id.tv_center_cash).text.endsWith("元"))
        assertEquals(0, BusinessConfig.videoRedNumber)
    }
}
