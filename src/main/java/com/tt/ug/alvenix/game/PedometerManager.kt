package com.tt.ug.alvenix.game

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/** Hears the page's step count change. */
interface StepChangeListener {
    fun onStepChanged(count: Int)
}

/** Told once the pedometer's init has run, whatever its outcome. */
interface PedometerInitListener {
    fun onInit()
}

/** The permission's part of init: the bridge method has asked for it, where the device needs it, before init runs. */
class PedometerPermissionHandler

/** Finds the device's step counter, null on a device that has none. */
class PedometerSensorHandler {
    fun findSensor(sensorManager: SensorManager?): Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
}

/** Turns the step counter's count since boot into the steps since init and hands them to MotionSupportChecker. */
class PedometerStepHandler : SensorEventListener {
    private var baseCount = -1

    override fun onSensorChanged(event: SensorEvent) {
        val total = event.values[0].toInt()
        if (baseCount < 0) baseCount = total
        MotionSupportChecker.onStepChanged(total - baseCount)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}

/** What PedometerManager.init uses: the sensor and step handlers, and who hears that init ran. */
class PedometerPermissionRequest private constructor(builder: Builder) {
    val permissionHandler = builder.permissionHandler ?: PedometerPermissionHandler()
    val stepHandler = builder.stepHandler ?: PedometerStepHandler()
    val sensorHandler = builder.sensorHandler ?: PedometerSensorHandler()
    val initListener = builder.initListener

    class Builder {
        internal var permissionHandler: PedometerPermissionHandler? = null
        internal var stepHandler: PedometerStepHandler? = null
        internal var sensorHandler: PedometerSensorHandler? = null
        internal var initListener: PedometerInitListener? = null
        fun setPermissionHandler(handler: PedometerPermissionHandler) = apply { permissionHandler = handler }
        fun setStepHandler(handler: PedometerStepHandler) = apply { stepHandler = handler }
        fun setSensorHandler(handler: PedometerSensorHandler) = apply { sensorHandler = handler }
        fun setInitListener(listener: PedometerInitListener) = apply { initListener = listener }
        fun build() = PedometerPermissionRequest(this)
    }
}

/** The pedometer on Android's step counter: supported once init found the sensor and listens to it. */
object PedometerManager {
    @Volatile private var initialized = false
    @Volatile private var supported = false

    fun isInitialized() = initialized
    fun isSupported() = supported

    fun init(context: Context, request: PedometerPermissionRequest) {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        val sensor = request.sensorHandler.findSensor(sensorManager)
        supported = sensor != null && sensorManager!!.registerListener(request.stepHandler, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        initialized = true
        request.initListener?.onInit()
    }
}

/** The step count the page reads and subscribes to, over PedometerManager. */
object MotionSupportChecker {
    private val listeners = ArrayList<StepChangeListener>()
    @Volatile private var currentStep = 0

    fun isSensorAvailable() = PedometerManager.isInitialized()
    fun isSensorEnabled() = PedometerManager.isSupported()
    fun isSupported() = PedometerManager.isSupported()
    fun getCurrentStep() = currentStep

    @Synchronized
    fun registerStepListener(listener: StepChangeListener) {
        listeners.add(listener)
    }

    fun onStepChanged(count: Int) {
        currentStep = count
        synchronized(this) { listeners.toList() }.forEach { it.onStepChanged(count) }
    }
}
