package com.tt.ug.alvenix.game

import android.app.Activity
import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import api.reward.callback.LoginCallback
import api.reward.callback.PermissionCallback
import api.reward.callback.RewardResultCallback
import app.hybrid.bridge.AccountService
import app.hybrid.bridge.PermissionService
import app.hybrid.bridge.RedDotUpdater
import app.hybrid.bridge.RewardVideoAdService
import app.hybrid.bridge.ShareService
import app.hybrid.bridge.WebResourceInterceptor
import app.reward.model.ContentItem
import app.task.listener.TaskTab
import com.bytedance.ug.product.depend.account.api.callback.ILoginCallback
import com.bytedance.ug.product.depend.account.api.model.LoginError
import com.bytedance.ug.product.depend.account.api.model.LoginInfo
import com.bytedance.ug.product.depend.account.api.model.LoginType
import com.bytedance.ug.product.luckycat.impl.config.AlveNixToBConfigManager
import org.json.JSONObject

// The host services AlveNixToBManager.initAlveNix hands the SDK core: each answers from the ToB config
// (AlveNixToBConfigManager), that is from the host's hooks.

class PermissionProvider : PermissionService {
    private val config get() = AlveNixToBConfigManager.getInstance()

    override fun requestPermissions(activity: Activity, permissions: Array<String>, callback: PermissionCallback) =
        config.requestPermissions(activity, permissions, callback)

    override fun onRequestPermissionsResult(activity: Activity, permissions: Array<String>, grantResults: IntArray, useScopeStorage: Boolean) =
        config.onRequestPermissionsResult(activity, permissions, grantResults, useScopeStorage)

    override fun hasPermission(context: Context, permission: String) = config.hasPermission(context, permission)

    override fun requestAllPermissions(taskTab: TaskTab, permissions: Array<String>, callback: PermissionCallback) =
        config.requestAllPermissions(taskTab, permissions, callback)

    override fun onRequestAllPermissionsResult(fragment: TaskTab, permissions: Array<String>, grantResults: IntArray, useScopeStorage: Boolean) =
        config.onRequestAllPermissionsResult(fragment, permissions, grantResults, useScopeStorage)
}

class RedDotProvider : RedDotUpdater {
    override fun updateRedDot(from: String, info: JSONObject) = AlveNixToBConfigManager.getInstance().updateRedDot(info)
}

/** The account: who is logged in, and the host's login when the SDK asks for one. */
class NavigatorProvider : AccountService {
    override fun login(activity: Activity, from: String, input: String, callback: LoginCallback?) =
        AlveNixToBManager.login(activity, LoginType.WECHAT, object : ILoginCallback {
            override fun onSuccess(info: LoginInfo) { callback?.loginSuccess() }
            override fun onFailed(error: LoginError?) { callback?.loginFailed(error?.apiErrCode ?: -1, error?.apiErrMsg ?: "") }
        })

    override fun getUid() = AlveNixToBConfigManager.getInstance().userId

    override fun isLogin() = AlveNixToBConfigManager.getInstance().isLogin
}

/** The reward videos, on the host's ad hook. */
class EventProvider : RewardVideoAdService {
    override fun loadExcitingVideoAd(context: Context, from: String, extra: JSONObject, callback: RewardResultCallback) =
        AlveNixToBConfigManager.getInstance().loadExcitingVideoAd(context, from, extra, callback)

    override fun startExcitingVideoAdV2(context: Context, from: String, extra: JSONObject, callback: RewardResultCallback) =
        AlveNixToBConfigManager.getInstance().startExcitingVideoAdV2(context, from, extra, callback)
}

class WebProvider : ShareService {
    override fun share(activity: Activity, shareContent: ContentItem) = AlveNixToBConfigManager.getInstance().share(activity, shareContent)
}

/** The pages' offline resources: the host has no offline package, so every request goes to the network. */
class OfflineProvider : WebResourceInterceptor {
    override fun interceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? = null

    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? = null
}
