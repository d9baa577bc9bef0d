package com.garmelio.jaguar.guar.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.config.UserConfig
import com.cydato.condition.R
import com.garmelio.jaguar.guar.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class DesktopAppWidgetTest {
    @Test
    fun widgetShowsTheBalanceAndIsUpdated() {
        val app = RuntimeEnvironment.getApplication()
        UserConfig.userCashStr = "1.50"
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(DesktopAppWidget::class.java, R.layout.app_widget)
        val text = { widgets.getViewFor(id).findViewById<TextView>(R.id.tv_app_widget).text.toString() }
        assertEquals("红包余额:1.50元", text())
        UserConfig.userCashStr = "2.00"
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, DesktopAppWidget::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("红包余额:2.00元", text())
    }
}
