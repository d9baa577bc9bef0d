package com.tt.ug.alvenix.game

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import api.reward.callback.AdCallback
import app.redpacket.func.RewardServiceImpl
import app.reward.model.CheckRewardResult
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.MainActivity
import com.garmelio.jaguar.guar.ui.activity.startMain
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app started with the user logged in by WeChat as [wechatCode], the growth SDK up and holding that user (as the
 * app's start hands it on, RewardServiceImpl.initAccount), and WeChat installed, signed as the WeChat SDK checks it for
 * the SDK's own authorizations.
 */
fun startGrowth(wechatCode: String): MainActivity {
    val main = startMain(wechatCode)
    RewardServiceImpl.getInstance().initAccount()
    assertTrue(idleUntil { AlveNixToBManager.getInstance().initialized && AlveNixConfigManager.getInstance().isLogin })
    shadowOf(main.packageManager).installPackage(PackageInfo().apply {
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
        packageName = "com.tencent.mm"; signatures = arrayOf(Signature(signature.apply { isAccessible = true }.get(null) as String))
        applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
    })
    return main
}

/** The SDK's check of the task [key], as a task entry asks it. */
fun checkTask(key: String): CheckRewardResult {
    var check: CheckRewardResult? = null
    AlveNixManager.getInstance().checkTaskReward(key, object : AdCallback {
        override fun onSuccess(result: CheckRewardResult) { check = result }
        override fun onFail(errorCode: Int, errorMsg: String?) = throw AssertionError("check failed $errorCode $errorMsg")
    })
    assertTrue(idleUntil { check != null })
    return check!!
}

/** The next activity of [type] the app starts (the intents to others, such as WeChat's, passed by), brought up. */
fun <T : Activity> nextStarted(type: Class<T>): T {
    val app = RuntimeEnvironment.getApplication()
    var intent: Intent? = null
    assertTrue(idleUntil { intent = shadowOf(app).nextStartedActivity ?: intent; intent?.component?.className == type.name })
    return Robolectric.buildActivity(type, intent).setup().get()
}
