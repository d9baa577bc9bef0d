/*
 * Single-method listener that ShakeSensorService notifies when it detects a shake.
 */
package risk.control.sensor

interface ShakeCallback {
    fun onShake()
}
