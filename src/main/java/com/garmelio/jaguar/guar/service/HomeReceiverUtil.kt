package com.garmelio.jaguar.guar.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class HomeReceiverUtil {

    interface HomeKeyListener {
        fun onHomeKeyPressed()
    }

    private var receiver: BroadcastReceiver? = null
    private var lastReceiveTime: Long = 0

    fun register(context: Context, listener: HomeKeyListener) {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (context == null || intent == null) return
                val action = intent.action
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
                    // 一秒内重复的广播只回调一次
                    if (System.currentTimeMillis() - lastReceiveTime > 1000) {
                        lastReceiveTime = System.currentTimeMillis()
                        listener.onHomeKeyPressed()
                    }
                }
            }
        }
        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        context.registerReceiver(receiver, filter)
    }

    fun unregister(context: Context) {
        receiver?.let {
            context.unregisterReceiver(it)
            receiver = null
        }
    }

}
