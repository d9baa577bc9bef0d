// Stands in for the Pangrowth SDK's red-packet entry (com.bytedance.pangrowthsdk.luckycat.api, vendor, not served).
// init hands the growth SDK (com.tt.ug.alvenix.game.AlveNixToBManager) its config, filled with the host glue of this
// project (app.crypto.aes); the account the host applies is the one the growth SDK's account service reports.
package com.bytedance.pangrowthsdk.luckycat.api

import android.app.Activity
import android.app.Application
import android.content.Context
import app.crypto.aes.ExcitingVideoAdManager
import app.crypto.aes.AlveNixNetworkConfig
import app.crypto.aes.LoginServiceProxy
import app.crypto.aes.PangrowthLogImpl
import app.crypto.aes.RedPackageConfigImpl
import app.crypto.aes.WeiXinKeyConfig
import app.reward.model.TaskData
import app.task.listener.TaskTab
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageConfig
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageManager
import com.bytedance.ug.product.alvenix.impl.config.AlveNixToBConfig
import com.bytedance.ug.product.depend.account.api.IAccountConfig
import com.bytedance.ug.product.depend.account.api.IAccountDepend
import com.bytedance.ug.product.depend.account.api.callback.ILoginCallback
import com.bytedance.ug.product.depend.account.api.model.LoginInfo
import com.bytedance.ug.product.depend.account.api.model.LoginType
import com.bytedance.ug.product.luckycat.impl.config.AlveNixToBConfigManager
import com.tt.ug.alvenix.game.AlveNixToBManager
import org.json.JSONObject

object RedPackageSDK {
    private var login: LoginServiceProxy? = null
    private var account: PangrowthAccount? = null
    private var depend: IAccountDepend? = null

    @JvmStatic
    fun init(app: Application, config: RedPackageConfig) {
        RedPackageManager.redConfig = config
        login = LoginServiceProxy(config.accountService)
        PangrowthLogImpl.INSTANCE.setLogService(config.logService)
        val toB = AlveNixToBConfig.Builder()
            .setDebug(config.isDebug)
            .setAccountService(Account)
            .setAlveNixImageLoader(config.alveNixImageLoader)
            .setNetworkConfig(AlveNixNetworkConfig())
            .setAppConfig(RedPackageConfigImpl(config.redPackageFunction, config.privacyConfig, config))
            .setAppLogConfig(PangrowthLogImpl.INSTANCE)
            .setADConfig(ExcitingVideoAdManager.instance)
            .setKeyConfig(WeiXinKeyConfig())
            .setWebviewConfig(config.webviewConfig)
            .setAlveNixCommonAdConfig(config.alveNixCommonAdConfig)
            .build()
        AlveNixToBManager.getInstance().init(app, toB)
    }

    /** The host's user: the growth SDK reports it, and its account service refreshes for it. */
    @JvmStatic
    fun applyAccount(account: PangrowthAccount?) {
        this.account = account
        AlveNixToBConfigManager.getInstance().setAppLogInfo(if (Account.isLogin()) Account.getUserId().toString() else "", "")
        depend?.onAccountRefresh(true)
    }

    @JvmStatic
    fun getFragment(): IPangrowthTaskTabFragment? = AlveNixToBManager.getSdkService()?.let { TabFragment(it) }

    private class TabFragment(tab: TaskTab) : IPangrowthTaskTabFragment, TaskTab by tab

    /** The growth SDK's account service, on the host's login (RewardConfig's account service). */
    private object Account : IAccountConfig {
        override fun getUserId() = account?.takeIf { it.isLogin }?.userId ?: 0L
        override fun isLogin() = account?.isLogin == true
        override fun init(context: Context) {}
        override fun setAccountDepend(depend: IAccountDepend) { RedPackageSDK.depend = depend }
        override fun startLoginActivity(activity: Activity) = login(activity, LoginType.WECHAT, "", null)
        override fun login(activity: Activity, loginType: LoginType, source: String, callback: ILoginCallback?) {
            login?.login(activity, mapOf("from" to source)) { callback?.onSuccess(LoginInfo(it.userId)) }
        }
    }
}

/** The growth SDK's task tab as the Pangrowth SDK hands it out. */
interface IPangrowthTaskTabFragment : TaskTab

/** Click hook of the SDK's default float pendant. */
interface IPangrowthDefaultPendantClickListener

interface IPangrowthLog {
    fun onEventV3(event: String, params: JSONObject?)
}

/** The SDK's performance monitor (APM): events are accepted and not sent. */
class MonitorHelper {
    fun monitorEvent(event: String, category: Map<String, String>, metric: Map<String, Double>) {}
    fun monitorEvent(data: TaskData) {}

    companion object {
        @JvmField
        val instance = MonitorHelper()
    }
}
