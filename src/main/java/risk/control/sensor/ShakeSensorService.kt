/*
 * Detects shakes from the accelerometer and reports each one to a ShakeCallback. start must run
 * first because it fills the shared lateinit fields. After that, register begins delivering
 * readings and stop removes the listener. ShakeListener compares each reading with the previous
 * one and ignores readings for one interval after a shake.
 */
package risk.control.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

object ShakeSensorService {

    private lateinit var sensorManager: SensorManager
    private lateinit var sensor: Sensor
    private lateinit var listener: ShakeListener
    private var registered = false
    private lateinit var iSensorCallBack: ShakeCallback

    private val TAG = ShakeSensorService::class.java.simpleName

    /**
     * context must be non-null, because the null-safe call feeds a cast to a non-null
     * SensorManager.
     */
    fun start(context: Context?, callback: ShakeCallback) {
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        iSensorCallBack = callback
        listener = ShakeListener()
    }

    fun stop() {
        if (registered) {
            sensorManager.unregisterListener(listener, sensor)
        }
    }

    fun register() {
        // registerListener returns whether registration succeeded, so stop only unregisters a
        // listener that was actually added.
        registered = sensorManager.registerListener(
            listener,
            sensor,
            SensorManager.SENSOR_DELAY_UI
        )
    }

    class ShakeListener : SensorEventListener {
        private var threshold = 20.0
        private var intervalMs = 1000L
        private var lastTime: Long? = null
        private var lastX = 0f
        private var lastY = 0f
        private var lastZ = 0f
        private var initialized = true

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }

        override fun onSensorChanged(event: SensorEvent) {
            try {
                val now = System.currentTimeMillis()
                val last = lastTime
                // lastTime is set only after a shake, so every reading is compared until the first
                // shake. After that, readings within 1000 ms are dropped without updating the
                // stored axes.
                if (last != null && intervalMs > now - last) {
                    return
                }
                val event_values = event.values
                if (!initialized) {
                    lastX = event_values[0]
                    lastY = event_values[1]
                    lastZ = event_values[2]
                    initialized = true
                }
                val x = event_values[0]
                val y = event_values[1]
                val z = event_values[2]
                val dx = x - lastX
                val dy = y - lastY
                val dz = z - lastZ
                lastX = x
                lastY = y
                lastZ = z

                // movement since the last reading, scaled by the interval
                val movement = sqrt((dx * dx + dy * dy + dz * dz).toDouble())
                // Dividing by the fixed intervalMs and multiplying by 1000 cancel out, so speed
                // equals movement. dx 12, dy 16, dz 0 gives 20, which does not exceed the
                // threshold of 20. dx 15, dy 16 gives about 21.9 and fires onShake.
                val speed: Double = (movement / intervalMs) * 1000
                if (speed > threshold) {
                    iSensorCallBack.onShake()
                    lastTime = System.currentTimeMillis()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
