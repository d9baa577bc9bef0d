/*
 * Builds one process-wide instance from settings given to a Builder, then on start records the
 * install time, sends device data, registers network and time-tick listeners and a foreground
 * listener, checks the daily-active date and sends a "launch" event. Builder.start must run before
 * anything reads context or contract, because both are lateinit and throw when read unset. Daily
 * state is kept in InnerStorage as a yyyy-MM-dd string. The foreground listener turns returns from
 * the background into "session" events.
 */
package com.ixvolin.shiranui.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import app.applist.OaidFetcher
import app.cloak.net.DeviceIdInit
import app.cloak.net.TrackClient
import app.cloak.sdk.scheduler.ConnectivityReceiver
import app.scheduler.NetworkChangeListener
import app.scheduler.StateHolder
import app.scheduler.TimeTickReceiver
import com.ixvolin.shiranui.main.TrackUtil
import com.ixvolin.shiranui.main.UserQdUtil
import lib.lifecycle.activity.foreground.ActivityTracker
import lib.lifecycle.activity.foreground.ForegroundRegistry
import app.location.api.LocationCallbackApi
import app.storage.cache.CloakResetConfig
import app.storage.cache.InnerStorage
import app.storage.cache.UserInfoConfig
import java.text.SimpleDateFormat
import java.util.Date

class CloakApp {

    companion object {
        /**
         * Created on first access under a lock, so every caller and every Builder.start call share
         * this one object.
         */
        val instance: CloakApp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CloakApp()
        }
    }

    lateinit var context: Context
    var adminKey: String = ""
    lateinit var contract: LocationCallbackApi
    var buildType: String = ""
    var appId: String = ""
        get() = if (debug) "debug-appid" else field
    var startTime: Long = -1L
    var sessionStarted: Boolean = false
    var debug: Boolean = false


    class Builder(val context: Context, private val contract: LocationCallbackApi) {
        private var adminKey: String = ""
        private var buildType: String = ""
        private var appId: String = ""
        private var startTime: Long = -1L
        private var sessionStarted: Boolean = false
        private var debug: Boolean = false

        fun withSessionStarted(started: Boolean): Builder {
            sessionStarted = started
            return this
        }

        fun withAdminKey(admin: String): Builder {
            this.adminKey = admin
            return this
        }

        fun withBuildType(admin: String): Builder {
            this.buildType = admin
            return this
        }

        fun withAppId(id: String): Builder {
            this.appId = id
            return this
        }

        fun withDebug(enabled: Boolean): Builder {
            debug = enabled
            return this
        }

        /**
         * Overwrites every field of the shared instance, then runs initialize. The StateHolder
         * checks keep broadcast receivers from being registered twice, but a new network callback
         * and foreground listener are registered on each call.
         */
        fun start() {
            var app = instance
            app.contract = contract
            app.context = context
            app.adminKey = adminKey
            app.buildType = buildType
            app.appId = appId
            app.startTime = startTime
            app.sessionStarted = sessionStarted
            app.debug = debug

            app.initialize()
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun trackDailyActive() {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = dateFormat.format(Date())
        val localLast = InnerStorage.getLastStartDate()
        if (currentDate != localLast) {
            if (TextUtils.isEmpty(InnerStorage.getLastStartDate())) {
                InnerStorage.setLastStartDate(currentDate)
            }
            else recordLaunchDate(currentDate)
        }
    }

    /**
     * Stores the new date first, then clears the reset config and the current location. It fetches
     * the OAID only when track info is valid, then asks the contract to stop location, so contract
     * must already be set.
     */
    fun recordLaunchDate(lastDate: String) {
        InnerStorage.setLastStartDate(lastDate)
        CloakResetConfig.clear()
        UserInfoConfig.setCurGdLocation(null)
        val trackClient = TrackClient
        if (TrackUtil.isTrackInfoValid()) {
            OaidFetcher.fetchOaid(DeviceIdInit)
        }
        contract.stopLocation()
    }


    /**
     * Each listener keeps its own timing state. backgroundSince starts at construction, so the
     * first foreground still measures from there.
     */
    class ForegroundListener : ActivityTracker.Listener {
        var firstForeground = true
        var backgroundSince = System.currentTimeMillis()
        override fun onForeground(activity: Activity?) {
            var toast = "onForeground activity:" + activity?.javaClass?.simpleName
            var safeContext = CloakApp.instance

            if (safeContext.debug) Log.d("CloakApp", toast)
            var diff = System.currentTimeMillis() - backgroundSince
            var toast2 = "回到前台 在后台待的时间" + diff
            if (safeContext.debug) Log.d("CloakApp", toast2)

            // For example, returning 45000 ms after backgrounding gives 45000 > 30000, so launch
            // mode 1 is set and a session event is sent. Returning after 10000 ms sends nothing
            // unless this is the first foreground.
            if (diff > 30 * 1000 || firstForeground) {
                UserInfoConfig.setAppLaunchMode(1)
                TrackUtil.sendTrackEvent("session")
            }
            firstForeground = false
        }

        override fun onBackground(activity: Activity?) {
            var toast = "onBackground activity:" + activity?.javaClass?.simpleName
            var safeContext = CloakApp.instance
            if (safeContext.debug) Log.d("CloakApp", toast)
            // The next onForeground measures the time spent in the background from here.
            backgroundSince = System.currentTimeMillis()
        }
    }

    private fun initialize() {
        var innerStorage = InnerStorage
        // Written only while the stored value is 0, so the first launch time is kept across later
        // starts.
        if (innerStorage.getAppInstallTime() == 0L) {
            innerStorage.setInstallTime(System.currentTimeMillis())
        }
        UserQdUtil.sendDevData()
        // API 24 and later use the default network callback. Older versions register a
        // CONNECTIVITY_CHANGE receiver, held in StateHolder so only one is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            var connectMgr =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectMgr.registerDefaultNetworkCallback(NetworkChangeListener())
        } else {
            if (StateHolder.networkReceiver == null) {
                StateHolder.networkReceiver = ConnectivityReceiver()
                var filter = IntentFilter()
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                context.registerReceiver(StateHolder.networkReceiver, filter)
            }
        }

        // TIME_TICK is delivered once a minute, and only to receivers registered at runtime like
        // this one.
        if (StateHolder.timeTickReceiver == null) {
            StateHolder.timeTickReceiver = TimeTickReceiver()
            var filter = IntentFilter()
            filter.addAction(Intent.ACTION_TIME_TICK)
            context.registerReceiver(StateHolder.timeTickReceiver, filter)
        }
        // The listener is registered before the daily check and the launch event are sent.
        registerForegroundListener()
        trackDailyActive()
        TrackUtil.sendTrackEvent("launch")
    }

    val versionCode: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()


    val versionName: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    val packageName2: String
        get() = context.packageName
    val channel: String
        get() {
            val packageManager = context.packageManager
            val applicationInfo: ApplicationInfo =
                packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // Read from the manifest's application meta-data. An absent key gives an empty string.
            return applicationInfo.metaData.getString("UMENG_CHANNEL")
                ?: ""
        }

    val isTestChannel: Boolean
        get() {
            val c = channel
            // True only for these three channel names. Any other value, including an empty one, is
            // not a test channel.
            return c == "inner" || c == "outer" || c == "dev"
        }

    fun registerForegroundListener() {
        ForegroundRegistry.register(ForegroundListener())
    }

}
