package com.feature.app.core.main.home

import android.app.Application
import app.redpacket.func.RewardServiceImpl

/**
 * The start-up step App runs once its SDKs are up: it starts the growth SDK's reward service.
 */
object StartupInitializer {
    fun init(app: Application) {
        RewardServiceImpl.getInstance().init(app)
    }
}
