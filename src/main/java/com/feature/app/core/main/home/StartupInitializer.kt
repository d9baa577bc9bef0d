package com.feature.app.core.main.home

import android.app.Application

/**
 * The start-up step App runs once its SDKs are up. Which job it starts is not in this code: the
 * growth SDK's reward service (app.redpacket.func.RewardServiceImpl.init, which nothing calls) is
 * the likely one, and joins here once that subsystem is in the build.
 */
object StartupInitializer {
    @Suppress("UNUSED_PARAMETER")
    fun init(app: Application) {
    }
}
