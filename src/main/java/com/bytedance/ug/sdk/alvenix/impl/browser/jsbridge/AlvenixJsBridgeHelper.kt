/*
 * Connects a WebView page to a set of native bridge method classes and tells the page when it
 * becomes visible or hidden. onWebViewCreated collects the method classes and event names and
 * registers the callback and this helper in a ContextProviderFactory. It then hands all of them to
 * BridgeHandler.bind. onPause and onResume flip mPageActive and send the matching visibility
 * event. onResume also settles a login request held in mPendingLoginMethod and
 * mPendingLoginBridgeContext.
 */
package com.bytedance.ug.sdk.alvenix.impl.browser.jsbridge

import android.content.Context
import android.webkit.WebView

import androidx.annotation.Keep

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import com.tt.ug.alvenix.game.BridgeHandler
import com.tt.ug.alvenix.game.ApplyPermissionMethod
import com.tt.ug.alvenix.game.AuthAlipayMethod
import com.tt.ug.alvenix.game.AuthWxMethod
import com.tt.ug.alvenix.game.AwardToastMethod
import com.tt.ug.alvenix.game.BroadcastMethod
import com.tt.ug.alvenix.game.CheckPermissionMethod
import com.tt.ug.alvenix.game.CheckShortcutMethod
import com.tt.ug.alvenix.game.WechatPaySupportMethod
import com.tt.ug.alvenix.game.AlveNixCloseMethod
import com.tt.ug.alvenix.game.AlveNixCommonCallMethod
import com.tt.ug.alvenix.game.AlveNixWebPageReadyMethod
import com.tt.ug.alvenix.game.CreatePageShortcutMethod
import com.tt.ug.alvenix.game.AlveNixUserInfoMethod
import com.tt.ug.alvenix.game.WechatAuthMethod
import com.tt.ug.alvenix.game.AlvenixDebugInfosMethod
import com.tt.ug.alvenix.game.AlvenixIsLoginMethod
import com.tt.ug.alvenix.game.AlvenixIsStepCountSupportMethod
import com.tt.ug.alvenix.game.LoadRewardVideoAdMethod
import com.tt.ug.alvenix.game.LoginMethod
import com.tt.ug.alvenix.game.NativeViewMethod
import com.tt.ug.alvenix.game.RequestNetworkMethod
import com.tt.ug.alvenix.game.NotifyCpmMethod
import com.tt.ug.alvenix.game.OpenPageMethod
import com.tt.ug.alvenix.game.OpenSchemaMethod
import com.tt.ug.alvenix.game.OpenThirdPageMethod
import com.tt.ug.alvenix.game.OpenTreasureBoxMethod
import com.tt.ug.alvenix.game.PrivacyPolicyMethod
import com.tt.ug.alvenix.game.RegisterStepListenerMethod
import com.tt.ug.alvenix.game.ReloadMethod
import com.tt.ug.alvenix.game.SecReportMethod
import com.tt.ug.alvenix.game.ShowIconToastMethod
import com.tt.ug.alvenix.game.ShowRedPacketMethod
import com.tt.ug.alvenix.game.ShowRewardVideoAdMethod
import com.tt.ug.alvenix.game.ShowScreenAdMethod
import com.tt.ug.alvenix.game.SignInMethod
import com.tt.ug.alvenix.game.ToastMethod2
import com.tt.ug.alvenix.game.TryInitPedometerMethod
import com.tt.ug.alvenix.game.UpdateCalendarEventMethod
import com.tt.ug.alvenix.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.Logger2

import java.util.HashSet
import java.util.LinkedHashMap

import hybrid.bridge.core.api.method.JsBridgeMethod
import sdk.bridge.core.runtime.provider.factory.ContextProviderFactory
import api.reward.callback.WebViewCallback

import org.json.JSONException
import org.json.JSONObject

import unnamed.AppsInstalledMethod
import unnamed.ActivateHandler
import unnamed.SetStatusBarMethod
import unnamed.CheckAppsInfoMethod
import unnamed.AppCommonParamsMethod
import unnamed.GetStatusBarHeightMethod
import unnamed.DirectShareMethod
import unnamed.HideViewMethod
import unnamed.SendLogV3Handler
import unnamed.CustomTaskRewardHandler

@Keep
class AlvenixJsBridgeHelper(val context: Context, val webview: WebView, val viewListener: WebViewCallback) {
  /* 吊起登录之后
  需要自动回调到端上，如果登录
   */
  var mPendingLoginBridgeContext: XBridgeMethod.Callback? = null
  /**
   * Read together with mPendingLoginBridgeContext: checkPendingLogin answers only when both are
   * non-null, and it clears both whether or not it answered.
   */
  var mPendingLoginMethod: JsBridgeMethod? = null
  /**
   * Only the secondary constructor sets this; when it stays null, onWebViewCreated builds a new
   * factory on each call and never stores it here.
   */
  private var xFactory: ContextProviderFactory? = null
  /**
   * Starts false, so an onPause that comes before any onResume sends no event.
   */
  private var mPageActive = false
  constructor(context: Context, webview: WebView, viewListener: WebViewCallback, xFactory: ContextProviderFactory):this(context, webview, viewListener) {
    this.xFactory = xFactory
  }
  /**
   * Answers a pending login at most once. If logged in, it calls onSuccess with an empty map and
   * nulls both fields, so the cancel check below finds nothing. If not logged in, it calls
   * onFailure with code 0, "cancel" and an empty map.
   */
  private fun checkPendingLogin() {
    val data: MutableMap<String, Any> = LinkedHashMap()
    // Only JSONException is caught. If one is thrown before the fields are nulled, the cancel
    // branch below still fires for the same request.
    try {
      val configManager = AlveNixConfigManager.getInstance()
      if (configManager.isLogin) {
        if (mPendingLoginMethod != null && mPendingLoginBridgeContext != null) {
          mPendingLoginMethod!!.onSuccess(mPendingLoginBridgeContext!!, LinkedHashMap(), "success")
          mPendingLoginMethod = null
          mPendingLoginBridgeContext = null
        }
      }
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    // Both fields are still set here only when the user is not logged in, or when the success path
    // threw before clearing them.
    if (mPendingLoginMethod != null && mPendingLoginBridgeContext != null) {
      mPendingLoginMethod!!.onFailure(mPendingLoginBridgeContext!!, 0, "cancel", data)
    }
    // The fields are cleared on every path, so a second onResume cannot answer the same request
    // again.
    mPendingLoginMethod = null
    mPendingLoginBridgeContext = null
  }

  /**
   * 发送容器内隐藏/可见事件
   */
  private fun sendPageVisibilityEvent(isVisible: Boolean, extra: Map<String, Any>?) {
    // The event has code 1, an empty data object and message "success". Extra entries are copied
    // onto the top level, so an extra key "code" or "message" replaces the default. For example,
    // extra {"reason":"x"} gives {"code":1,"data":{},"message":"success","reason":"x"}.
    try {
      val event = JSONObject()
      event.put("code", 1)
      event.put("data", JSONObject())
      event.put("message", "success")
      if (extra != null && extra.isNotEmpty()) {
        for (key in extra.keys) {
          event.put(key, extra[key])
        }
      }
      // Both names are also listed in effectToPending in onWebViewCreated.
      val eventName: String = if (isVisible) {
        "alvenixVisible"
      } else {
        "alvenixInvisible"
      }
      // Any exception, including one from sendEvent, is swallowed, so onPause and onResume never
      // fail because of it.
      JsBridge.sendEvent(eventName, event, webview)
    } catch (e: Exception) {
    }
  }
  /**
   * 页面onPause时调用
   */
  fun onPause() {
    // Only the first pause after a resume sends the invisible event; later pauses do nothing until
    // the next resume.
    if (mPageActive) {
      mPageActive = false
      sendPageVisibilityEvent(false, null)
      Logger2.logDebug("js-bridge", "page inVisible")
    }
  }
  /**
   * 页面onResume时调用
   */
  fun onResume() {
    // Unlike onPause, this sends the visible event on every call, even when the page is already
    // active.
    mPageActive = true
    sendPageVisibilityEvent(true, null)
    Logger2.logDebug("js-bridge", "page visible")
    // Runs after the visible event is sent, so the page gets that event before any login result.
    checkPendingLogin()
  }
  fun onWebViewCreated() {
    // A HashSet keeps only one copy of a class added twice, for example one that is also returned
    // by provideJsBridgeMethod. It does not keep insertion order.
    val methods: MutableSet<Class<out XBridgeMethod>> = HashSet()
    methods.add(RequestNetworkMethod::class.java)
    methods.add(AlveNixWebPageReadyMethod::class.java)
    methods.add(ActivateHandler::class.java)
    methods.add(SetStatusBarMethod::class.java)
    methods.add(CheckAppsInfoMethod::class.java)
    methods.add(AppsInstalledMethod::class.java)
    methods.add(CustomTaskRewardHandler::class.java)
    methods.add(DirectShareMethod::class.java)
    methods.add(GetStatusBarHeightMethod::class.java)
    methods.add(AlveNixUserInfoMethod::class.java)
    methods.add(HideViewMethod::class.java)
    methods.add(LoginMethod::class.java)
    methods.add(AlvenixIsLoginMethod::class.java)
    methods.add(OpenPageMethod::class.java)
    methods.add(OpenSchemaMethod::class.java)
    methods.add(OpenThirdPageMethod::class.java)
    methods.add(AlveNixCloseMethod::class.java)
    methods.add(ApplyPermissionMethod::class.java)
    methods.add(CheckPermissionMethod::class.java)
    methods.add(BroadcastMethod::class.java)
    methods.add(OpenTreasureBoxMethod::class.java)
    methods.add(SignInMethod::class.java)
    methods.add(SendLogV3Handler::class.java)
    methods.add(AppCommonParamsMethod::class.java)
    methods.add(AlvenixIsStepCountSupportMethod::class.java)
    methods.add(RegisterStepListenerMethod::class.java)
    methods.add(TryInitPedometerMethod::class.java)
    methods.add(AwardToastMethod::class.java)
    methods.add(ToastMethod2::class.java)
    methods.add(AuthAlipayMethod::class.java)
    methods.add(AuthWxMethod::class.java)
    methods.add(ShowRewardVideoAdMethod::class.java)
    methods.add(LoadRewardVideoAdMethod::class.java)
    methods.add(NotifyCpmMethod::class.java)
    methods.add(ShowIconToastMethod::class.java)
    methods.add(NativeViewMethod::class.java)
    methods.add(AlveNixCommonCallMethod::class.java)
    methods.add(WechatPaySupportMethod::class.java)
    methods.add(WechatAuthMethod::class.java)
    methods.add(CheckShortcutMethod::class.java)
    methods.add(CreatePageShortcutMethod::class.java)
    methods.add(UpdateCalendarEventMethod::class.java)
    methods.add(ShowScreenAdMethod::class.java)
    methods.add(ShowRedPacketMethod::class.java)
    methods.add(ReloadMethod::class.java)
    methods.add(AlvenixDebugInfosMethod::class.java)
    methods.add(PrivacyPolicyMethod::class.java)
    methods.add(SecReportMethod::class.java)
    // Methods supplied by the config manager are added after the built-in ones; a null result adds
    // nothing.
    val configManager = AlveNixConfigManager.getInstance()
    val configBridgeMethod = configManager.provideJsBridgeMethod()
    if (configBridgeMethod != null) {
      for (item in configBridgeMethod) {
        methods.add(item)
      }
    }
    // Event names passed to BridgeHandler.bind together with the method set; they include the two
    // visibility names that sendPageVisibilityEvent emits.
    val effectToPending: MutableSet<String> = HashSet()
    effectToPending.add("alvenixCurrentStepChange")
    effectToPending.add("alvenixSubscribeGeckoUpdate")
    //容器事件
    effectToPending.add("alvenixVisible")
    effectToPending.add("alvenixInvisible")
    //激励视频状态
    effectToPending.add("rewardAdVideoStatusChange")
    // 监听Android端关闭事件
    effectToPending.add("alvenixCloseWebviewListener")
    effectToPending.add("alvenixAttach")
    effectToPending.add("alvenixDetach")
    effectToPending.add("alvenixVisibilityChange")
    // This local shadows the field, so a factory made here is used only for this bind.
    val xFactory = xFactory ?: ContextProviderFactory()
    // Registers viewListener and this helper under their own classes before the factory is passed
    // to bind.
    xFactory.register(WebViewCallback::class.java, viewListener)
    xFactory.register(AlvenixJsBridgeHelper::class.java, this)
    BridgeHandler.bind(context, webview, methods, effectToPending, xFactory)
  }

}
