package com.garmelio.jaguar.guar.service

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.config.AppConfig
import app.config.UserConfig
import app.storage.cache.UserInfoConfig
import com.cydato.condition.R
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.base.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class NotificationForegroundServiceTest {
    @Test
    fun notificationShowsTheBalanceAndItsCloseButtonStopsTheService() {
        val app = RuntimeEnvironment.getApplication()
        AppConfig.setNewUser(false) // a returning user with attribution: App starts the background parts for them
        UserInfoConfig.setAppTrackChannel("origin")
        UserConfig.userCashStr = "12.34"
        App.app.initSdks()
        val service = Robolectric.buildService(NotificationForegroundService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        val shown = shadowOf(service).lastForegroundNotification.contentView.apply(app, null)
        assertEquals("12.34", shown.findViewById<TextView>(R.id.tv_money).text.toString())
        shown.findViewById<View>(R.id.iv_notification_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NotificationForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
