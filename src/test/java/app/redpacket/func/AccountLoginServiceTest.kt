package app.redpacket.func

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import app.config.UserConfig
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.ug.product.depend.account.api.callback.ILoginCallback
import com.bytedance.ug.product.depend.account.api.model.LoginError
import com.bytedance.ug.product.depend.account.api.model.LoginInfo
import com.bytedance.ug.product.depend.account.api.model.LoginType
import com.cydato.condition.R
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.startLoggedOut
import com.garmelio.jaguar.guar.ui.activity.wechatAnswers
import com.tt.ug.alvenix.game.AlveNixToBManager
import com.tt.ug.alvenix.game.InitSettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The SDK asks the host to log in: the host's WeChat login popup, WeChat's answer through the app's wxapi entry, and the
 * login reaches the SDK's account, which then fetches its settings for the user.
 */
@RunWith(AppTestRunner::class)
class AccountLoginServiceTest {
    @Test
    fun wechatLoginTheSdkAsksForReachesItsAccount() {
        UserConfig.wechatLoginId = 0 // a device not logged in yet
        val main = startLoggedOut()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(idleUntil { AlveNixToBManager.getInstance().initialized })
        RewardSDK.updateAccount(null) // the SDK's account and settings outlive a test too
        val store = InitSettingsStore.getInstance(app).apply { settingsJson = "" }
        assertFalse(AlveNixToBManager.getInstance().isLoggedIn)
        shadowOf(main.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"; signatures = arrayOf(Signature("00"))
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })

        var login: Long? = null
        AlveNixToBManager.login(main, LoginType.WECHAT, object : ILoginCallback {
            override fun onSuccess(info: LoginInfo) { login = info.userId }
            override fun onFailed(error: LoginError) { login = -1 }
        })
        var button: View? = null
        assertTrue(idleUntil { button = main.window.decorView.findViewById(R.id.ll_login); button?.isShown == true })
        button!!.performClick()
        wechatAnswers("growth-login")
        assertTrue(idleUntil { login != null })

        val uid = UserConfig.wechatLoginId
        assertTrue(uid != 0L)
        assertEquals(uid, login)
        assertEquals(uid, RewardSDK.getAccount()!!.userId)
        assertTrue(AlveNixToBManager.getInstance().isLoggedIn)
        // the account's refresh fetches the SDK's settings (widget/kvs) again, now for the user
        assertTrue(idleUntil { store.settingsJson?.contains("next_req_interval") == true })
    }
}
