package com.garmelio.jaguar.guar.ui.activity

import android.view.View
import android.widget.ImageView
import app.config.UserConfig
import com.cydato.condition.R
import com.garmelio.jaguar.guar.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SettingActivityTest {
    @Test
    fun pushToggleIsKeptAndBackButtonCloses() {
        val before = UserConfig.isPushPersonal!!
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().findViewById<View>(R.id.item_is_push_set).performClick()
        assertEquals(!before, UserConfig.isPushPersonal)
        // a new visit shows the kept value
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val icon = shadowOf(again.findViewById<ImageView>(R.id.btn_push_set).background).createdFromResId
        assertEquals(if (before) R.mipmap.icon_push_close else R.mipmap.icon_push_open, icon)
        again.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun tappingThePushIconTogglesIt() {
        val before = UserConfig.isPushPersonal!!
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().findViewById<View>(R.id.btn_push_set).performClick()
        assertEquals(!before, UserConfig.isPushPersonal)
    }
}
