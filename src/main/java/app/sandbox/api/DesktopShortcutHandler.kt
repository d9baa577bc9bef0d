/*
 * Handles the desktop-shortcut API for the running mini app, gated by a config read once from the
 * settings service and by a list of allowed app ids. onShow, onPause and onMessage each ask the
 * ShortcutInstaller, or the checks in dispatchCallback, for an integer result code and branch on
 * it. Depending on the code they answer the caller, report an error, or pass the request on to
 * onHide and ShortcutManager2. loadConfig has to run before config or appList is read, which is
 * why onShow and dispatchCallback call it first. The handler also keeps the page set through
 * setPage and caches the answer computed by onMessage.
 */
package app.sandbox.api

import android.text.TextUtils
import android.view.Gravity
import androidx.core.content.ContextCompat
import app.sandbox.api.core.ResultKt.dialog.widget.DialogConfig
import app.sandbox.api.core.ResultKt.dialog.widget.DialogFactory
import app.sandbox.api.core.ResultKt.dialog.widget.DialogItem
import app.sandbox.api.core.ResultKt.dialog.widget.DialogList
import app.sandbox.api.core.ResultKt.dialog.widget.ItemHolder
import com.bytedance.bdp.ApiCallback
import com.bytedance.bdp.pluginapp.R
import com.tt.miniapphost.entity.MicroSchemaEntity
import org.json.JSONArray
import org.json.JSONObject

class DesktopShortcutHandler(context: ApiContext) : AbsCallbackApiHandler(context) {

    /**
     * Stays null until setPage is called, and getCurrentPage returns it unchanged.
     */
    private var bridge: Page? = null
    /**
     * Kept as a Lazy and read through .value, so the ShortcutManager2 is only built when onHide or
     * onPause first reaches it.
     */
    private val delegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ShortcutManager2(context) }
    val helper: ShortcutInstaller by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ShortcutInstaller(context) }
    private var config: JSONObject? = null

    /**
     * Null means onMessage has not computed the answer yet; once it is set, later calls reuse it
     * without checking the config again.
     */
    private var pangleResult: Boolean? = null

    /**
     * Set to true before the settings are read, so loadConfig never reads them a second time, even
     * if config came out null.
     */
    private var configLoaded: Boolean = false
    private var appList: JSONArray? = null

    override fun onShow(request: ShortcutRequest, callback: ApiCallback?) {
        loadConfig()
        // optInt gives 0 for a missing key and the safe call gives null for a missing config, so
        // both fail the check against 1 and fall through to onHide.
        val enable = config?.optInt("enable")
        if (enable != 1 || !containsInAppList(AppHolder.getAppInfo().appId)) {
            onHide(request, callback)
            return
        }
        installIfEnabled(
            ShortcutInstallRequest(request.shareParams.text, request.source),
            object : InstallCallback {
                // Codes 9 and 5 report success with no data, code 11 reports UPDATE_DENY, and any
                // other code marks the request confirmed and falls back to onHide.
                override fun onResult(result: Int) {
                    if (result != 9 &&
                        result != 5
                    ) {
                        if (result == 11) {
                            callback?.onError(ApiCallback.ErrorType.UPDATE_DENY)
                        } else {
                            request.setConfirmed(true)
                            onHide(request, callback)
                        }
                    } else {
                        callback?.onSuccess(null)
                    }
                }
            }
        )
    }

    override fun onHide(request: ShortcutRequest, callback: ApiCallback?) {
        // Not ready means the host info has no icon URL; see isReady.
        if (!isReady()) {
            callback?.onError(ApiCallback.ErrorType.FEATURE_UNSUPPORTED)
            return
        }
        if (helper.isInstalled(
                ShortcutInstallRequest(
                    request.shareParams.text,
                    request.source
                )
            )
        ) {
            callback?.onSuccess(null)
            return
        }

        // Only reached when the shortcut is not installed, and from here the manager is handed the
        // callback.
        delegate.value.addRequest(request, callback)
    }

    override fun isReady(): Boolean {
        val hostInfo = BdpManager.getInst().get(HostInfoService::class.java).hostInfo
        // TextUtils.isEmpty is true for null, so a missing hostInfo and a missing icon URL both
        // count as not ready.
        return !TextUtils.isEmpty(hostInfo?.iconUrl)
    }

    /**
     * The title falls back to an empty string when appId is null, and app type 2 selects MICROGAME
     * while any other type selects MICROAPP.
     */
    override fun getRenderer(): ShareParams {
        val appInfo = AppHolder.getAppInfo()
        return ShareParams.Builder()
            .setTitle(appInfo.appId ?: "")
            .setText(appInfo.desc)
            .setUrl(appInfo.url)
            .setImageUrl(BdpManager.getInst().get(HostInfoService::class.java).hostInfo.iconUrl)
            .setExtra(
                MicroSchemaEntity.Builder()
                    .setAppId(appInfo.appId)
                    .setAppType(if (appInfo.type == 2) MicroSchemaEntity.AppType.MICROGAME else MicroSchemaEntity.AppType.MICROAPP)
                    .setExtraParams(
                        hashMapOf<String, Any>().apply {
                            put("launch_from", "desktop")
                            put("location", "short_cut")
                        }
                    )
                    .setScene(
                        // Default desktop scene when the settings give none
                        context
                            .getService(SettingService::class.java)
                            .getSetting(null, false)?.optJSONObject("bdp_navigate_scene")
                            ?.optJSONObject("scene_list")?.optString("desktop")
                            ?.takeUnless { it.isEmpty() } ?: "991020")
                    .build()
                    .toSchema() ?: ""
            )
            .build()
    }

    override fun onPause(request: ShortcutRequest, callback: ApiCallback?) {
        dispatchCallback(
            ShortcutInstallRequest(request.shareParams.text, request.source),
            object : InstallCallback {
                override fun onResult(result: Int) {
                    // A result of 11 gives ConfirmResult(true, true) and a result of 9 gives
                    // ConfirmResult(true, false); every other code goes on to runRequest.
                    if (result == 9 || result == 11) {
                        callback?.onSuccess(
                            ApiCallback.ConfirmResult(
                                true,
                                result == 11
                            )
                        )
                    } else {
                        delegate.value.runRequest(request, callback)
                    }
                }
            })
    }

    override fun setPage(bridge: Page) {
        this.bridge = bridge
    }

    override fun getCurrentPage(): Page? {
        return bridge
    }

    override fun dispatchEvent(request: ShortcutInstallRequest) {
        // The dialog is built inside the posted task, so currentActivity is read when the task
        // runs rather than when dispatchEvent is called.
        TaskRunner.post {
            val dialogCallback = object : DialogCallback {
                override fun onDismiss() {}

                override fun onResult(result: Int) {
                    // Only a dialog result of 1 starts the install, and it passes a null callback,
                    // so nothing reports the install result back.
                    if (result == 1) {
                        installIfEnabled(request, null)
                    }
                }
            }
            val activity = context.currentActivity
            val title = ItemHolder(
                DialogConfig.create(activity, activity.getString(R.string.shortcut_dialog_title))
            )
            val content = DialogList(
                DialogConfig.createList(
                    activity,
                    arrayOf(activity.getString(R.string.shortcut_dialog_message))
                ),
                true,
                Gravity.CENTER
            )
            val negativeButton = ItemHolder(
                DialogItem.Builder()
                    .setTitle(activity.getString(R.string.shortcut_dialog_negative))
                    .setTitleColor(ContextCompat.getColor(activity, R.color.shortcut_dialog_button))
                    .setTextSize(activity.resources.getDimension(R.dimen.shortcut_dialog_button_text_size))
                    .build()
            )
            val positiveButton = ItemHolder(
                DialogItem.Builder()
                    .setTitle(activity.getString(R.string.shortcut_dialog_positive))
                    .setTextSize(activity.resources.getDimension(R.dimen.shortcut_dialog_button_text_size))
                    .setTitleColor(ContextCompat.getColor(activity, R.color.shortcut_dialog_button))
                    .build()
            )
            // Both buttons use the same text size and color, and the negative button comes before
            // the positive one in DialogConfig.
            DialogFactory.create(
                DialogConfig(
                    title,
                    content,
                    activity,
                    negativeButton,
                    positiveButton
                ), DialogCallbackAdapter(dialogCallback))
        }
    }

    override fun release() {
        // Reading helper here creates the installer if nothing has created it yet.
        helper.reportPendingResult()
    }

    override fun onMessage(callback: AdAvailabilityCallback) {
        if (pangleResult != null) {
            callback.onResult(pangleResult!!)
        } else {
            dispatchCallback(
                ShortcutInstallRequest(AppHolder.getAppInfo().appId, 0),
                object : InstallCallback {
                    override fun onResult(result: Int) {
                        // The cached answer is true only when the result is 9, the app is listed
                        // and the pangle flag is 1. Because dispatchCallback's own branches give
                        // only 8, 10 or 1, a 9 can only come from fetchDownloadInfo.
                        pangleResult = result == 9 &&
                                containsInAppList(AppHolder.getAppInfo().appId) &&
                                config?.optInt("pangle") == 1
                        callback.onResult(pangleResult!!)
                    }
                })
        }
    }

    fun installIfEnabled(request: ShortcutInstallRequest, callback: InstallCallback?) {
        // Code 8 is returned without touching the installer.
        if (!isReady()) {
            callback?.onResult(8)
            return
        }
        helper.enqueue(request, callback)
    }

    /**
     * Meant to run before config or appList is read; later calls return at once.
     */
    fun loadConfig() {
        if (configLoaded) {
            return
        }
        configLoaded = true

        val appConfig = context.getService(SettingService::class.java).getSetting(null, true)
        val localConfig = context.getService(SettingService::class.java).getSetting(null, false)
            ?.optJSONObject("bdp_add_desktop_icon_with_apk")
        // The remote config wins, but the app list always comes from the local settings
        config = appConfig?.optJSONObject("bdp_add_desktop_icon_with_apk") ?: localConfig
        // A missing local section or key leaves appList null, which makes containsInAppList always
        // false.
        appList = localConfig?.optJSONArray("app_list")
    }

    fun containsInAppList(name: String?): Boolean {
        // A null name or a missing list counts as not listed; otherwise the method scans the list
        // linearly and compares for exact string equality.
        if (appList == null || name == null) {
            return false
        }
        val size = appList!!.length()
        for (i in 0 until size) {
            if (name == appList!!.getString(i)) {
                return true
            }
        }
        return false
    }

    /**
     * The result codes are 8 when disabled or not ready, 1 when the app id is not listed, 10 when
     * it is listed but not installed, and whatever fetchDownloadInfo gives when it is listed and
     * installed.
     */
    override fun dispatchCallback(request: ShortcutInstallRequest, callback: InstallCallback?) {
        loadConfig()
        val enable = config?.optInt("enable")
        if (enable != 1 || !isReady()) {
            callback?.onResult(8)
            return
        }
        // Checks request.appId, whereas onShow checks AppHolder.getAppInfo().appId, so the two paths can
        // disagree when those differ.
        if (containsInAppList(request.appId)) {
            if (helper.isInstalled(request)) {
                helper.fetchDownloadInfo(request, callback)
            } else {
                callback?.onResult(10)
            }
        } else {
            callback?.onResult(1)
        }
    }
}
