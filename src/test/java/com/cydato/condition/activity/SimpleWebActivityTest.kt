package com.cydato.condition.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.cydato.condition.R
import com.garmelio.jaguar.guar.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SimpleWebActivityTest {
    @Test
    fun showsThePrivacyPageUnderItsTitle() {
        val app = RuntimeEnvironment.getApplication()
        // the intent the privacy links build (WelcomeActivity, AboutActivity, SettingActivity, CashPopup)
        val intent = Intent(app, SimpleWebActivity::class.java)
            .putExtra("url", app.getString(R.string.url_privacy)).putExtra("title", app.getString(R.string.privacy_policy))
        val page = Robolectric.buildActivity(SimpleWebActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.privacy_policy), page.findViewById<TextView>(R.id.tv_title).text.toString())
        val web = page.findViewById<ViewGroup>(R.id.container).getChildAt(0) as WebView
        assertEquals(app.getString(R.string.url_privacy), shadowOf(web).lastLoadedUrl)
        page.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(page.isFinishing)
    }
}
