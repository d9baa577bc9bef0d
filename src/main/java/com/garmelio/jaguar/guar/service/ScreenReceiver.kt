package com.garmelio.jaguar.guar.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.umeng.event.UmengEventTracker
import com.garmelio.jaguar.guar.base.App
import java.util.HashMap

/**
 * 屏幕状态广播接收器，熄屏时上报应用前后台状态
 */
class ScreenReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        var action = intent?.action
        if (TextUtils.equals("ACTION_CLEANMASTER_SCREEN_ON", action)) {
            action = Intent.ACTION_SCREEN_ON
        } else if (TextUtils.equals("ACTION_CLEANMASTER_SCREEN_OFF", action)) {
            action = Intent.ACTION_SCREEN_OFF
        } else if (TextUtils.equals("ACTION_CLEANMASTER_USER_PRESENT", action)) {
            action = Intent.ACTION_USER_PRESENT
        }
        when (action) {
            Intent.ACTION_SCREEN_ON -> {
            }
            Intent.ACTION_SCREEN_OFF -> {
                if (!App.app.isAppInForeground()) {
                    UmengEventTracker.trackEvent(
                        "SCREEN_OFF", HashMap<String, String>().apply {
                            put("background", "background")
                        }
                    )
                } else {
                    UmengEventTracker.trackEvent(
                        "SCREEN_OFF",
                        HashMap<String, String>().apply {
                            put("foreground", "foreground")
                        }
                    )
                }
            }
            Intent.ACTION_USER_PRESENT -> {
            }
        }
    }
}
