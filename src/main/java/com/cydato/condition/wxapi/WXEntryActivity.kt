package com.cydato.condition.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cydato.condition.R
import com.garmelio.jaguar.guar.login.WechatLoginUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat returns here (<applicationId>.wxapi.WXEntryActivity) after the login that WechatLoginUtil
 * starts; the auth code goes to loginWithCode, and "0" when the user refused or cancelled. The growth
 * SDK's authorization (WXAuth) comes back here too and is handed on to it.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), false)
        // An intent that is no WeChat answer closes the page at once.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp && resp.state == "pangrowth_sdk_auth") {
            // the growth SDK's own authorization (WXAuth, before a withdraw) hears its answer by local broadcast
            LocalBroadcastManager.getInstance(this).sendBroadcastSync(Intent("com.bytedance.wxauth_callback")
                .putExtra("authResult", resp.errCode == BaseResp.ErrCode.ERR_OK).putExtra("authCode", resp.code))
        } else if (resp is SendAuth.Resp) {
            WechatLoginUtil.getInstance().loginWithCode(if (resp.errCode == BaseResp.ErrCode.ERR_OK) resp.code else "0")
        }
        finish()
    }
}
