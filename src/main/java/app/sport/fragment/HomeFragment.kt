/*
 * Shows today's step count along with distance, calories and time. registerSensors attaches one
 * StepSensorListener to the step detector and step counter sensors, asking for
 * ACTIVITY_RECOGNITION first when needed, and onDestroyView detaches it. The listener reports raw
 * counts to onStepChanged. That method subtracts a baseline kept with the day in StepperCache and
 * clears both when the day changes. It passes the result to updateStats for the derived figures.
 */
package app.sport.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.ad.segment.CoinFormatter
import app.config.ResetConfig
import app.config.StepperCache
import app.sport.fragment.step.StepCallback
import app.sport.fragment.step.StepSensorListener
import app.ui.fragment.BaseFragment
import com.blankj.utilcode.util.PermissionUtils
import app.utils.SensorSupport
import com.cydato.condition.R
import com.garmelio.jaguar.guar.R.id as guarId
import java.util.Date

class HomeFragment : BaseFragment(), StepCallback {
    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Offset added to today's count, and shown alone after a day change; nothing in this class
     * changes it from 0.
     */
    var stepCaller: Int = 0
    /**
     * This field and the manager are set only when registerSensors gets past its early returns.
     */
    var stepListener: StepSensorListener? = null
    var sensorManager: SensorManager? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerSensors()
    }

    private fun registerSensors() {
        // The flag is set before permission is requested. From then on, a later view returns
        // here and registers no listener, unless permission was granted.
        if (ResetConfig.isTodayIsRequestPerm && !PermissionUtils.isGranted("ACTIVITY_RECOGNITION")) return
        // Below Android 7.0 (API 24) no sensor is registered and both fields stay null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        if ((SensorSupport.isUnsupportedDevice() || SensorSupport.isUnsupportedRom()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return

        sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        stepListener = StepSensorListener(this)
        ResetConfig.isTodayIsRequestPerm = true
        val permission = "ACTIVITY_RECOGNITION"
        // Both sensors feed the same listener at normal delay.
        if (PermissionUtils.isGranted(permission)) {
            sensorManager?.registerListener(
                stepListener,
                sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR),
                SensorManager.SENSOR_DELAY_NORMAL
            )
            sensorManager?.registerListener(
                stepListener,
                sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        } else {
            PermissionUtils.permission(permission)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        sensorManager?.registerListener(
                            stepListener,
                            sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR),
                            SensorManager.SENSOR_DELAY_NORMAL
                        )
                        sensorManager?.registerListener(
                            stepListener,
                            sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                            SensorManager.SENSOR_DELAY_NORMAL
                        )
                    }

                    // Denial registers nothing, and no retry is made in this call.
                    override fun onDenied() {
                    }
                }).request()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onStepChanged(steps: Int) {
        // First reading after a reset: the raw count becomes the baseline and today's day key is
        // stored. Control then falls through to the same-day branch below, where raw minus
        // baseline plus offset gives just the offset.
        if (StepperCache.currentTotalStep == 0L && StepperCache.currentDay == 0) {
            StepperCache.currentTotalStep = steps.toLong()
            StepperCache.currentDay = CoinFormatter.dayOf(Date(System.currentTimeMillis()))
            requireView().findViewById<TextView>(guarId.oQQo0OOOo).text = "今日步数 ${stepCaller}"
            updateStats(steps)
            this.requireView()
                .findViewById<ProgressBar>(guarId.Oo0OOQoQO0Q).progress = stepCaller
        }

        // Same day: today = raw - baseline + offset, so baseline 5000, raw 5320 and offset 0 give
        // 320; a raw value below the baseline is clamped to 0.
        if (CoinFormatter.dayOf(Date(System.currentTimeMillis())) == StepperCache.currentDay) {
            val currentStepNumber =
                steps - StepperCache.currentTotalStep + stepCaller
            val currentStep = if (currentStepNumber < 0) 0L else currentStepNumber
            requireView().findViewById<TextView>(guarId.oQQo0OOOo).text =
                "今日步数 ${currentStep}"
            updateStats(currentStep.toInt())
            // Progress is written as at most 10000, while the text still shows the full count.
            if (currentStep > 10000) {
                this.requireView()
                    .findViewById<ProgressBar>(guarId.Oo0OOQoQO0Q).progress = 10000
            } else {
                this.requireView()
                    .findViewById<ProgressBar>(guarId.Oo0OOQoQO0Q).progress =
                    currentStep.toInt()
            }
        } else {
            // Day changed: clearing both cache values makes the next call take the first-reading
            // branch and set a new baseline, so the reading that crossed the day shows only the
            // offset.
            StepperCache.currentTotalStep = 0
            StepperCache.currentDay = 0
            requireView().findViewById<TextView>(guarId.oQQo0OOOo).text = "今日步数 ${stepCaller}"
            this.requireView()
                .findViewById<ProgressBar>(guarId.Oo0OOQoQO0Q).progress = stepCaller
            updateStats(stepCaller)
        }
    }

    /**
     * The distance string is parsed back with toFloat, so calories are distance times 50 and hours
     * are distance times 0.16; a distance of 2.0 passes 100 and 0.32 to format.
     */
    @SuppressLint("SetTextI18n")
    private fun updateStats(currentStep: Int) {
        // 距离
        val distance = CoinFormatter.format(currentStep.toFloat(), 1600f)
        requireView().findViewById<TextView>(guarId.QQQoQQQooQ0).text = "${distance}公里"
        // 卡路里
        val calories = CoinFormatter.format(distance.toFloat() * 50, 1f)
        requireView().findViewById<TextView>(guarId.OQQoO00OO0o).text = "${calories}卡"
        // 用时
        val hours = CoinFormatter.format(distance.toFloat() * 0.16f, 1f)
        requireView().findViewById<TextView>(guarId.oooQ).text = "${hours}小时"
    }

    /**
     * Reset events from the listener are ignored; the day check in onStepChanged does the
     * resetting.
     */
    override fun onStepReset() {
    }

    override fun onDestroyView() {
        // Unregisters before super; if registration was skipped the manager is null and the safe
        // call does nothing.
        sensorManager?.unregisterListener(stepListener)
        super.onDestroyView()
    }
}
