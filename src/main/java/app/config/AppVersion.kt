/*
 * Tracks the installed version code and name across launches in the MMKV store "app_version". It
 * classifies each launch as a first run, an ordinary start or an upgrade. checkVersion updates the
 * stored fields first and then posts one VersionListener callback to the main thread. The callback
 * therefore runs after the call returns and sees the new values.
 */
package app.config

import android.os.Handler
import android.os.Looper

/**
 * App 版本
 */
object AppVersion : BaseConfig("app_version") {

    fun notifyVersionChanged(listener: VersionListener) {
        listener.onVersionChanged(oldVersion, oldVersionName)
    }

    fun notifyStart(listener: VersionListener) {
        listener.onStart()
    }

    fun notifyNewUser(listener: VersionListener) {
        listener.onNewUser()
    }

    var newVersionName: String
        get() = mmkv.decodeString("new_version_name") ?: ""
        set(value) {
            mmkv.encode("new_version_name", value)
        }

    var oldVersion: Int
        get() = mmkv.decodeInt("old_version")
        set(value) {
            mmkv.encode("old_version", value)
        }

    var oldVersionName: String
        get() = mmkv.decodeString("old_version_name") ?: ""
        set(value) {
            mmkv.encode("old_version_name", value)
        }

    var curVersion: Int
        get() = mmkv.decodeInt("cur_version")
        set(value) {
            mmkv.encode("cur_version", value)
        }

    /**
     * First launch with code 5 stores cur=5 and old=0, then fires onNewUser. A later launch with 5
     * fires onStart. A launch with 7 moves 5 and its name into old, stores 7 and fires
     * onVersionChanged(5, name). A lower code counts as a plain start and leaves cur unchanged.
     */
    fun checkVersion(versionCode: Int, versionName: String, listener: VersionListener) {
        val isNewUser = mmkv.decodeBool("is_new_user", true)
        if (isNewUser) {
            mmkv.encode("is_new_user", false)

            oldVersion = 0
            oldVersionName = ""
            curVersion = versionCode
            newVersionName = versionName

            Handler(Looper.getMainLooper()).post {
                notifyNewUser(listener)
            }
        } else {
            if (versionCode <= curVersion) {
                Handler(Looper.getMainLooper()).post {
                    notifyStart(listener)
                }
            } else {
                oldVersion = curVersion
                oldVersionName = newVersionName

                curVersion = versionCode
                newVersionName = versionName

                Handler(Looper.getMainLooper()).post {
                    notifyVersionChanged(listener)
                }
            }
        }
    }

    /**
     * Only onVersionChanged must be implemented; the other two default to doing nothing.
     */
    interface VersionListener {
        fun onVersionChanged(oldVersion: Int, oldVersionName: String)
        fun onNewUser() {}
        fun onStart() {}
    }
}
