package app.shake.withdraw

import android.os.Looper
import app.config.UserConfig
import com.garmelio.jaguar.guar.bean.ObtainCashResp
import com.garmelio.jaguar.guar.bean.request.ObtainCashReq
import app.sdk.analytics.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.garmelio.jaguar.guar.AppTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * One call of each kind through the app's client to the replacement server: a login, a coin
 * claim, a withdraw and a config fetch, each read back where the app keeps it.
 */
@RunWith(AppTestRunner::class)
class ApiClientServerTest {
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        val box = arrayOfNulls<Any>(1)
        var done = false
        call { box[0] = it; done = true }
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertTrue("no answer", done)
        @Suppress("UNCHECKED_CAST") return box[0] as T
    }

    @Test
    fun loginClaimWithdrawAndConfigGoThroughTheClient() {
        await<Unit> { done -> ApiClient.requestConfig { done(Unit) } }
        assertTrue(SettingsStore.userName, SettingsStore.userName.contains("\"tab_shake\":\"1\""))

        val user = await<com.garmelio.jaguar.guar.bean.coin.UserInfoBean?> { done -> ApiClient.wechatLogin("code1") { _, user -> done(user) } }
        UserConfig.wechatOpenId = user!!.wechat_openid

        val req = ObtainCashReq(UserConfig.wechatOpenId, 1, 101, null, "ad", "t1")
        val claim = await<Pair<Int?, ObtainCashResp?>> { done -> ApiClient.obtainCash(req) { code, resp -> done(code to resp) } }
        assertEquals(0.3, claim.second!!.total_fk_cash, 0.0)
        val again = await<Int?> { done -> ApiClient.obtainCash(req.copy(rewarded_trans_id = "t2")) { code, _ -> done(code) } }
        assertEquals(20009, again)

        assertEquals(0, await<Int> { done -> ApiClient.withdraw(1, 0.3) { code, _ -> done(code) } })
        assertEquals(20007, await<Int> { done -> ApiClient.withdraw(1, 0.3) { code, _ -> done(code) } })
        val info = await<Double?> { done -> ApiClient.fetchUserInfo { _, user -> done(user?.fk_cash) } }
        assertEquals(0.0, info!!, 0.0)
    }
}
