/*
 * Registers one broadcast receiver for battery and power-connection events and forwards them to a
 * BatterStatusCallback. Level, temperature and voltage go to onPowerChanged, while plug and unplug
 * events go to onBatterCharging. Right after registering, the sticky battery intent returned by
 * registerReceiver is read once, so the callback gets the current state before any new broadcast
 * arrives.
 */
package com.cydato.condition.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

object BatterService {
    /**
     * Returns the registered receiver; the caller unregisters it when it stops listening.
     */
    fun initBatterStatusListener(context: Context, callback: BatterStatusCallback): BroadcastReceiver {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED) //电量发送变化广播
            addAction(Intent.ACTION_BATTERY_LOW) //电量低
            addAction(Intent.ACTION_BATTERY_OKAY) //电量高
            addAction(Intent.ACTION_POWER_CONNECTED) //充电
            addAction(Intent.ACTION_POWER_DISCONNECTED) //不充电
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    Intent.ACTION_BATTERY_CHANGED -> {
                        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) //当前电量
                        val temperature =
                            intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10
                        val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
                        callback.onPowerChanged(level, temperature, voltage)
                    }
                    Intent.ACTION_BATTERY_LOW -> {

                    }
                    Intent.ACTION_BATTERY_OKAY -> {

                    }
                    Intent.ACTION_POWER_CONNECTED -> {
                        callback.onBatterCharging(true)
                    }
                    Intent.ACTION_POWER_DISCONNECTED -> {
                        callback.onBatterCharging(false)
                    }
                }
            }
        }
        val batteryStatus = context.registerReceiver(receiver, filter)
        // Uses the same conversions as the receiver. If there is no sticky intent, level and
        // temperature become 0 while voltage becomes 12.
        callback.onPowerChanged(
            batteryStatus?.getIntExtra(
                BatteryManager.EXTRA_LEVEL,
                0
            ) ?: 0,
            (batteryStatus?.getIntExtra(
                BatteryManager.EXTRA_TEMPERATURE,
                0
            ) ?: 0) / 10,
            (batteryStatus?.getIntExtra(
                BatteryManager.EXTRA_VOLTAGE, 0
            ) ?: 12)
        )
        // Any nonzero plug source counts as charging; no sticky intent counts as not charging.
        callback.onBatterCharging((batteryStatus?.getIntExtra(
            BatteryManager.EXTRA_PLUGGED,
            0
        ) ?: 0) != 0)
        return receiver
    }

    /**
     * The initial calls run on the caller's thread before initBatterStatusListener returns. Later
     * ones run on the main thread, where this registerReceiver overload delivers broadcasts.
     */
    interface BatterStatusCallback {
        fun onPowerChanged(newPowerCount: Int, newTem: Int, voltage: Int)
        fun onBatterCharging(charging: Boolean)
    }
}
