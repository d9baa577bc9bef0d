package com.feature.app.core.util

import android.app.Activity
import com.android.base.app.BaseApp
import lib.lifecycle.activity.foreground.ActivityTracker

/**
 * Start-up of the app's foreground watch: from init on, the callback hears each time the app's
 * first activity starts (foreground) and its last one stops (background).
 */
object AppInitializer {

    interface Callback {
        fun onForeground(activity: Activity)
        fun onBackground(activity: Activity)
    }

    /** [debug] and [channel] are the build's flags; nothing in the app reads them back. */
    @Suppress("UNUSED_PARAMETER")
    fun init(debug: Boolean, channel: String, callback: Callback) {
        BaseApp.getBaseApp().registerActivityLifecycleCallbacks(ActivityTracker(object : ActivityTracker.Listener {
            override fun onForeground(activity: Activity?) {
                activity?.let { callback.onForeground(it) }
            }

            override fun onBackground(activity: Activity?) {
                activity?.let { callback.onBackground(it) }
            }
        }))
    }
}
