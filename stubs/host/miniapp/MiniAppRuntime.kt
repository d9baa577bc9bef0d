// Stand-in for the mini-app runtime (the vendor's host of the mini-app's JS engine, not rebuilt here): the host
// services it registers in BdpManager (log printer, host info, context hook) and one app context over the Android
// application whose services are the project's implementations. Services the vendor runtime alone provides are
// not registered, so the APIs that need them answer as their code does when a service is missing.
package host.miniapp

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import bdp.core.service.host.media.image.ImageRequest
import android.util.ArrayMap
import android.util.Log
import app.sandbox.api.AbstractMetaFetcher
import app.sandbox.api.AdAppInfo
import app.sandbox.api.AdStatusListener
import app.sandbox.api.ActionCallback
import app.sandbox.api.ApiCallback2
import app.sandbox.api.ApiFailure
import app.sandbox.api.ApiRequestService
import app.sandbox.api.ApiHandlerProvider
import app.sandbox.api.AppContextService
import app.sandbox.api.ApiConfigService
import app.sandbox.api.AppInfoService
import app.sandbox.api.AppInfoServiceImpl
import app.sandbox.api.EventBus2
import app.sandbox.api.EventReportService
import app.sandbox.api.InitService
import app.sandbox.api.PathService
import app.sandbox.api.TaskScheduler
import app.sandbox.api.ContextBoundService
import app.sandbox.api.ApiInvokeInfo
import android.widget.Toast
import com.tt.miniapp.launchschedule.LaunchScheduler
import app.sandbox.api.AbsCallbackApiHandler
import app.sandbox.api.AppStateMonitor
import app.sandbox.api.DesktopShortcutHandler
import app.sandbox.api.DesktopShortcutInfo
import app.sandbox.api.DesktopShortcutSource
import app.sandbox.api.DownloadTask
import app.sandbox.api.FeatureFlag
import app.sandbox.api.ShortcutApi
import app.sandbox.api.ShortcutCreateCallback
import app.sandbox.api.AppHolder
import app.sandbox.api.AppInfo
import app.sandbox.api.BaseApi
import app.sandbox.api.CrossProcessBridge
import app.sandbox.api.CrossProcessHostImpl
import app.sandbox.api.PickerDialogApi
import app.core.launch.suffixmeta.service.SuffixMetaService
import app.preload.launch.LaunchPreloadApiHandler
import android.app.Dialog
import bdp.core.service.host.media.callback.StateListener
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpDatePickerCallback
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpMultiPickerCallback
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpNormalPickerCallback
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpTimePickerCallback
import com.tt.miniapphost.process.data.CrossProcessDataEntity
import app.sandbox.api.AntiAddictionManager
import app.sandbox.api.BaseAntiAddictionService
import app.sandbox.api.ImageLoader
import app.sandbox.api.AppServiceContext
import app.sandbox.api.AsyncJsonApi
import app.sandbox.api.AuthService
import app.sandbox.api.BgAudioApi
import app.sandbox.api.BaseApiHandler4
import app.sandbox.api.BaseApiMethod
import app.sandbox.api.BaseHandlerProvider
import app.sandbox.api.Callback2
import app.sandbox.api.ConfigManager
import app.sandbox.api.BdpManager
import app.sandbox.api.ContextJsonHandler
import app.sandbox.api.ContextProvider
import app.sandbox.api.DeviceStateService
import app.sandbox.api.DxppAdCallback
import app.sandbox.api.DxppAdService
import app.sandbox.api.DxppModel
import app.sandbox.api.ErrorInfo
import app.sandbox.api.FacialVerifyService
import app.sandbox.api.DxppService
import app.sandbox.api.FailCallback
import app.sandbox.api.HostConfig
import app.sandbox.api.HostInfoService
import app.sandbox.api.HttpRequestService
import app.sandbox.api.HostUiService
import app.sandbox.api.LogPrinter
import app.sandbox.api.MeasureTextMethod
import app.sandbox.api.MediaApi
import app.sandbox.api.MediaTaskHandler
import app.sandbox.api.MetaFetchCallback
import app.sandbox.api.NavigateRequest
import app.sandbox.api.NavigateService
import app.sandbox.api.OperateResult
import app.sandbox.api.NavigationBarColorService
import app.sandbox.api.PermissionManagerBase
import app.sandbox.api.PermissionManagerImpl
import app.sandbox.api.PhoneNumberManager
import app.sandbox.api.PhoneNumberService
import app.sandbox.api.RequestCallback
import app.sandbox.api.RequestService
import app.sandbox.api.RequestServiceImpl
import app.sandbox.api.ResultCallback
import app.sandbox.api.SensorServiceProvider
import app.sandbox.api.SettingService
import app.sandbox.api.SettingsStorage
import app.sandbox.api.StorageService
import app.sandbox.api.SubPackageLoader
import app.sandbox.api.AppInfo2
import app.sandbox.api.PkgSubPackageLoader
import app.sandbox.api.SystemInfoApi
import app.sandbox.api.ToastDialogUi
import app.sandbox.api.VibratorService
import app.sandbox.api.VibratorServiceImpl
import app.sandbox.api.VideoAdBridge
import app.sandbox.api.VideoAdCallback
import app.sandbox.api.VideoAdModel
import app.socket.event.callback.HttpRequestCallback
import bdp.core.service.host.media.callback.IndexListener
import com.bytedance.bdp.appbase.service.protocol.request.entity.RequestData
import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestResult
import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestTask
import com.bytedance.bdp.ResultType
import com.bytedance.bdp.ee
import com.bytedance.bdp.pc
import com.tt.miniapphost.entity.AppInfoEntity
import org.json.JSONArray
import org.json.JSONObject
import com.bytedance.bdp.n8

class MiniAppRuntime private constructor(private val app: Application) : AppServiceContext() {
    override fun getAppContext(): Context = app

    override fun getCurrentActivity(): Activity? = AppHolder.getCurrentActivity()

    /** The running mini-app's meta as the runtime fetched it (its version and packages); the sub-packages load by it. */
    var appMeta = AppInfo2(AppHolder.getAppInfo().appId, "1")
        set(value) {
            field = value
            registerService(SubPackageLoader::class.java, PkgSubPackageLoader(this, value))
        }

    override fun registerServices() {
        registerService(BaseHandlerProvider::class.java, ApiHandlerProvider(this))
        registerService(DeviceStateService::class.java, SensorServiceProvider(this))
        registerService(VibratorService::class.java, VibratorServiceImpl(this))
        registerService(ContextJsonHandler::class.java, SystemInfoApi(this))
        registerService(PermissionManagerBase::class.java, PermissionManagerImpl(this))
        registerService(ContextProvider::class.java, ContextProvider(this))
        registerService(BaseApiMethod::class.java, MeasureTextMethod(this))
        registerService(ToastDialogUi::class.java, object : ToastDialogUi(this) {
            override fun show(content: String?, title: String?, okText: String?, iconType: String?, duration: Int, position: String?,
                              callback: ToastDialogCallback) {
                val activity = currentActivity ?: return callback.onFail("activity is null")
                AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                    .apply { if (!okText.isNullOrEmpty()) setPositiveButton(okText) { _, _ -> callback.onSuccess() } }
                    .setOnCancelListener { callback.onCancel() }.show()
            }
        })
        registerService(MediaTaskHandler::class.java, NoPages(this))
        // the plain runtime allows jumps to no other mini-app
        registerService(NavigateService::class.java, object : NavigateService(this) {
            override fun navigate(request: NavigateRequest, callback: FailCallback<n8>) =
                callback.onFailed(n8.NOT_IN_APP_ID_LIST, OperateResult.fail("not in navigateToMiniProgramAppIdList"))
        })
        // a schema (or the ad app's open url) opens in the app the system picks for it
        registerService(DxppService::class.java, object : DxppService(this) {
            override fun isEnabled() = true
            override fun openSchema(model: DxppModel, callback: FailCallback<*>) {
                val uri = if (model.type.isNullOrEmpty()) model.appInfo?.openUrl else model.schema
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri ?: "")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (uri.isNullOrEmpty() || intent.resolveActivity(app.packageManager) == null) callback.onFail() else app.startActivity(intent)
            }
        })
        val requests = RequestServiceImpl(this)
        registerService(RequestService::class.java, requests)
        registerService(HttpRequestService::class.java, object : HttpRequestService(this) {
            override fun request(task: HttpRequestTask, callback: HttpRequestCallback) {
                val params = JSONObject().put("url", task.url).put("method", task.method).put("header", task.header.toJson())
                    .put("data", task.data?.stringData)
                requests.request(params, object : RequestCallback {
                    override fun onSuccess(result: String) =
                        callback.onResult(HttpRequestResult(task.taskId, true, 200, null, RequestData(result), task.responseType))
                    override fun onFailure() = callback.onResult(HttpRequestResult(task.taskId))
                    override fun onException(e: Throwable) = callback.onResult(HttpRequestResult(task.taskId).apply { failThrowable = e })
                })
            }
        })
        // the platform's cloud storage server is not here
        registerService(ApiRequestService::class.java, object : ApiRequestService(this) {
            override fun request(keyList: JSONArray, callback: ResultCallback<JSONObject, pc>) =
                callback.onFailure(pc.REQUEST_FAIL, OperateResult.fail("no cloud storage server"))
        })
        registerService(ConfigManager::class.java, ConfigManager(this))
        registerService(SettingService::class.java, SettingsStorage(this))
        // the platform's subscription-message server is not here
        registerService(AsyncJsonApi::class.java, object : AsyncJsonApi(this) {
            override fun handle(args: JSONArray, callback: Callback2<ArrayMap<String, String>, ee>) =
                callback.onFailed(ee.FEATURE_NOT_SUPPORTED, ErrorInfo<Any, Any>(OperateResult.fail("no subscription server")))
        })
        registerService(AuthService::class.java, AuthService(this))
        // the auth settings are the permission manager's grants
        registerService(AbstractMetaFetcher::class.java, object : AbstractMetaFetcher(this) {
            override fun execute(fetchRequest: MetaFetchCallback) {
                val permissions = getService(PermissionManagerBase::class.java)
                fetchRequest.onSuccess(JSONObject().apply {
                    for (scope in 11..17) permissions.getScopeName(scope)?.let { put("scope.$it", permissions.isScopeAllowed(scope)) }
                })
            }
        })
        // facial verification and the carrier's phone number are the vendor's services
        registerService(FacialVerifyService::class.java, object : FacialVerifyService(this) {
            override fun startVerify(name: String, idCardNumber: String, callback: Callback) =
                callback.onResult(4001, "feature is not supported in app")
        })
        registerService(PhoneNumberManager::class.java, object : PhoneNumberManager(this) {
            override fun getInstance() = object : PhoneNumberService {
                private fun unsupported() = OperateResult.Builder(ResultType.ERROR_FEATURE_NOT_SUPPORTED).build()
                override fun requestEncryptedPhoneNumber(flag: Boolean, callback: Callback2<PhoneNumberService.EncryptedPhoneNumberInfo, ApiFailure>) =
                    callback.onError(ErrorInfo(unsupported()))
                override fun requestLocalPhoneNumber(callback: app.sandbox.api.Callback<PhoneNumberService.LocalPhoneNumber>) =
                    callback.onFail(unsupported())
                override fun requestPhoneNumberToken(callback: app.sandbox.api.Callback<PhoneNumberService.LocalPhoneNumberToken>) =
                    callback.onFail(unsupported())
            }
        })
        registerService(MediaApi::class.java, MediaStandIn(this))
        registerService(BaseApiHandler4::class.java, BgAudioApi(this))
        registerService(SubPackageLoader::class.java, PkgSubPackageLoader(this, appMeta))
        // the host's ad services are not here
        registerService(DxppAdService::class.java, object : DxppAdService(this) {
            override fun isAvailable() = false
            override fun showAd(appInfo: AdAppInfo, callback: DxppAdCallback<Any>) = callback.onResult(-1, "not available", null)
            override fun subscribe(appInfo: AdAppInfo, listener: AdStatusListener, callback: DxppAdCallback<Any>) =
                callback.onResult(-1, "not available", null)
            override fun unsubscribe(appInfo: AdAppInfo, callback: DxppAdCallback<Any>) = callback.onResult(-1, "not available", null)
        })
        registerService(VideoAdBridge::class.java, object : VideoAdBridge(this) {
            override fun subscribe(model: VideoAdModel, callback: VideoAdCallback) = callback.onNotSupported()
        })
        registerService(NavigationBarColorService::class.java, object : NavigationBarColorService(this) {
            override fun setColor(frontColor: Int, backgroundColor: Int, callback: ActionCallback) {
                val activity = currentActivity ?: return callback.onFailed(2, "activity is null")
                activity.window.statusBarColor = backgroundColor
                activity.actionBar?.setBackgroundDrawable(ColorDrawable(backgroundColor))
                callback.onSuccess()
            }
        })
        registerService(AppInfoService::class.java, AppInfoServiceImpl(this))
        registerService(ApiConfigService::class.java, ApiConfigService(this))
        // the page on show is the one the mini-app starts at, since the plain runtime opens no other
        registerService(PathService::class.java, object : PathService(this) {
            override fun getPath() = AppHolder.getAppInfo().startPage ?: ""
        })
        // every runtime event is open to the mini-app
        registerService(EventBus2::class.java, object : EventBus2(this) {
            override fun isEventAllowed(eventName: String) = true
        })
        // the game's anti-addiction service, the launch parts and the desktop shortcut
        registerService(BaseAntiAddictionService::class.java, AntiAddictionManager(this))
        registerService(BaseApi::class.java, LaunchPreloadApiHandler(this))
        registerService(SuffixMetaService::class.java, SuffixMetaService(this))
        registerService(AppStateMonitor::class.java, AppStateMonitor(this))
        // the runtime's side of the app's page: events go to its script, messages show as toasts
        registerService(ContextBoundService::class.java, object : ContextBoundService(this) {
            override fun dispatchEvent(event: String, params: JSONObject?) = getService(BaseHandlerProvider::class.java)
                .apiRuntime.dispatchEvent(ApiInvokeInfo(null, event, params ?: JSONObject(), null))
            override fun showToast(msg: String) = Toast.makeText(app, msg, Toast.LENGTH_SHORT).show()
            override fun showDownloadPopUp(msg: String) = showToast(msg)
            override fun showLaunchPopUp(msg: String) = showToast(msg)
            override fun fetchString(resultCallback: ResultCallback<String>) = resultCallback.onFail("not supported")
            // no page socket and no page lifecycle in the plain runtime
            override fun sendRequest(url: String, threadId: Long, requestId: Long, body: JSONObject?, forcePost: Boolean) {}
            override fun sendEvent(event: String, threadId: Long, requestId: Long, body: JSONObject?) {}
            override fun hasPermission() = false
            override fun onPause() {}
            override fun onResume() {}
            override fun onDestroy() {}
            override fun release() {}
        })
        registerService(AbsCallbackApiHandler::class.java, DesktopShortcutHandler(this))
        // the host has no download of a desktop app (an APK) for mini-apps
        registerService(ShortcutApi::class.java, object : ShortcutApi(this) {
            override fun install(task: DownloadTask, callback: ShortcutCreateCallback) = callback.onFailed()
        })
    }

    /** The plain runtime shows no mini-app pages, so a page can't be opened from one. */
    private class NoPages(context: MiniAppRuntime) : MediaTaskHandler(context) {
        private fun noPage(callback: ApiCallback2) = callback.onFail(ApiFailure(1002, "top view is null"))
        override fun onCallbackResult(delta: Int, apiCallback: ApiCallback2) = noPage(apiCallback)
        override fun onSuccess(data: String, apiCallback: ApiCallback2) = noPage(apiCallback)
        override fun onFail(url: String, apiCallback: ApiCallback2) = noPage(apiCallback)
        override fun onCancel(url: String, apiCallback: ApiCallback2) = noPage(apiCallback)
        override fun onPublish(url: String, apiCallback: ApiCallback2) = noPage(apiCallback)
    }

    companion object {
        /** The analytics events reported so far, "name params". */
        val reportedEvents = java.util.concurrent.CopyOnWriteArrayList<String>()

        /** Registers the host services for [app] and makes its app context. */
        fun start(app: Application): MiniAppRuntime {
            AppHolder.init(app)
            AppHolder.setAppInfo(AppInfoEntity("tt0000000000host", "Host example").apply { version = "1.0.0"; startPage = "pages/index" })
            val bdp = BdpManager.getInst()
            bdp.registerService(LogPrinter::class.java, object : LogPrinter {
                override fun setDebugEnabled(debugEnabled: Boolean) {}
                override fun print(tag: String, content: String) { Log.i(tag, content) }
                override fun error(tag: String, content: String) { Log.e(tag, content) }
                override fun verbose(tag: String, content: String) { Log.v(tag, content) }
                override fun debug(tag: String, content: String) { Log.d(tag, content) }
            })
            bdp.registerService(HostInfoService::class.java, object : HostInfoService {
                override fun createConfig() = HostConfig()
                override fun getAppInfo() = AppInfo().apply {
                    appName = app.applicationInfo.loadLabel(app.packageManager).toString()
                    packageName = app.packageName
                    versionName = app.packageManager.getPackageInfo(app.packageName, 0).versionName
                    env = ""
                    iconUrl = "android.resource://${app.packageName}/${com.tt.miniapp.R.drawable.miniapp_host_icon}"
                }
            })
            bdp.registerService(FeatureFlag::class.java, object : FeatureFlag { override fun isEnabled() = false })
            bdp.registerService(DesktopShortcutSource::class.java, DesktopShortcutInfo())
            bdp.registerService(HostUiService::class.java, object : HostUiService {
                override fun showActionSheet(activity: Activity, id: String, items: Array<String>, listener: IndexListener) {
                    AlertDialog.Builder(activity).setItems(items) { _, which -> listener.onIndexChanged(which) }
                        .setOnCancelListener { listener.onIndexChanged(-1) }.show()
                }
            })
            bdp.registerService(StorageService::class.java, object : StorageService(null) {
                override fun getSharedPreferences(context: Context, name: String) = context.getSharedPreferences(name, Context.MODE_PRIVATE)
            })
            val main = android.os.Handler(android.os.Looper.getMainLooper())
            bdp.registerService(TaskScheduler::class.java, object : TaskScheduler {
                override fun postDelayed(task: Runnable, delayMills: Long) { main.postDelayed(task, delayMills) }
                override fun post(task: Runnable) { main.post(task) }
                override fun postSafely(action: Runnable) { main.post(action) }
                override fun removeCallbacks(by: Runnable) = main.removeCallbacks(by)
                override fun cancel(by: Runnable?) { by?.let { main.removeCallbacks(it) } }
            })
            bdp.registerService(AppContextService::class.java, object : AppContextService {
                override fun onContextCreated() {}
                override fun getApplication() = app
            })
            // the card engine (Lynx) is the host's; starting it is all there is to it here
            bdp.registerService(InitService::class.java, object : InitService {
                @Volatile private var started = false
                override fun isInitialized() = started
                override fun initialize(context: Context) { started = true }
            })
            // the host's analytics take the events and send them nowhere; the latest are kept for the host to show
            bdp.registerService(EventReportService::class.java, object : EventReportService {
                override fun reportEvent(eventName: String, params: JSONObject) {
                    Log.i("EventReport", "$eventName $params")
                    reportedEvents += "$eventName $params"
                }
            })
            // the host loads images for the runtime's views from their URLs
            bdp.registerService(ImageLoader::class.java, object : ImageLoader {
                override fun loadImage(context: Context, request: ImageRequest) {
                    val view = request.view as? ImageView ?: return
                    val url = request.uri?.toString() ?: request.url ?: return
                    Thread {
                        val bitmap = runCatching { java.net.URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
                        view.post { view.setImageBitmap(bitmap) }
                    }.start()
                }
            })
            bdp.registerService(PickerDialogApi::class.java, HostDialogs())
            // the host process's side of a mini-app's calls: whether an app takes the scheme the mini-app opens
            CrossProcessHostImpl.registerHandler("launchApp") { data, callback ->
                val view = Intent(Intent.ACTION_VIEW, Uri.parse(data.Oo000Q0oQoOQ("scheme")))
                val result = if (view.resolveActivity(app.packageManager) == null) 2 else 1
                CrossProcessBridge.sendCallback(callback, CrossProcessDataEntity.Builder().put("result", result).build(), true)
            }
            AppHolder.registerService(LaunchScheduler::class.java, LaunchScheduler(AppHolder.getInstance()))
            return MiniAppRuntime(app).also { AppHolder.setActivityHost(it) }
        }
    }

    /** The host's dialogs for the runtime, on the activity on top: modals, toasts, loading and action sheets. */
    private class HostDialogs : PickerDialogApi {
        private var shown: Dialog? = null

        // the callers pass (activity, -, title, content, showCancel, cancel text, cancel colour, confirm text, confirm colour)
        override fun showModal(activity: Activity, icon: String?, title: String?, content: String?, showCancel: Boolean,
                               cancelText: String?, cancelColor: String?, confirmText: String?, confirmColor: String?, callback: StateListener) {
            activity.runOnUiThread {
                shown = AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                    .setPositiveButton(confirmText ?: activity.getString(android.R.string.ok)) { _, _ -> callback.onShow() }
                    .apply { if (showCancel) setNegativeButton(cancelText ?: activity.getString(android.R.string.cancel)) { _, _ -> callback.onHide() } }
                    .setOnCancelListener { callback.onHide() }.show()
            }
        }

        override fun dismissDialog() {
            shown?.dismiss()
        }

        override fun createLoadingDialog(currentActivity: Activity, message: String?): Dialog =
            AlertDialog.Builder(currentActivity).setMessage(message).create().also { shown = it }

        override fun showToast(context: Context, title: String?, iconPath: String?, duration: Long, mask: String?) =
            android.widget.Toast.makeText(context, title, if (duration > 2000) android.widget.Toast.LENGTH_LONG else android.widget.Toast.LENGTH_SHORT).show()

        override fun showActionSheet(activity: Activity, title: String?, mActions: Array<String>?, listener: IndexListener) {
            AlertDialog.Builder(activity).setTitle(title).setItems(mActions ?: emptyArray()) { _, which -> listener.onIndexChanged(which) }
                .setOnCancelListener { listener.onIndexChanged(-1) }.show()
        }

        override fun isValidSelection(selectedIndex: Int, columnData: List<*>?, totalColumns: Int) =
            columnData != null && selectedIndex in columnData.indices

        // the editable modal and the pickers are the vendor's own views
        override fun showEditableModal(activity: Activity, title: String?, content: String?, workspaceName: String?, init: Boolean,
                                       closeable: Boolean, okText: String?, cancelText: String?, okColor: String?, cancelColor: String?,
                                       callback: StateListener) = callback.onHide()

        override fun showDatePicker(activity: Activity, pickerValue: String?, title: String?, valueYear: Int, toYear: Int, selectYear: Int,
                                    valueMonth: Int, toMonth: Int, selectMonth: Int, valueDay: Int, toDay: Int, selectDay: Int,
                                    listener: BdpDatePickerCallback<String>) = Unit

        override fun showTimePicker(activity: Activity, mValue: String?, valueHour: Int, toHour: Int, selectHour: Int, valueMin: Int,
                                    toMin: Int, selectMin: Int, listener: BdpTimePickerCallback<String>) = Unit

        override fun showNormalPicker(activity: Activity, title: String?, selectedIndex: Int, columns: List<String>,
                                      listener: BdpNormalPickerCallback<String>) = Unit

        override fun showMultiPicker(activity: Activity, title: String?, columns: List<List<String>>?, selectedIndices: IntArray?,
                                     callback: BdpMultiPickerCallback) = Unit
    }
}
