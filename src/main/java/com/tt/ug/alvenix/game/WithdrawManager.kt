/*
 * Runs a cash withdrawal that pays out to a WeChat account. withdraw makes sure the user is logged
 * in and passes through the privacy prompt, then doWithdraw gets a WeChat token and hands it to
 * TakeCashRequester. Each stage reports a WithdrawResult to the caller's WithdrawCallback, and
 * WithdrawTracker logs events along the way. Inside doWithdraw, a nullable wrapper callback, a
 * replaceable CountDownTimer and an application-wide lifecycle listener share state, so whichever
 * of success, failure or timeout comes first delivers the result and later ones are dropped.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast
import com.bytedance.ug.sdk.luckycat.impl.wxauth.WXAuth
import alvenix.sdk.init.AlveNixSdk
import api.reward.callback.LoginCallback
import app.reward.model.PageUrlBuilder as PageConfig
import app.wx.token.WXTokenData

object WithdrawManager {
    private const val tag = "WithDrawManager"
    @JvmField
    val instance = this

    /**
     * The constant's name is sent as enter_from in every WithdrawTracker event.
     */
    enum class EnterFrom {
        RED_PACKET_AUTO,

        RED_PACKET
    }

    /**
     * 提现结果
     */
    enum class WithdrawResult {
        /**
         * 登陆失败
         */
        WITHDRAW_CANCEL_NOT_LOGIN,

        /**
         * 不同意微信授权
         */
        WITHDRAW_WX_AUTH_DISAGREE,

        /**
         * 没有安装微信
         */
        WITHDRAW_WX_NO_INSTALL,

        /**
         * 没有传递微信登陆参数
         */
        WITHDRAW_WX_NO_PARAMS,

        /**
         * 微信授权失败
         */
        WITHDRAW_WX_AUTH_FAIL,

        /**
         * 其他提现失败
         */
        WITHDRAW_FAIL,

        /**
         * 提现成功
         */
        WITHDRAW_SUCCESS_DIALOG,

        WITHDRAW_TIMEOUT
    }

    interface WithdrawCallback {
        fun onResult(withdrawResult: WithdrawResult)
    }

    /**
     * 发起提现
     *
     * @param activity    Activity
     * @param enterFrom   提现入口
     * @param cashType    提现种类
     * @param cashTaskKey 提现任务key
     * @param urlParams   请求提现额外参数
     * @param callback    提现情况回调
     */
    fun withdraw(activity: Activity, enterFrom: EnterFrom, cashType: Int, cashTaskKey: String, urlParams: Map<String, String>, callback: WithdrawCallback) {
        SecCallbackHolder.reportScene("start_withdraw")

        // Tracked before the login check, so attempts that end at login also count.
        WithdrawTracker.trackTryStart(enterFrom)

        // A successful login continues the same flow; a failed one ends it with
        // WITHDRAW_CANCEL_NOT_LOGIN.
        if (!AlveNixConfigManager.getInstance().isLogin()) {
            //未登陆
            AlveNixConfigManager.getInstance().login(activity, "", "", object : LoginCallback {
                override fun loginSuccess() {
                    withdrawWithDefaults(activity, enterFrom, cashType, cashTaskKey, urlParams, callback)
                }

                override fun loginFailed(errCode: Int, errMsg: String?) {
                    callback.onResult(WithdrawResult.WITHDRAW_CANCEL_NOT_LOGIN)
                }
            })
        } else {
            withdrawWithDefaults(activity, enterFrom, cashType, cashTaskKey, urlParams, callback)
        }
    }

    /**
     * Agreeing to the privacy prompt leads into doWithdraw with its default showToast of true;
     * disagreeing reports WITHDRAW_WX_AUTH_DISAGREE.
     */
    private fun requestWxAuth(activity: Activity, enterFrom: EnterFrom, cashType: Int, cashTaskKey: String, urlParams: Map<String, String>, callback: WithdrawCallback) {
        PrivacyManager.showPrivacyIfNeeded(
            activity,
            object : PermissionCallback {
                override fun onAgree() {
                    // 用户同意微信授权
                    doWithdraw(activity, enterFrom, cashType, cashTaskKey, urlParams, callback)
                }

                override fun onDisagree() {
                    callback.onResult(WithdrawResult.WITHDRAW_WX_AUTH_DISAGREE)
                }
            }
        )
    }

    /**
     * Both the logged-in and the just-logged-in paths meet here before the privacy step.
     */
    @JvmOverloads
    private fun withdrawWithDefaults(activity: Activity, enterFrom: EnterFrom, cashType: Int, cashTaskKey: String, urlParams: Map<String, String>, callback: WithdrawCallback, showToast: Boolean = false) {
        requestWxAuth(activity, enterFrom, cashType, cashTaskKey, urlParams, callback)
    }

    /**
     * @param showToast 授权或提现失败后是否吐司
     */
    @JvmOverloads
    private fun doWithdraw(activity: Activity, enterFrom: EnterFrom, cashType: Int, cashTaskKey: String, urlParams: Map<String, String>, callback: WithdrawCallback, showToast: Boolean = true) {
        // Keeps the caller's callback, because the name callback is shadowed by the local wrapper
        // below.
        val resultCallback = callback
        // lateinit because the wrapper refers to the listener, which is assigned further down;
        // every call to the wrapper happens after that assignment and registration.
        lateinit var lifecycleCallbacks: Application.ActivityLifecycleCallbacks
        // Every path sets this to null right after calling it, so a later success, failure or
        // timeout finds null and reports nothing. Calling it unregisters the lifecycle listener
        // before forwarding the result.
        var callback: WithdrawCallback? = object : WithdrawCallback {
            override fun onResult(withdrawResult: WithdrawResult) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
                resultCallback.onResult(withdrawResult)
            }
        }
        // First timeout window: if nothing cancels it within 5 seconds, the caller gets
        // WITHDRAW_TIMEOUT.
        var timer: CountDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                Logger2.logDebug(tag, "timeout")
                callback?.onResult(WithdrawResult.WITHDRAW_TIMEOUT)
                callback = null
            }
        }
        timer.start()
        // The listener is app-wide, so it checks that the paused activity is the one that started
        // this withdrawal. On the first pause, it replaces the 5-second timer with a fresh
        // 10-second one. For example, a pause at 3 seconds moves the deadline to about 13 seconds.
        // isPaused keeps later pauses from restarting it again.
        lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            var isPaused = false

            override fun onActivityPaused(a: Activity) {
                if (a !== activity) {
                    return
                }

                if (!isPaused) {
                    isPaused = true
                    Logger2.logDebug(tag, "activity pause, time out = 10")
                    timer.cancel()
                    // timer is reassigned rather than shadowed, so the auth callbacks'
                    // timer.cancel() stops this new timer.
                    timer = object : CountDownTimer(10 * 1000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {}
                        override fun onFinish() {
                            callback?.onResult(WithdrawResult.WITHDRAW_TIMEOUT)
                            callback = null
                        }
                    }
                    timer.start()
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks)

        // Unlike trackTryStart, this is only logged once login and privacy consent are done.
        WithdrawTracker.trackStart(enterFrom)

        // Handles the cash request. By the time it runs the timer is already cancelled, and it
        // reports success as code 0 or the server's failure code.
        val cashCallback = object : TakeCashRequester.CashCallback {
            override fun onSuccess(recordId: String) {
                WithdrawTracker.trackResult(enterFrom, 0)

                callback?.onResult(WithdrawResult.WITHDRAW_SUCCESS_DIALOG)
                callback = null
            }

            override fun onFailure(code: Int, errMsg: String) {
                WithdrawTracker.trackResult(enterFrom, code)

                if (showToast) {
                    Toast.makeText(AlveNixConfigManager.getInstance().getContext(), errMsg, Toast.LENGTH_SHORT).show()
                }

                callback?.onResult(WithdrawResult.WITHDRAW_FAIL)
                callback = null
            }
        }

        // Each auth outcome cancels the timer first. If callback is already null, the timeout has
        // been reported, so the token or error is only tracked as a timeout and no cash request is
        // made.
        val authCallback = object : WxTokenManager.AuthCallback {
            override fun onSuccess(data: WXTokenData) {
                timer.cancel()
                if (callback == null) {
                    WithdrawTracker.trackAuthResult(enterFrom, false, "timeout")
                    return
                }
                WithdrawTracker.trackAuthResult(enterFrom, true, "auth_success")
                TakeCashRequester.takeCash(cashType, cashTaskKey, data.getOpenId(),
                        data.getAccessToken(), urlParams, cashCallback)
            }

            override fun onFailure(errCode: Int, errMsg: String) {
                timer.cancel()

                if (callback == null) {
                    WithdrawTracker.trackAuthResult(enterFrom, false, "timeout")
                    return
                }

                WithdrawTracker.trackAuthResult(enterFrom, false, "auth_fail")

                if (showToast) {
                    Toast.makeText(AlveNixConfigManager.getInstance().getContext(), wxAuthFailMessage, Toast.LENGTH_SHORT).show()
                }

                callback?.onResult(WithdrawResult.WITHDRAW_WX_AUTH_FAIL)
                callback = null
            }
        }


        // Without WeChat installed, the flow ends at once, before any token work.
        if (!WXAuth.obtain(activity).isWxAppInstalled) {
            timer.cancel()
            callback?.onResult(WithdrawResult.WITHDRAW_WX_NO_INSTALL)
            callback = null
            WithdrawTracker.trackAuthResult(enterFrom, false, "wx_not_installed")
            return
        }

        // Order of token sources: a stored, valid access token goes straight to the cash request,
        // with no auth wait and so no timer. Otherwise a stored refresh token is tried, then a
        // fresh WeChat auth if an appId exists, else WITHDRAW_WX_NO_PARAMS. In the two auth
        // branches the timer keeps running.
        if (WxTokenStore.getInstance(activity).accessToken != null && WxTokenManager.isAccessTokenValid()) {
            //access token有效
            timer.cancel()

            WithdrawTracker.trackAuthResult(enterFrom, true, "access_token_valid")

            // Null openId or accessToken fall back to empty strings.
            TakeCashRequester.takeCash(cashType, cashTaskKey, WxTokenStore.getInstance(activity).openId ?: "",
                    WxTokenStore.getInstance(activity).accessToken ?: "", urlParams, cashCallback)
        } else if (WxTokenStore.getInstance(activity).refreshToken?.isNotEmpty() == true) {
            //使用refresh token请求授权
            WxTokenManager.refreshAccessTokenWithParams(WxTokenStore.getInstance(activity).refreshToken
                    ?: "",
                    urlParams, authCallback)
        } else if (WXAuth.obtain(activity).appId?.isNotEmpty() == true) {
            //直接请求微信
            WxTokenManager.requestAuth(authCallback)
        } else {
            // No stored token and no appId, so no auth can be attempted.
            timer.cancel()
            callback?.onResult(WithdrawResult.WITHDRAW_WX_NO_PARAMS)
            callback = null

            WithdrawTracker.trackAuthResult(enterFrom, false, "no_params")
        }
    }


    /**
     * 打开提现页面
     */
    @JvmStatic
    fun openWithdrawPage(context: Context) {
        // Opens the withdraw page through the SDK with the status bar hidden; hideBar(false) keeps
        // the bar shown.
        AlveNixSdk.openPage(context, PageConfig.Builder()
                .pageType(9)
                .useSslocal(true)
                .hideStatusBar(true).hideBar(false)
                .build())
    }

    /**
     * Toasted on auth failure only when showToast is true.
     */
    const val wxAuthFailMessage = "微信授权失败"
}
