/*
 * Wraps the WeChat open SDK in a process-wide lazy singleton. Construction registers the app id
 * and re-registers it whenever WeChat broadcasts a refresh. login stores the caller's callback and
 * sends an auth request. loginWithCode later receives the code, exchanges it with the server,
 * saves the user's profile and tokens into UserConfig, posts refresh_user_info, and reports to the
 * stored callback. Because callback is only set by login, login must come first for
 * loginWithCode's result to reach anyone.
 */
package com.garmelio.jaguar.guar.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.umeng.event.UmengEventTracker
import app.config.UserConfig
import app.event.EventMessage
import app.shake.withdraw.ApiClient
import app.ad.segment.DisplayUtils
import app.ad.segment.BlackboxRisk
import com.blankj.utilcode.util.AppUtils
import com.cydato.condition.R
import com.blankj.utilcode.util.ToastUtils
import com.garmelio.jaguar.guar.base.App
import com.ixvolin.shiranui.main.TrackUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class WechatLoginUtil {
    private val wxApi: IWXAPI
    /**
     * Holds only the most recent login callback and is not cleared afterwards. A later
     * loginWithCode without a new login therefore reports to the previous caller.
     */
    private var callback: Callback2? = null

    init {
        val APP_ID = App.context.getString(R.string.wechat_app_id)
        // The third argument asks the SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(App.context, APP_ID, true)
        wxApi.registerApp(APP_ID)
        // Register again whenever WeChat asks apps to refresh their registration
        App.context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                wxApi.registerApp(APP_ID)
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
    }

    interface Callback2 {
        fun onSuccess()
        fun onFailure()
    }

    fun login(mCallback: Callback2) {
        callback = mCallback
        // When the WeChat package is missing, no request is sent: a toast is shown and onFailure
        // fires immediately.
        if (AppUtils.isAppInstalled("com.tencent.mm")) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk"
            wxApi.sendReq(req)
            App.skipWelcome = true
        } else {
            ToastUtils.showShort("您未安装微信APP！")
            if (callback != null) {
                callback!!.onFailure()
            }
        }
    }

    /**
     * True only when the open id is both non-null and non-empty.
     */
    val isLoggedIn: Boolean
        get() = UserConfig.wechatOpenId != null && UserConfig.wechatOpenId != ""

    fun loginWithCode(wechatCode: String) {
        // A code of "0" is treated as failure without contacting the server.
        if (wechatCode == "0") {
            if (callback != null) {
                callback!!.onFailure()
            }
            return
        }
        // The callback runs only on a successful result with a non-null body. A null fk_cash is
        // stored as 0.0 and a null id as 0.
        ApiClient.wechatLogin(wechatCode) { isSucc, result ->
            if (isSucc && result != null) {
                TrackUtil.sendTrackEvent("wechat_login")
                ToastUtils.showShort("登录成功")
                UserConfig.wechatOpenId = result.wechat_openid
                UserConfig.wechatAccessToken = result.acc_tk
                UserConfig.wechatRefreshToken = result.ref_tk
                UserConfig.userNick = result.nick
                UserConfig.headImgUrl = result.head_img_url
                UserConfig.userCashStr = DisplayUtils.formatDecimal(if (result.fk_cash == null) 0.0 else result.fk_cash!!)
                UserConfig.wechatLoginId = if (result.id == null) 0 else result.id!!
                UmengEventTracker.trackKeyEvent("wechat_login", "succ")
                // UserConfig is fully written before this post and before onSuccess, so listeners
                // read the new values.
                EventBus.getDefault().post(EventMessage("refresh_user_info", null))
                if (callback != null) {
                    callback!!.onSuccess()
                }

                // Risk reporting happens after the caller has already been notified of success.
                BlackboxRisk.reportAntiRush("wechat_login")
                BlackboxRisk.reportEvent("login", "wechat_login")
            } else {
                UmengEventTracker.trackKeyEvent("wechat_login", "fail")
                if (callback != null) {
                    callback!!.onFailure()
                }
            }
        }
    }

    companion object {
        /**
         * SYNCHRONIZED ensures concurrent first calls still build one instance. That first
         * getInstance call is what triggers the registration in init.
         */
        private val instance: Lazy<WechatLoginUtil> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                WechatLoginUtil()
            }

        fun getInstance(): WechatLoginUtil {
            return instance.value
        }
    }
}
