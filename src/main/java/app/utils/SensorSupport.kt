package app.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.ad.segment.DeviceRomInfo
import com.garmelio.jaguar.guar.base.App

/** Whether steps can be counted here: the phone needs a step sensor, and a ROM the app knows. */
object SensorSupport {
    fun isUnsupportedDevice(): Boolean {
        val sensorManager = App.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        return sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) == null &&
            sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) == null
    }

    fun isUnsupportedRom(): Boolean = DeviceRomInfo.getInstance().romName == "other"
}
