package com.garmelio.jaguar.guar.ui.fragment

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.TextView
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.R
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.openGamePage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(AppTestRunner::class)
class ShakeFragmentTest {
    @Test
    fun aShakeOpensARedPacketWhoseRewardAdPaysCoins() {
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        val page = openGamePage("red_shake", "shake1")
        val coins = page.findViewById<TextView>(R.id.tv_coin)
        assertTrue(idleUntil { coins.text.toString() == "0" })
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(30f, 0f, 0f)).build())
        // the packet's animation, its 4 s countdown, the reward ad's 5 s, then the claim
        assertTrue(coins.text.toString(), idleUntil(30) { coins.text.toString() == "110" })
    }
}
