package com.feature.app.core.util

/**
 * Build switches of the app's start.
 */
object AppSwitch {
    /** The SDKs (Umeng, AppLog, receivers, notification) start with the Application. */
    const val SWITCH_OPEN_SDK = true
}
