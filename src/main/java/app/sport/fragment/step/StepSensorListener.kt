package app.sport.fragment.step

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * Turns the step sensors' events into a running step total for [callback]. The step counter gives the total since
 * boot; a phone with only a step detector gets its steps counted here, one per event. A counter that goes back
 * (a reboot) is a reset.
 */
class StepSensorListener(private val callback: StepCallback) : SensorEventListener {
    private var total = -1
    private var hasCounter = false

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_STEP_COUNTER -> {
                val steps = event.values[0].toInt()
                if (hasCounter && steps < total) callback.onStepReset()
                hasCounter = true
                total = steps
            }
            Sensor.TYPE_STEP_DETECTOR -> {
                if (hasCounter) return
                total = maxOf(total, 0) + event.values[0].toInt()
            }
            else -> return
        }
        callback.onStepChanged(total)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
