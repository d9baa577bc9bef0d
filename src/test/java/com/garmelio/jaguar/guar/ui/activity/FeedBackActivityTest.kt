package com.garmelio.jaguar.guar.ui.activity

import android.view.View
import android.widget.EditText
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class FeedBackActivityTest {
    @Test
    fun submitChecksTheLengthAndTheKeywordOpensTheLog() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().findViewById<View>(com.cydato.condition.R.id.item_suggestion_set).performClick()
        val page = Robolectric.buildActivity(FeedBackActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun submit(text: String): String? {
            page.findViewById<EditText>(R.id.et_feedback_content).setText(text)
            page.findViewById<View>(R.id.btn_submit).performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals(app.getString(R.string.input_content_too_short), submit("  too short  "))
        assertEquals(app.getString(R.string.input_content_too_long), submit("x".repeat(201)))
        assertEquals(app.getString(R.string.feedback_success_hint), submit("x".repeat(200)))
        submit("tiantian")
        assertEquals(LogActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
