package lib.lifecycle.activity.foreground

import android.app.Application
import com.ixvolin.shiranui.base.CloakApp

object ForegroundRegistry {
    /**
     * Tracks the activities of the application CloakApp was started with.
     */
    fun register(listener: ActivityTracker.Listener) {
        (CloakApp.instance.context.applicationContext as Application)
            .registerActivityLifecycleCallbacks(ActivityTracker(listener))
    }
}
