package com.garmelio.jaguar.guar.ui.fragment

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ad.segment.ActivityNavigator
import app.shake.dialog.LowCoinDialog
import app.shake.dialog.RedPacketAnimDialog
import app.shake.dialog.SandRewardDialog
import app.shake.dialog.ShakeRedDialog
import app.shake.dialog.ShakeWithdrawCoinDialog
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.R
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.FragmentContainerActivity
import com.garmelio.jaguar.guar.ui.activity.RulesActivity
import com.garmelio.jaguar.guar.ui.activity.openGamePage
import com.garmelio.jaguar.guar.ui.activity.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(AppTestRunner::class)
class ShakeFragmentTest {
    private val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager)
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }

    @Test
    fun aShakeOpensARedPacketWhoseRewardAdPaysCoins() {
        val page = openGamePage("red_shake", "shake1")
        val coins = page.findViewById<TextView>(R.id.tv_coin)
        assertTrue(idleUntil { coins.text.toString() == "0" })
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(30f, 0f, 0f)).build())
        // the packet's animation, its 4 s countdown, the reward ad's 5 s, then the claim
        assertTrue(coins.text.toString(), idleUntil(30) { coins.text.toString() == "110" })
    }

    @Test
    fun theRedPacketsCountdownEndsWhenThePageCloses() {
        val main = startMain("shake3")
        ActivityNavigator.openFragment(main, "red_shake")
        val page = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        page.get().findViewById<View>(R.id.iv_shake_gain).performClick()
        assertTrue(idleUntil { page.get().supportFragmentManager.fragments.any { it is ShakeRedDialog } })
        page.pause().stop().destroy()
        idleUntil(5) { false } // the dialog's ticks and end, had its countdown gone on
    }

    @Test
    fun tapsReachTheirBranchesAndAWithdrawBeyondTheCoinsOpensTheLowCoinDialog() {
        val page = openGamePage("red_shake", "shake2")
        val dialogs = page.supportFragmentManager
        page.findViewById<View>(R.id.tv_rule).performClick()
        assertEquals(RulesActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        page.findViewById<View>(R.id.iv_shake_gain).performClick()
        assertTrue(idleUntil { dialogs.fragments.any { it is RedPacketAnimDialog } })
        page.findViewById<View>(R.id.csl_cash).performClick()
        assertTrue(idleUntil { dialogs.fragments.any { it is SandRewardDialog } })
        page.findViewById<View>(R.id.csl_coin).performClick()
        assertTrue(idleUntil { dialogs.fragments.filterIsInstance<ShakeWithdrawCoinDialog>().any { it.view?.findViewById<RecyclerView>(R.id.OQOQQOO00Oo)?.childCount ?: 0 > 0 } })
        dialogs.fragments.filterIsInstance<ShakeWithdrawCoinDialog>().single().requireView().findViewById<RecyclerView>(R.id.OQOQQOO00Oo).getChildAt(0).performClick()
        assertTrue(idleUntil { dialogs.fragments.any { it is LowCoinDialog } })
    }
}
