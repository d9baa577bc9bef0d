/*
 * Handles launch requests and launch-gating queries for a mini app. A launch needs a current
 * activity and is then passed to a lazily built ad0 together with a LaunchResultCallback. The two
 * gating checks read scene lists from the suffix meta config and keep their answers in fields that
 * persist between calls.
 */
package app.preload.launch

import app.core.launch.suffixmeta.service.SuffixMetaService
import app.sandbox.api.ApiCallback
import app.sandbox.api.ApiResult
import app.sandbox.api.AppHolder
import app.sandbox.api.AppNameInfo
import app.sandbox.api.AppServiceContext
import app.sandbox.api.BaseApi
import app.sandbox.api.LaunchAppParam
import com.bytedance.bdp.ad0
import com.bytedance.bdp.ga

/**
 * 启动小程序 API 的处理者。
 *
 * 检查当前 Activity 后交给 [ad0] 执行，并处理回调 [ad0.oOO0] → [ga]；
 * 启动场景是否允许由后缀配置决定。
 */
class LaunchPreloadApiHandler(miniAppContext: AppServiceContext) : BaseApi(miniAppContext) {

    private var allowedBySuffix = false
    private var allowedByLaunchScene = false

    val miniAppContext: AppServiceContext = miniAppContext

    /**
     * Built once, on the first launch request that has an activity, under synchronized lazy init.
     */
    private val launchApiLazy: Lazy<ad0> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ad0(miniAppContext)
    }

    override fun handleLaunchRequest(param: LaunchAppParam, callback: ApiCallback<ga>?) {
        if (appServiceContext.currentActivity == null) {
            callback?.onResult(ApiResult.failure("activity is null"))
            return
        }

        launchApiLazy.value.oOO0(param, LaunchResultCallback(callback))
    }

    override fun isLaunchSceneAllowed(): Boolean {
        val appInfo = AppHolder.getAppInfo()
        val suffixMetaService = appServiceContext.getService(SuffixMetaService::class.java)
        val suffixMetaEntity = suffixMetaService.get(true)
        // A scene in the first list sets the flag and a scene in neither list clears it. A scene
        // only in the second list, or a missing remote config, leaves the previous value, which
        // starts as false.
        suffixMetaEntity.oo0QOOo00Q?.let { remoteSceneConfig ->
            if (remoteSceneConfig.oQ0oOQOO.contains(appInfo.scene)) {
                allowedByLaunchScene = true
            } else if (!remoteSceneConfig.o0OoooOO0Q0Q0.contains(appInfo.scene)) {
                allowedByLaunchScene = false
            }
        }
        return if (!allowedByLaunchScene) {
            false
        } else {
            // Also needs appInfo.ooo000ooQ() and a non-empty icon URL; a missing launch config or
            // icon gives false.
            appInfo.ooo000ooQ() && getLaunchAppInfo()?.iconUrl?.isNotEmpty() ?: false
        }
    }

    override fun isAppInfoSupported(): Boolean {
        return AppHolder.getAppInfo()?.oQoQQOQOO() ?: false
    }

    override fun getLaunchAppInfo(): AppNameInfo? {
        return AppHolder.getInstance().getAppConfig()?.launchAppConfig?.let {
            AppNameInfo(
                appName = it.appName,
                packageName = it.packageName,
                iconUrl = it.iconUrl
            )
        }
    }

    override fun isPreloadConfigEnabled(): Boolean {
        val appInfo = AppHolder.getAppInfo()
        val suffixMetaService = appServiceContext.getService(SuffixMetaService::class.java)
        val suffixMetaEntity = suffixMetaService.get(true)
        // Same rule with the other two lists; e.g. a scene in neither list returns false, while a
        // scene found only in Qo0000QOQoQ0 returns whatever the last call decided.
        suffixMetaEntity.oo0QOOo00Q?.let { remoteSceneConfig ->
            if (remoteSceneConfig.Qo00ooo0OO0O.contains(appInfo.scene)) {
                allowedBySuffix = true
            } else if (!remoteSceneConfig.Qo0000QOQoQ0.contains(appInfo.scene)) {
                allowedBySuffix = false
            }
        }
        return allowedBySuffix
    }
}
