package com.garmelio.jaguar.guar.ui.activity.accountSetting

import android.content.Intent
import android.view.View
import app.config.UserConfig
import com.cydato.condition.R
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.R as AppR
import com.garmelio.jaguar.guar.ui.MainActivity
import com.garmelio.jaguar.guar.ui.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class AccountSetTest {
    @Test
    fun logoutClearsTheUserAndGoesBackToMainActivity() {
        val app = RuntimeEnvironment.getApplication()
        UserConfig.wechatOpenId = "open-logout"
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().findViewById<View>(R.id.item_account_setting_set).performClick()
        val account = Robolectric.buildActivity(AccountSet::class.java, shadowOf(app).nextStartedActivity).setup().get()
        account.findViewById<View>(AppR.id.OoQQ).performClick()
        assertNull(UserConfig.wechatOpenId)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        assertTrue(account.isFinishing)
    }
}
