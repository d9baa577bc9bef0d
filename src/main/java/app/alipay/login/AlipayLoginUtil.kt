/*
 * Runs an Alipay authorization login and hands the outcome to the caller's AuthCallback. login
 * fetches a sign string from the backend once and caches it in MainActivity.codeSignData.
 * authWithSign runs the blocking AuthTask.authV2 call on a new thread, which posts the result to a
 * main-looper handler as a message tagged with authFlag. The handler checks the status and result
 * code and exchanges the auth code through ApiClient.loginWithAuthCode. On success it stores the
 * returned profile in UserConfig, posts a refresh event and reports analytics and risk events.
 */
package app.alipay.login

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.ad.segment.BlackboxRisk
import app.ad.segment.DisplayUtils
import app.config.UserConfig
import app.event.EventMessage
import app.shake.withdraw.ApiClient
import app.toast.ToastHelper
import app.umeng.event.UmengEventTracker
import com.alipay.sdk.app.AuthTask
import com.blankj.utilcode.util.ToastUtils
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.ui.MainActivity
import com.ixvolin.shiranui.main.TrackUtil
import org.greenrobot.eventbus.EventBus

class AlipayLoginUtil(val callback: AuthCallback) {
    val tag = "AlipayLoginUtil"
    /**
     * Message code shared by runAlipayAuth and the handler; the handler ignores messages with any
     * other what value.
     */
    private val authFlag = 2

    companion object {
        fun hasAlipayUserId(): Boolean {
            return UserConfig.zfbUserId != null && UserConfig.zfbUserId != ""
        }
    }

    private val handler = @SuppressLint("HandlerLeak")
    /**
     * Bound to the main looper, so the auth result from the worker thread is first handled on the
     * main thread.
     */
    object : Handler(Looper.getMainLooper()) {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            if (msg.what == authFlag) {
                // Unchecked cast of the map that authV2 returned in runAlipayAuth.
                val authResult = AuthResult(msg.obj as Map<String?, String?>, java.lang.Boolean.TRUE)
                val resultStatus = authResult.getResultStatus()
                // Both the status "9000" and the result code "200" must match; anything else fails
                // at once without contacting the backend.
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    ApiClient.loginWithAuthCode(authResult.getAuthCode()) { success, bean ->
                        if (success && bean != null) {
                            TrackUtil.sendTrackEvent("alipay_login")
                            ToastUtils.showShort("登录成功")
                            UserConfig.wechatOpenId = bean.wechat_openid
                            UserConfig.zfbUserId = bean.zfb_user_id
                            UserConfig.userNick = bean.nick
                            UserConfig.headImgUrl = bean.head_img_url
                            // Missing values fall back to defaults: a null fk_cash is formatted as
                            // 0.0 and a null id becomes 0L.
                            UserConfig.userCashStr = DisplayUtils.formatDecimal(bean.fk_cash ?: 0.0)
                            UserConfig.wechatLoginId = bean.id ?: 0L
                            UmengEventTracker.trackKeyEvent("alipay_login", "succ")
                            // Subscribers listening for "refresh_user_info" reload the user data
                            // just written to UserConfig.
                            EventBus.getDefault().post(EventMessage("refresh_user_info", null))
                            BlackboxRisk.reportAntiRush("alipay_login")
                            BlackboxRisk.reportEvent("login", "alipay_login")
                            callback.onSuccess()
                        } else {
                            // 登录失败
                            UmengEventTracker.trackKeyEvent("alipay_login", "fail")
                            callback.onFailed()
                        }
                    }
                } else callback.onFailed()
            }
        }
    }

    /**
     * 先请求后台 code_sign_data，再调用支付宝授权
     */
    fun login(activity: Activity) {
        // The sign is cached in a static field, so only the first login asks the backend for it;
        // an empty cached value counts as missing and triggers a new request.
        if (TextUtils.isEmpty(MainActivity.codeSignData))
            ApiClient.requestZfbCodeSign { success, bean ->
                if (success) {
                    // A successful response with a null bean stores "" and authorizes with an
                    // empty sign; the next login will request the sign again.
                    MainActivity.codeSignData = bean?.code_sign_data ?: ""
                    authWithSign(activity, MainActivity.codeSignData)
                } else {
                    ToastHelper.makeText(activity, "授权验证失败").show()
                    callback.onFailed()
                }
            }
        else {
            authWithSign(activity, MainActivity.codeSignData)
        }
    }

    fun authWithSign(activity: Activity, sgin: String) {
        val authRunnable = Runnable { runAlipayAuth(activity, sgin, this) }
        // authV2 blocks until the user finishes in Alipay, so it runs on a new thread, one per
        // call.
        Thread(authRunnable).start()
        App.skipWelcome = true
    }

    /**
     * owner is the calling instance; through it the worker thread reaches the handler and
     * authFlag.
     */
    private fun runAlipayAuth(activity: Activity, sgin: String, owner: AlipayLoginUtil) {
        val authTask = AuthTask(activity)
        val result = authTask.authV2(sgin, true)
        val msg = Message()
        msg.what = owner.authFlag
        msg.obj = result
        owner.handler.sendMessage(msg)
    }

    interface AuthCallback {
        fun onSuccess()
        fun onFailed()
    }
}
