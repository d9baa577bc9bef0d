package com.garmelio.jaguar.guar.service

import android.content.Intent
import android.os.Looper
import app.config.AppConfig
import app.shake.withdraw.ApiClient
import app.storage.cache.UserInfoConfig
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.out.SceneActivity
import com.garmelio.jaguar.guar.ui.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

@RunWith(AppTestRunner::class)
class TimeReceiverTest {
    @Test
    fun minuteTickInTheBackgroundOpensTheSceneWindowAsTheCloudConfigAllows() {
        val app = RuntimeEnvironment.getApplication()
        AppConfig.setNewUser(false) // a returning user with attribution: App registers its receivers for them
        UserInfoConfig.setAppTrackChannel("origin")
        AppConfig.installTime = System.currentTimeMillis() - 120_000 // installed two minutes ago
        App.app.initSdks()
        var fetched = false
        ApiClient.requestConfig { fetched = true } // the server's out_scene: show 1, nums 3, first 60 s, time 300 s
        assertTrue(idleUntil { fetched })
        Robolectric.buildActivity(SettingActivity::class.java).setup().pause().stop() // the user leaves the app
        App.inTrackedActivity = false // left from the app's own page, not from an ad
        // the receivers were registered a minute ago (the clock is the machine's, so the time is set, not waited for)
        App::class.java.getDeclaredField("screenOnTime").run { isAccessible = true; setLong(null, System.currentTimeMillis() - 60_000) }
        // windows open from 8 to 24 o'clock: a time zone where it is noon now
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+d".format(12 - Calendar.getInstance(TimeZone.getTimeZone("GMT"))[Calendar.HOUR_OF_DAY])))
        shadowOf(app).clearNextStartedActivities()
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        shadowOf(Looper.getMainLooper()).idle()
        val scene = shadowOf(app).nextStartedActivity
        assertEquals(SceneActivity::class.java.name, scene.component!!.className)
        // the next tick comes within the 300 s the config puts between two windows
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
        Robolectric.buildActivity(SceneActivity::class.java, scene).setup()
        TimeZone.setDefault(zone)
    }
}
