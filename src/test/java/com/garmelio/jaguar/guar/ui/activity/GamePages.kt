package com.garmelio.jaguar.guar.ui.activity

import android.content.Intent
import android.os.Bundle
import app.ad.segment.ActivityNavigator
import app.config.AppConfig
import app.config.UserConfig
import app.shake.withdraw.ApiClient
import com.cydato.condition.wxapi.WXEntryActivity
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.login.WechatLoginUtil
import com.garmelio.jaguar.guar.ui.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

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

/** The app as the host starts it (launcher activity, consent given) on a device not logged in yet: MainActivity once up. */
fun startLoggedOut(): MainActivity {
    AppConfig.isAgreeAgreement = true
    UserConfig.wechatOpenId = "" // a device not logged in yet: the stores outlive a test
    UserConfig.zfbUserId = ""
    ShadowChoreographer.setPaused(true)
    val app = RuntimeEnvironment.getApplication()
    Robolectric.buildActivity(WelcomeActivity::class.java).setup()
    var next: Intent? = null
    assertTrue(idleUntil(60) { next = shadowOf(app).nextStartedActivity ?: next; next?.component?.className == MainActivity::class.java.name })
    return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
}

/** The game page [key] opened the way the web page's openLocalPage opens it. */
fun openGamePage(key: String, wechatCode: String): FragmentContainerActivity {
    val main = startMain(wechatCode)
    ActivityNavigator.openFragment(main, key)
    return Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}

/**
 * WeChat hands its answer to the app's wxapi entry the way the WeChat app does, with its token and checksum; [state] is
 * the request's (the growth SDK's authorization sends its own).
 */
fun wechatAnswers(code: String, state: String = "wechat_sdk") {
    idleUntil(2) { false } // while the user confirms in WeChat, the app's requests come back
    val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code; this.state = state }
    val content = "weixin://sendresp"
    val intent = Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java)
        .putExtras(Bundle().also { resp.toBundle(it) }).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x28000000).putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"))
    assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, intent).create().get().isFinishing)
}
