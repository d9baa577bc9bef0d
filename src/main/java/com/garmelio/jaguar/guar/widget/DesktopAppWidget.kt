/*
 * Home-screen widget provider that rebuilds every instance listed in each update with the
 * RemoteViews from RedPacketWidget.buildRemoteViews; enabling and disabling the widget do nothing.
 */
package com.garmelio.jaguar.guar.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

import app.widget.RedPacketWidget

class DesktopAppWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, RedPacketWidget.buildRemoteViews(context))
        }
    }

    override fun onDisabled(context: Context) {

    }

    override fun onEnabled(context: Context) {

    }
}
