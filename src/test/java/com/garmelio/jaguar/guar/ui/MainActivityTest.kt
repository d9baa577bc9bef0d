package com.garmelio.jaguar.guar.ui

import android.content.Intent
import com.garmelio.jaguar.guar.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(AppTestRunner::class)
class MainActivityTest {
    @Test
    fun homeKeyWatchIsUnregisteredWhenMainActivityCloses() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val watches = { shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS) } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(1, watches())
        main.pause().stop().destroy()
        assertEquals(0, watches())
    }
}
