package lib.lifecycle.activity.foreground

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts started activities: the first start tells the listener the app came to the foreground,
 * the last stop that it went to the background.
 */
class ActivityTracker(private val listener: Listener) : Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun onForeground(activity: Activity?)
        fun onBackground(activity: Activity?)
    }

    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) listener.onForeground(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (started > 0 && --started == 0) listener.onBackground(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
