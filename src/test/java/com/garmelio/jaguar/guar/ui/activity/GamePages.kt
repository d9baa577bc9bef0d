package com.garmelio.jaguar.guar.ui.activity

import android.app.Activity
import app.ad.config.AdConfig2
import app.ad.segment.ActivityNavigator
import app.config.AppConfig
import app.shake.withdraw.ApiClient
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.login.WechatLoginUtil
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import shared.app.lib.common.startup.AppInitializer

/**
 * What the app has done before a game page opens: consent, WeChat login as [wechatCode] (one user per test), the cloud
 * and ad configs fetched as WelcomeActivity does. Then the page [key] opens the way the web page's openLocalPage opens it.
 */
fun openGamePage(key: String, wechatCode: String): FragmentContainerActivity {
    AppConfig.isAgreeAgreement = true
    ShadowChoreographer.setPaused(true)
    WechatLoginUtil.getInstance().loginWithCode(wechatCode)
    var config = false
    ApiClient.requestConfig { config = true }
    AppInitializer.initialize()
    assertTrue(idleUntil { config && WechatLoginUtil.getInstance().isLoggedIn && AdConfig2.getInstance().getPlacementConfig("242001") != null })
    val web = Robolectric.buildActivity(Activity::class.java).create().get() // the web page that calls openLocalPage
    ActivityNavigator.openFragment(web, key)
    return Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(web).nextStartedActivity).setup().get()
}
