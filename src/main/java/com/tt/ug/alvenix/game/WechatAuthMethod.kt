/*
 * Answers the "authWechatPay" bridge call with a WeChat access token and open id, trying sources
 * in order. After checking for a host Context and an installed WeChat app, it first uses tokens
 * cached in WxTokenStore: it returns them when WxTokenManager reports them valid and refreshes
 * them otherwise. If any cached value is empty, it asks the WXAuth listener for tokens and
 * refreshes with their refresh token. As a last step it starts authorization, and requestAuth
 * waits for a local broadcast carrying the result; the companion's single pending receiver is
 * shared by all instances.
 */
package com.tt.ug.alvenix.game

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.impl.wxauth.WXAuth
import java.lang.ref.SoftReference
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod

class WechatAuthMethod : JsBridgeMethod() {

    override fun getName(): String {
        return "authWechatPay"
    }

    override fun handle(
        params: BridgeParams,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        Logger2.logDebug(tag, "${getName()} called with params $params")
        val host = getContextProviderFactory()
        val ctx = host?.getService(Context::class.java)
        if (ctx == null) {
            onFailure(callback, 0, "context not provided in host")
            return
        }
        val wxAuth = WXAuth.obtain(ctx)
        // A missing WeChat app shows a toast from a string resource and fails with code 0.
        if (!wxAuth.isWxAppInstalled) {
            AlveNixConfigManager.getInstance()
                .showToast(ctx, ctx.resources.getString(R.string.ooOO000oQoOQO))
            Logger2.logInfo(tag, "Wechat has not been installed")
            onFailure(callback, 0, "Wechat has not been installed")
            return
        }
        // 本地是否有已有access token
        val tokenStore = WxTokenStore.getInstance(ctx)
        val accessToken = tokenStore.accessToken
        val openId = tokenStore.openId
        val refreshToken = tokenStore.refreshToken
        // 如果有 先做有效性检测
        if (!accessToken.isNullOrEmpty()
            && !openId.isNullOrEmpty()
            && !refreshToken.isNullOrEmpty()
        ) {
            // isAccessTokenValid takes no arguments, so the tokens read above are not passed to
            // this check.
            val tokenValid = WxTokenManager.isAccessTokenValid()
            if (tokenValid) {
                Logger2.logInfo(tag, "cached token valid, return to FE")
                val ret = mutableMapOf<String, Any>()
                ret["accessToken"] = accessToken
                ret["openId"] = openId
                onSuccess(callback, ret, "success");
            } else {
                // The answer to the page is sent later by refreshTokenForBridge through this
                // method and callback, not by handle.
                WxTokenManager.refreshTokenForBridge(refreshToken, this, callback)
                Logger2.logInfo(tag, "cached token invalid, refresh token")
            }
            // Returning here keeps the cached path from falling through to the listener tokens,
            // even while the refresh is still pending.
            return
        }
        // 三者任一值为空，需要拿到开发者的token之后，请求刷新
        val listener = wxAuth.listener
        val devicPrivodedAccessToken = listener?.provideAccessToken()
        val devicePrivodedRefreshToken = listener?.provideRefreshToken()
        val devicePrivodedOpenId = listener?.openId
        // All three values must be non-empty; for example, an access token and open id with a null
        // refresh token still lead to requestAuth.
        val validDeviceProvidedToken = !devicPrivodedAccessToken.isNullOrEmpty()
                && !devicePrivodedOpenId.isNullOrEmpty()
                && !devicePrivodedRefreshToken.isNullOrEmpty()
        if (validDeviceProvidedToken) {
            WxTokenManager.refreshTokenForBridge(devicePrivodedRefreshToken, this, callback)
            Logger2.logInfo(tag, "refresh developer token")
        } else {
            // The broadcast receiver and requestAuthForBridge are both given the same callback.
            requestAuth(ctx, this, callback)
            WxTokenManager.requestAuthForBridge(this, callback)
            Logger2.logInfo(tag, "developer token info is : accessToken empty = ${devicPrivodedAccessToken.isNullOrEmpty()}, refreshToken empty = ${devicePrivodedRefreshToken.isNullOrEmpty()}, openId = ${devicePrivodedOpenId}, requestAuth")
        }

    }

    companion object {
        private const val tag = "WXAuth"

        /**
         * Holds the last receiver registered by requestAuth so that the next call can unregister
         * it first, keeping at most one such receiver waiting.
         */
        private var pendingReceiver: BroadcastReceiver? = null

        @JvmStatic
        fun requestAuth(
            ctx: Context,
            method: JsBridgeMethod,
            callback: XBridgeMethod.Callback
        ) {
            // Soft references let the method and callback be collected while waiting; if either is
            // cleared when the broadcast arrives, the receiver logs an error and the callback gets
            // no answer.
            val methodRef = SoftReference<JsBridgeMethod>(method)
            val callbackRef = SoftReference<XBridgeMethod.Callback>(callback)
            // 注册
            pendingReceiver?.let { LocalBroadcastManager.getInstance(ctx).unregisterReceiver(it) }
            // The receiver is stored in pendingReceiver as it is registered and listens only for
            // the DEVELOPER_NOTIFY_UPDATE action.
            LocalBroadcastManager.getInstance(ctx).registerReceiver(
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        Logger2.logInfo(
                            tag,
                            "receive developer notify update broadcast, methodRef = ${methodRef.get()}, callbackRef = ${callbackRef.get()}"
                        )
                        // Each receiver handles one broadcast: it unregisters itself and clears
                        // pendingReceiver only if no newer receiver has replaced it.
                        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(this)
                        if (pendingReceiver === this) pendingReceiver = null
                        if (!intent.areAllNonEmpty(methodRef.get(), callbackRef.get())) {
                            Logger2.logError(
                                tag,
                                "receive developer notify update broadcast, but intent is $intent, methodRef.get is ${methodRef.get()}, callbackRef.get is ${callbackRef.get()}"
                            )
                            return
                        }
                        // A broadcast without this extra counts as a failure and is answered with
                        // code -9992.
                        val isSuccess =
                            intent!!.getBooleanExtra("notifyUpdateResultKey", false)
                        if (isSuccess) {
                            methodRef.get()?.onSuccess(callbackRef.get()!!,
                                mutableMapOf<String, Any>()
                                    .also {
                                        // A success broadcast must carry both the accessTokenKey
                                        // and openIdKey extras; the !! assertions throw if either
                                        // is absent.
                                        it["accessToken"] =
                                            intent.getStringExtra("accessTokenKey")!!
                                    }.also { it["openId"] =
                                        intent.getStringExtra("openIdKey")!!
                                    })
                        } else if (!isSuccess) {
                            methodRef.get()?.onFailure(callbackRef.get()!!, -9992, "failed")
                        }
                    }

                }.also { pendingReceiver = it }, IntentFilter("com.bytedance.action.DEVELOPER_NOTIFY_UPDATE"))
        }
    }
}
