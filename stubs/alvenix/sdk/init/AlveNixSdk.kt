// Stands in for the growth SDK core's entry (alvenix.sdk.init, the vendor SDK's facade, not served): each call
// forwards to the SDK's body in this project (com.tt.ug.alvenix.game.AlveNixManager, AlveNixConfigManager).
package alvenix.sdk.init

import alvenix.sdk.core.impl.base.init.config.builder.SdkConfig
import android.app.Application
import android.content.Context
import api.reward.callback.AdCallback
import api.reward.callback.JsonResultCallback
import api.reward.callback.JsonResultListener
import app.reward.model.PageUrlBuilder
import app.task.listener.TaskTab
import com.tt.ug.alvenix.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.AlveNixManager
import org.json.JSONObject

object AlveNixSdk {
    @JvmField
    val versionCode = AlveNixConfigManager.getVersionCode()
    const val channel = "release"
    /** What the host last told the SDK: whether it is active, and whether the user logged out. */
    var active = false; private set
    var userLoggedOut = false; private set

    @JvmStatic
    fun initSdk(app: Application, config: SdkConfig) = AlveNixManager.getInstance().init(app, config)

    @JvmStatic
    fun setDebug(debug: Boolean) {
        AlveNixConfigManager.getInstance().debugMode = debug
    }

    @JvmStatic
    fun getContext(): Context? = AlveNixConfigManager.getInstance().context

    @JvmStatic
    fun getService(): TaskTab? = AlveNixManager.createDefaultProvider()

    @JvmStatic
    fun openPage(context: Context, builder: PageUrlBuilder) = AlveNixManager.getInstance().openSchemaIfValid(context, builder)

    @JvmStatic
    fun openSchema(context: Context, schema: String) = AlveNixManager.openSchema(context, schema)

    /** A task's state and the schema that gets its reward (sign_in, treasure, meal, custom excitation tasks). */
    @JvmStatic
    fun checkTaskReward(taskKey: String, callback: AdCallback) = AlveNixManager.getInstance().checkTaskReward(taskKey, callback)

    /** GET and POST of a full URL, answered with the response's data. */
    @JvmStatic
    fun get(url: String, callback: JsonResultCallback) = AlveNixManager.startTaskOnce(url, callback, false)

    @JvmStatic
    fun post(url: String, params: JSONObject, callback: JsonResultCallback) =
        AlveNixManager.requestTaskWithFlag(url, params, callback, false)

    @JvmStatic
    fun reportEvent(event: String, params: JSONObject?, listener: JsonResultListener) =
        AlveNixManager.requestWithCallback(event, params, listener)

    @JvmStatic
    fun checkLogin(context: Context, builder: PageUrlBuilder?) = AlveNixConfigManager.getInstance().isLogin

    @JvmStatic
    fun setLoggedOut(loggedOut: Boolean) {
        userLoggedOut = loggedOut
    }

    @JvmStatic
    fun updateState(state: Boolean) {
        active = state
    }

    @JvmStatic
    fun hasPermission(permission: String): Boolean {
        val config = AlveNixConfigManager.getInstance()
        return config.hasPermission(config.context, permission)
    }

    @JvmStatic
    fun isPackageEnabled(context: Context, packageName: String) =
        try { context.packageManager.getApplicationInfo(packageName, 0).enabled } catch (e: Exception) { false }
}
