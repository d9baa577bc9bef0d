package com.garmelio.jaguar.guar.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.config.AppConfig
import app.config.BusinessConfig
import app.config.PureModeConfig2
import app.config.ResetConfig
import app.umeng.event.UmengEventTracker
import app.util.ActivityLauncher
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.config.CloudConfig
import com.garmelio.jaguar.guar.out.GuideActivity
import com.garmelio.jaguar.guar.out.SceneActivity
import com.garmelio.jaguar.guar.ui.activity.WelcomeActivity
import java.util.Calendar

class TimeReceiver : BroadcastReceiver() {


    /**
     * 跳转到场景
     */
    private fun showScene() {
        AppConfig.setTodayShowOut(true)
        val retainConfig: ResetConfig = ResetConfig
        retainConfig.timeTodayShowOut = System.currentTimeMillis()
        retainConfig.setAdShowNumber(
            "NUMBER_TODAY_SHOW_OUT",
            retainConfig.getAdShowCount("NUMBER_TODAY_SHOW_OUT") + 1
        )
        ActivityLauncher.launch(
            Intent(App.context, SceneActivity::class.java),
            App.context
        )
    }

    /**
     * 跳转
     */
    private fun routeToEntry() {
        if (BusinessConfig.isGuideNewUser() && App.clickAd) {
            UmengEventTracker.trackKeyEvent("outapp_window", "focus_pull_in_app")
            ActivityLauncher.launch(
                Intent(App.context, WelcomeActivity::class.java),
                App.context
            )
            BusinessConfig.setGuideNewUser(false)
        } else {
            ActivityLauncher.launch(
                Intent(App.context, GuideActivity::class.java),
                App.context
            )
        }
        App.returnedFromAd = false
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        "onReceive: ${intent?.action}"
        when (intent?.action) {
            Intent.ACTION_TIME_TICK -> {
                if (PureModeConfig2.isActive) {
                    return
                }
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - App.screenOnTime < (30 * 1000)) {
                    return
                }
                val calendar = Calendar.getInstance()
                val hour = calendar[Calendar.HOUR_OF_DAY]
                if (!(8 <= hour && hour < 24)) {
                    return
                }
                if (App.app.isAppInForeground()) return

                val config = CloudConfig
                val outGuideConfig = config.getOutGuideConfig()
                val configItem2 = outGuideConfig?.config

                val show2: String = configItem2?.show ?: "1"
                val time2: String = configItem2?.time ?: "60"
                var lastUseTime = time2.toLong()
                lastUseTime *= 1000

                "onReceive: show2：$show2  App.isGuide ${App.inTrackedActivity}"
                "onReceive: time：${System.currentTimeMillis() - BusinessConfig.getBackgroundTime()} "

                // 引导开启且离开应用超过配置时长时跳转
                if (show2 == "1" && App.inTrackedActivity
                    && System.currentTimeMillis() - BusinessConfig.getBackgroundTime() > lastUseTime
                ) {
                    App.skipWelcome = false
                    routeToEntry()
                    return
                }
                val outAdConfig = config.getOutAdConfig()
                val configItem = outAdConfig?.config

                val show: String = configItem?.show ?: "0"
                val nums: String = configItem?.nums ?: "0"
                val numsInt = nums.toInt()
                val first: String = configItem?.first ?: "0"
                val firstLong = (first.toLong() * 1000L)
                var time: String = configItem?.time ?: "0"
                val sceneShowInterval = (time.toLong() * 1000L)

                val retainConfig = ResetConfig
                val todayShowNum = retainConfig.getAdShowCount("NUMBER_TODAY_SHOW_OUT")
                if (show == "1" &&
                    (numsInt == 0 || numsInt > todayShowNum) &&
                    (sceneShowInterval == 0L ||
                            System.currentTimeMillis() - retainConfig.timeTodayShowOut >= sceneShowInterval) &&
                    System.currentTimeMillis() - AppConfig.installTime > firstLong
                ) {
                    showScene()
                }
            }

            "abc.finish" -> {
                if (PureModeConfig2.isActive) {
                    return
                }
                context?.stopService(
                    Intent(context, NotificationForegroundService::class.java)
                )
            }

        }
    }
}
