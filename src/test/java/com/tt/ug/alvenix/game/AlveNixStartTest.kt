package com.tt.ug.alvenix.game

import com.bytedance.ug.product.luckycat.impl.config.AlveNixToBConfigManager
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The growth SDK's start: App's start-up step runs the init chain, and the SDK fetches its settings from the reward server. */
@RunWith(AppTestRunner::class)
class AlveNixStartTest {
    @Test
    fun startInitialisesTheSdkWithTheServersSettings() {
        startMain("growth-start")
        assertTrue(idleUntil { AlveNixToBManager.getInstance().initialized && AlveNixManager.getInstance().isInitialized })
        assertEquals(System.getProperty("reward.base.url"), AlveNixToBConfigManager.getInstance().host)
        assertTrue(idleUntil { PrivacyConfig.encryptPaths.isNotEmpty() })
        assertEquals(listOf("/alvenix/open/v1/task/done/.*", "/alvenix/open/v1/take_cash/take_cash"), PrivacyConfig.encryptPaths)
        assertFalse(DealHunterManager.isBlocked())
        assertTrue(RitMapCache.getCachedRitId(RitMapCache.TASK_KEY_SCREEN).isNotEmpty())
        assertEquals(100L, ScreenAdManager.showProbability)
    }
}
