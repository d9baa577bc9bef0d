package app.sandbox.api

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.wifi.WifiManager
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.MiniAppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The device APIs through the dispatch, answering from the device's state. */
@RunWith(AppTestRunner::class)
class DeviceApiTest {
    private val app = RuntimeEnvironment.getApplication()
    private val host = MiniAppHost.Host()

    @Test
    fun deviceApisAnswerFromTheDevice() {
        assertEquals(listOf("""{"errMsg":"vibrateLong:ok"}"""), host.call("vibrateLong"))
        assertEquals(400L, shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as android.os.Vibrator).milliseconds)

        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("t", "copied"))
        assertEquals(listOf("""{"data":"copied","errMsg":"getClipboardData:ok"}"""), host.call("getClipboardData"))

        val info = org.json.JSONObject(host.call("getSystemInfo").single())
        assertEquals("getSystemInfo:ok", info.getString("errMsg"))
        assertEquals("Android", info.getString("platform"))
        assertEquals(info.getInt("screenWidth"), info.getInt("windowWidth"))

        (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = false
        assertEquals(listOf("""{"errMsg":"triggerWifiScan:fail wifi not turned on","errNo":21100}"""), host.call("triggerWifiScan"))
    }

    @Test
    fun accelerometerSendsItsChangesUntilStopped() {
        assertEquals(listOf("""{"errMsg":"startAccelerometer:fail sensor disable","errNo":21100}"""), MiniAppHost.Host().call("startAccelerometer"))
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(sensor)
        assertEquals(listOf("""{"errMsg":"startAccelerometer:ok"}"""), host.call("startAccelerometer", """{"interval":"game"}"""))
        val g = SensorManager.GRAVITY_EARTH
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(g, 0f, -g)).build())
        assertEquals(listOf("""event onAccelerometerChange {"x":1,"y":0,"z":-1}"""), host.idle())
        assertEquals(listOf("""{"errMsg":"stopAccelerometer:ok"}"""), host.call("stopAccelerometer"))
        assertTrue(shadowOf(sensorManager).hasListener(AccelerometerManager.getInstance(app)).not())
    }

    @Test
    fun anUnknownNameGetsTheNotFoundError() {
        assertEquals(listOf("""{"errMsg":"noSuchApi:fail no exist api","errNo":0}"""), host.call("noSuchApi"))
    }

    @Test
    fun runtimeApisAnswerFromTheRunningApp() {
        assertEquals(listOf("""{"data":"tt0000000000host","errMsg":"getAppId:ok"}"""), host.call("getAppId"))
        val launch = org.json.JSONObject(host.call("getLaunchInfo").single())
        assertEquals(listOf("Host example", "1.0.0", "pages/index", "getLaunchInfo:ok"),
            listOf("appName", "version", "path", "errMsg").map(launch::getString))
        assertEquals(listOf("""{"path":"pages\/index","errMsg":"getPagePath:ok"}"""), host.call("getPagePath"))
        assertEquals(listOf("""{"errMsg":"delayedCallback:ok"}"""), host.call("delayedCallback"))
        assertEquals(listOf<String>(), host.call("subscribeEvent", """{"eventName":"onThemeChange"}"""))
        host.runtime.getService(EventBus2::class.java).post("onThemeChange", org.json.JSONObject("""{"theme":"dark"}"""))
        assertEquals(listOf("""event onThemeChange {"theme":"dark"}"""), host.idle())
    }
}
