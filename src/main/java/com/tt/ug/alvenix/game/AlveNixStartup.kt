package com.tt.ug.alvenix.game

import android.app.Activity
import android.app.Application
import android.os.Bundle
import org.json.JSONObject
import java.lang.ref.WeakReference

// The singletons AlveNixManager's start-up and device-id steps call.

/** Keeps the activity on top, for the SDK's pages and dialogs. */
class ActivityTracker {
    @JvmField
    var callbacksRegistered = false
    internal var callbacks: ActivityTrackerCallbacks? = null
    internal var application: Application? = null
    internal var current: WeakReference<Activity>? = null

    val currentActivity: Activity? get() = current?.get()

    fun registerLifecycle(app: Application) {
        if (!callbacksRegistered) app.registerActivityLifecycleCallbacks(ActivityTrackerCallbacks(this))
        application = app
    }

    fun unregister() {
        application?.unregisterActivityLifecycleCallbacks(callbacks)
        callbacks = null
        callbacksRegistered = false
    }

    object InstanceHolder {
        private val instance = ActivityTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}

class ActivityTrackerCallbacks(private val tracker: ActivityTracker) : Application.ActivityLifecycleCallbacks {
    init {
        tracker.callbacks = this
        tracker.callbacksRegistered = true
        tracker.application = AlveNixManager.getInstance().application
    }

    override fun onActivityResumed(activity: Activity) {
        tracker.current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (tracker.current?.get() === activity) tracker.current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}

/** The init settings (widget/kvs) cache: a refresh fetches them again, e.g. for a new account. */
class CacheSettings {
    @JvmField
    var cacheEnabled = true

    fun refresh(callback: InitSettingsRequest.InitSettingsCallback?, force: Boolean) {
        if (!force && !cacheEnabled) return
        val store = InitSettingsStore.getInstance(AlveNixManager.getInstance().context)
        TaskExecutor.execute(InitSettingsRequest(callback ?: InitSettingsCallback(store)))
    }

    object InstanceHolder {
        private val instance = CacheSettings()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Counts the SDK's events that move a red dot, and tells the host's red-dot hook. */
class EventTracker {
    private val counts = HashMap<String, Int>()

    fun track(event: String) {
        val count = synchronized(counts) { (counts[event] ?: 0).plus(1).also { counts[event] = it } }
        AlveNixConfigManager.getInstance().notifyRedDotUpdate(event, JSONObject().put("count", count))
    }

    /** The sign-in entry's state (widget/entry), which moves the sign-in red dot. */
    fun track(signIn: JSONObject) = AlveNixConfigManager.getInstance().notifyRedDotUpdate("sign_in", signIn)

    object InstanceHolder {
        private val instance = EventTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Where the SDK's start-up is: 1 while it starts, 0 once the device id has been handled. */
object StartupTracker {
    @JvmStatic
    var stage = 0
}

/** Moves data an older SDK version kept; this app had none, so there is nothing to move. */
class HistoryDataUpgrader {
    fun upgrade() {}

    object InstanceHolder {
        private val instance = HistoryDataUpgrader()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Starts the app-wide parts: the tracker of the activity on top. */
class AppInitializer {
    fun init(app: Application) = ActivityTracker.InstanceHolder.getInstance().registerLifecycle(app)

    companion object {
        private val instance = AppInitializer()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** The SDK's resources ship in the app's own resource set, so there is nothing to load. */
object ResourceInitializer {
    @JvmStatic
    fun init(app: Application) {}
}

/** The SDK's modules: the JS bridge's runtime and its event methods. */
object ModuleRegistry {
    @JvmStatic
    fun registerAll() = BridgeHandler.init()
}

/** The SDK's background services; this app runs none. */
class ServiceStarter {
    fun start() {}

    object InstanceHolder {
        private val instance = ServiceStarter()

        @JvmStatic
        fun getInstance() = instance
    }
}
