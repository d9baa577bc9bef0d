package com.garmelio.jaguar.guar.ui.activity

import app.ad.segment.ActivityNavigator
import app.config.AppConfig
import app.shake.withdraw.ApiClient
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.login.WechatLoginUtil
import com.garmelio.jaguar.guar.ui.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app as the host starts it (launcher activity, consent given), with the user logged in by WeChat as [wechatCode]
 * (one user per test): the welcome page fetches the configs and tasks, then MainActivity comes up with its tabs.
 */
fun startMain(wechatCode: String): MainActivity {
    AppConfig.isAgreeAgreement = true
    ShadowChoreographer.setPaused(true)
    WechatLoginUtil.getInstance().loginWithCode(wechatCode)
    var config = false // kept from an earlier start: this start's request waits on the attribution server
    ApiClient.requestConfig { config = true }
    assertTrue(idleUntil { config && WechatLoginUtil.getInstance().isLoggedIn })
    val app = RuntimeEnvironment.getApplication()
    Robolectric.buildActivity(WelcomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
    assertTrue(idleUntil(30) { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name })
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
}

/** The game page [key] opened the way the web page's openLocalPage opens it. */
fun openGamePage(key: String, wechatCode: String): FragmentContainerActivity {
    val main = startMain(wechatCode)
    ActivityNavigator.openFragment(main, key)
    return Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}
