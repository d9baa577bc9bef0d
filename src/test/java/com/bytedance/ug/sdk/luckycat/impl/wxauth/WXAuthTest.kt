package com.bytedance.ug.sdk.luckycat.impl.wxauth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.wx.token.WXTokenData
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.wechatAnswers
import com.tt.ug.alvenix.game.WxTokenManager
import com.tt.ug.alvenix.game.startGrowth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The SDK's own WeChat authorization: WeChat's answer through the app's wxapi entry, the code traded for tokens at
 * the reward server, and the host's token update refreshed at WeChat's token service.
 */
@RunWith(AppTestRunner::class)
class WXAuthTest {
    @Test
    fun authorizationGetsTokensAndTheirRefresh() {
        val main = startGrowth("growth-wxauth")
        var token: WXTokenData? = null
        WxTokenManager.requestAuth(object : WxTokenManager.AuthCallback {
            override fun onSuccess(data: WXTokenData) { token = data }
            override fun onFailure(errCode: Int, msg: String) = throw AssertionError("auth failed $errCode $msg")
        })
        wechatAnswers("growth-wxauth-code", "pangrowth_sdk_auth")
        assertTrue(idleUntil { token != null })
        assertEquals("wx_growth-wxauth-code", token!!.openId)

        val updates = ArrayList<Intent>()
        LocalBroadcastManager.getInstance(main).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { updates.add(intent) }
        }, IntentFilter("com.bytedance.action.DEVELOPER_NOTIFY_UPDATE"))
        WXAuth.obtain(main).notifyListener.notifyUpdate(token!!.accessToken, token!!.refreshToken, token!!.openId)
        assertTrue(idleUntil { updates.isNotEmpty() })
        assertTrue(updates[0].getBooleanExtra("notifyUpdateResultKey", false))
        assertNotEquals(token!!.accessToken, updates[0].getStringExtra("accessTokenKey"))
        assertEquals(token!!.openId, updates[0].getStringExtra("openIdKey"))
    }
}
