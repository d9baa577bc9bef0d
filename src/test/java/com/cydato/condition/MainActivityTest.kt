package com.cydato.condition

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.widget.TextView
import com.garmelio.jaguar.guar.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(AppTestRunner::class)
@Config(application = BatterApp::class)
class MainActivityTest {
    @Test
    fun tabsShowTheBatteryLevelFromTheBatteryBroadcast() {
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_VOLTAGE, 3856))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("当前电量：57%", main.findViewById<TextView>(R.id.tv_home_batter_value).text.toString())
        assertEquals("57%", main.findViewById<TextView>(R.id.tv_detect_batter).text.toString())
    }

    @Test
    fun tabsStopListeningToTheBatteryWhenTheirViewsAreGone() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        fun batteryReceivers() = shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED) }
        val before = batteryReceivers()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(batteryReceivers() > before)
        main.pause().stop().destroy()
        assertEquals(before, batteryReceivers())
    }
}
