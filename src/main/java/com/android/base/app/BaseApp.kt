/*
 * Keeps a static reference to the running Application so that code without a Context can reach it.
 * Also offers version lookups and device identifier fields that default to "0".
 */
package com.android.base.app

import android.app.Application
import android.content.Context

abstract class BaseApp : Application() {

    companion object {
        /**
         * Assigned by the init block when the Application object is constructed. Until then
         * getBaseApp and getContext throw a NullPointerException through the !! operator.
         */
        private var instance: BaseApp? = null
        fun getInstance(): BaseApp? {
            return instance
        }


        /**
         * Returns the application context, not the Application subclass itself.
         */
        fun getContext(): Context {
            return getBaseApp().applicationContext
        }

        fun getBaseApp(): BaseApp {
            return getInstance()!!
        }
    }

    init {
        instance = this
    }

    open fun getVersionName(): String {
        var version = ""
        try {
            // If the package lookup throws, the exception is printed and an empty string is
            // returned instead.
            version = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return version
    }

    open fun getVersionCode(): Int {
        var version = 0
        try {
            // On failure 0 is returned, so callers cannot tell a failed lookup from a real code of
            // 0.
            version = packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return version
    }

    var imei: String =
        "0"
    var androidId: String =
        "0"
    var deviceId: String =
        "0"

}
