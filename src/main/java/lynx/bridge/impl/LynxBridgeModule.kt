/*
 * Serves as the service context for a Lynx page, holding its lynxContext, activity and JsBridge.
 * registerServices registers a fixed set of sandbox API implementations and then any added through
 * addService. API calls reach interceptApiInvoke through the handler provider, where interceptors
 * are tried before DeviceCheck. Services must be added before registerServices runs, because it
 * reads services2 only then. lynxContext must be set before getAppContext or invokeLynxMethod is
 * called.
 */
package lynx.bridge.impl

import android.app.Activity
import android.content.Context
import app.sandbox.api.ActionSheetService
import app.sandbox.api.ActivityBridgeModule
import app.sandbox.api.ApiHandler2
import app.sandbox.api.ApiHandlerProvider
import app.sandbox.api.ApiRuntime
import app.sandbox.api.AppInfo2
import app.sandbox.api.AppInfoService
import app.sandbox.api.AppInfoServiceImpl
import app.sandbox.api.AppServiceContext
import app.sandbox.api.BaseHandlerProvider
import app.sandbox.api.DeviceStateService as ClipboardApi
import app.sandbox.api.SensorServiceProvider as ClipboardApiImpl
import app.sandbox.api.ContextJsonHandler
import app.sandbox.api.DeviceCheck
import app.sandbox.api.DownloadTaskHandler
import app.sandbox.api.DownloadTaskHandlerImpl
import app.sandbox.api.AbsApiRuntime.EventListener as EventCallback
import app.sandbox.api.FileApi
import app.sandbox.api.FileApiImpl
import app.sandbox.api.HttpRequestBridge
import app.sandbox.api.ImageApi
import app.sandbox.api.ImageApiImpl
import app.sandbox.api.KeyValueStore
import app.sandbox.api.KeyValueStoreImpl
import app.sandbox.api.LocaleApi
import app.sandbox.api.LocaleApiImpl
import app.sandbox.api.NavigationApi
import app.sandbox.api.NavigationApiImpl
import app.sandbox.api.NetStateApi
import app.sandbox.api.HttpRequestService as NetworkApi
import app.sandbox.api.PermissionManagerBase
import app.sandbox.api.PermissionManagerImpl
import app.sandbox.api.ResolvedUrl
import app.sandbox.api.SandboxPathPolicy
import app.sandbox.api.StorageApiBase
import app.sandbox.api.SystemInfoApi
import app.sandbox.api.VibratorService as VibrateApi
import app.sandbox.api.VibratorServiceImpl as VibrateApiImpl
import app.sandbox.api.ContextApiBase
import app.sandbox.api.ApiInvokeInfo
import app.sandbox.api.UrlResolver
import com.bytedance.bdp.cpapi.lynx.service.impl.netstate.NetStateServiceImpl
import com.lynx.jsbridge.a_2
import com.lynx.react.bridge.JavaOnlyArray
import com.lynx.tasm.behavior.k
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class LynxBridgeModule : AppServiceContext() {

    var jsBridge: JsBridge = DelegatingJsBridge()

    lateinit var lynxContext: k

    var activity: Activity? = null

    /**
     * Extra services from addService, keyed by API class, which registerServices merges over the
     * defaults.
     */
    private val services2 = ConcurrentHashMap<Class<out ContextApiBase<*>>, ContextApiBase<*>>()

    private val interceptors = CopyOnWriteArrayList<ApiInterceptor>()

    var eventListener: EventCallback? = null

    /**
     * The KeyValueStoreImpl lambda reads this when it runs, so assignments made after registration
     * are still seen.
     */
    var eventName: String = ""


    fun invokeLynxMethod(
        moduleName: String = "BDLynxAPIModule",
        funName: String = "trigger",
        params: List<Any?>
    ) {
        val module = lynxContext
            .c(moduleName)
        // If c returns null, the call does nothing and raises no error.
        module?.run {
            val method = funName
            val array = JavaOnlyArray().apply {
                if (params.size > 0) {
                    params.forEach {
                        // Only Boolean, String, Int and Double values are pushed. Null entries
                        // (null is not a Void instance) and other types such as Long match no
                        // branch and are skipped, so [true, 5L, "x"] becomes a two-element array.
                        when (it) {
                            is Boolean -> pushBoolean(it)
                            is String -> pushString(it)
                            is Int -> pushInt(it)
                            is Double -> pushDouble(it)
                            is Void -> pushNull()
                        }
                    }
                }
            }
            a(method, array)
        }
    }

    override fun registerServices() {
        // putAll runs after the defaults are in the map, so an addService entry for the same
        // class, e.g. FileApi, replaces FileApiImpl; each resulting pair is then passed to
        // registerService.
        mutableMapOf<Class<out ContextApiBase<*>>, ContextApiBase<*>>(
            BaseHandlerProvider::class.java to ApiHandlerProvider(this).apply { bindHandlers(UrlResolver { interceptApiInvoke(handler, it) }) },
            NavigationApi::class.java to NavigationApiImpl(this),
            DownloadTaskHandler::class.java to DownloadTaskHandlerImpl(this),
            AppInfoService::class.java to AppInfoServiceImpl(this),
            VibrateApi::class.java to VibrateApiImpl(this),
            ImageApi::class.java to ImageApiImpl(this),
            FileApi::class.java to FileApiImpl(this),
            NetworkApi::class.java to HttpRequestBridge(this),
            NetStateApi::class.java to NetStateServiceImpl(this),
            KeyValueStore::class.java to KeyValueStoreImpl(this, { eventName }),
            StorageApiBase::class.java to SandboxPathPolicy(this),
            ActionSheetService::class.java to ActivityBridgeModule(this),
            ClipboardApi::class.java to ClipboardApiImpl(this),
            ContextJsonHandler::class.java to SystemInfoApi(this),
            PermissionManagerBase::class.java to PermissionManagerImpl(this),
            LocaleApi::class.java to LocaleApiImpl(this),
        )
            .apply { putAll(services2) }
            .forEach { (it, impl) -> registerService(it, impl) }
    }

    /**
     * lynxContext is lateinit, so calling this before it is set throws
     * UninitializedPropertyAccessException.
     */
    override fun getAppContext(): Context = lynxContext.applicationContext

    override fun getCurrentActivity() = activity

    // Registered interceptors get the first chance to handle the call.
    fun interceptApiInvoke(
        apiRuntime: ApiHandler2,
        apiInvokeInfo: ApiInvokeInfo
    ): ResolvedUrl? {
        // return inside the inline forEach exits interceptApiInvoke itself, so the first
        // interceptor with a non-null result wins and later ones are not called; iteration runs
        // over a snapshot of the copy-on-write list.
        interceptors.forEach { interceptor ->
            interceptor.intercept(apiRuntime, apiInvokeInfo)?.apply {
                return this
            }
        }
        // The cast throws ClassCastException if apiRuntime is not an ApiRuntime.
        return DeviceCheck.resolve(apiRuntime as ApiRuntime, apiInvokeInfo)
    }

    /**
     * Returns a new instance on each call, marked unavailable and with no extra data.
     */
    fun createEmptyExtraData(): AppInfo2 = EmptyExtraData()

    fun <I : ContextApiBase<*>> addService(
        serviceClass: Class<out ContextApiBase<*>>,
        serviceClassImpl: I
    ) {
        // A second call with the same class overwrites the earlier implementation.
        services2[serviceClass] = serviceClassImpl
    }

    private class EmptyExtraData : AppInfo2() {
        override val isAvailable = false
        override val extraData: JSONObject? = null
    }
}
