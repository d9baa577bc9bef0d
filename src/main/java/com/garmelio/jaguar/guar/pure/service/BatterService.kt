/*
 * Listens to system battery and power broadcasts and forwards them to a BatteryCallback. One call
 * registers a receiver and reads the sticky battery intent that registration returns. It then
 * reports the current state to the callback straight away, before returning the receiver. After
 * that, battery-changed broadcasts give level, temperature and voltage, and connect or disconnect
 * broadcasts give the plugged state.
 */
package com.garmelio.jaguar.guar.pure.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

object BatterService {

    /**
     * Both methods run on the thread that delivers broadcasts. Both also run once synchronously
     * inside initBatterStatusListener.
     */
    interface BatteryCallback {
        fun onPowerChanged(plugged: Boolean)
        fun onBatteryChanged(quantity: Int, temperature: Int, voltage: Int)
    }

    /**
     * Returns the registered receiver; the caller unregisters it when it stops listening.
     */
    fun initBatterStatusListener(context: Context, callback: BatteryCallback): BroadcastReceiver {
        // 注册广播
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        intentFilter.addAction(Intent.ACTION_BATTERY_LOW)
        intentFilter.addAction(Intent.ACTION_BATTERY_OKAY)
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) return
                when (intent.action ?: return) {
                    Intent.ACTION_BATTERY_CHANGED -> {
                        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                        // EXTRA_TEMPERATURE is in tenths of a degree Celsius. Integer division
                        // drops the fraction, so 365 becomes 36.
                        val temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10
                        val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
                        callback.onBatteryChanged(level, temp, voltage)
                    }
                    Intent.ACTION_POWER_CONNECTED -> {
                        callback.onPowerChanged(true)
                    }
                    Intent.ACTION_POWER_DISCONNECTED -> {
                        callback.onPowerChanged(false)
                    }
                }
            }
        }
        // ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns its last value, or null
        // when there is none. That lets the current state be reported without waiting for a
        // broadcast.
        val intent = context.registerReceiver(receiver, intentFilter)
        val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) ?: 0
        // With no sticky intent, voltage falls back to 12, while level and temperature fall back
        // to 0.
        val voltage = intent?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) ?: 12
        val temp = (intent?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0) / 10
        // EXTRA_PLUGGED is 0 on battery and nonzero for any power source, so any nonzero value
        // counts as plugged.
        val plugged = (intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0
        callback.onBatteryChanged(level, temp, voltage)
        callback.onPowerChanged(plugged)
        // The receiver stays registered until the caller passes it to unregisterReceiver on the
        // same context.
        return receiver
    }
}
