/*
 * Sets up the reward SDK through one shared instance. init builds a RewardConfig with red-packet,
 * video and WX auth settings and hands it to PangrowthSDK.initEmpower. Only when the init result
 * callback fires are the task reward listener, the account and the CPM listener registered, in
 * that order. They run whether or not that result reports success. Several hooks are empty or
 * fixed-value implementations, and credentials are read from UserConfig each time the SDK asks.
 */
package app.redpacket.func

import android.app.Application
import android.content.Context
import android.widget.ImageView
import app.config.UserConfig
import app.reward.model.TaskReward
import api.reward.callback.IndexedJsonCallback
import api.reward.callback.NestedResultCallback
import com.cydato.condition.R
import com.bytedance.pangrowth.reward.api.IDPInitCallback
import com.bytedance.pangrowth.reward.api.IRewardInitCallback
import com.bytedance.pangrowth.reward.api.RedConfig
import com.bytedance.pangrowth.reward.api.RewardConfig
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.pangrowth.reward.api.VideoConfig
import com.bytedance.pangrowth.reward.api.WXAuthConfig
import com.bytedance.pangrowthsdk.PangrowthSDK
import com.bytedance.pangrowthsdk.luckycat.api.basic.IAppConfig
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPrivacyConfig
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixImageLoader
import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus
import com.garmelio.jaguar.guar.base.App
import com.squareup.picasso.Picasso
import com.ixvolin.shiranui.main.TrackUtil
import org.json.JSONObject
import redpacket.manager.ShowGate

class RewardServiceImpl {
    private val tag = "AlveNixServiceImpl"

    /**
     * Starts false and is overwritten with the success flag from the video init callback.
     */
    private var rewardEnabled: Boolean = false

    /**
     * The builder turns debug off, skips micro-game init and enables DP SDK init; listener and
     * account setup waits for the initEmpower callback rather than running here.
     */
    fun init(application: Application) {
        val config = RewardConfig.Builder()
            .appId(App.context.getString(R.string.growth_id))
            .debug(false)
            .redConfig(
                RedConfig.Builder()
                    .redPackageFunction(DefaultRedPackageFunc())
                    .accountService(AccountLoginService())
                    .redPacketConfig(createRedPacketListener())
                    .privacyConfig(createPrivacyConfig())
                    .appConfig(createAppConfig())
                    .setAlveNixImageLoader(createImageLoader())
                    .isNeedPrecreate(true)
                    .build()
            ).initMicroGame(false)
            .initDpSDK(true)
            .videoConfig(
                VideoConfig.Builder()
                    .configName("SDK_Setting_5264878.json")
                    .initListener(object : IDPInitCallback {
                        override fun onInitComplete(success: Boolean, msg: String?) {
                            rewardEnabled = success
                        }
                    })
                    .build()
            )
        val wxAuthConfig = WXAuthConfig.get().setAppId(application.getString(R.string.wechat_app_id))
            .setTokenMessenger(TokenMessengerImpl())
        // The SDK's own auth ability is switched off, so tokens come from UserConfig through
        // TokenMessengerImpl.
        wxAuthConfig.setIsUseSdkAuthAbility(false)
        config.wxAuthConfig(wxAuthConfig)
        PangrowthSDK.initEmpower(config.build(), application.applicationContext, object : IRewardInitCallback {
            override fun onInitResult(success: Boolean) {
                registerTaskRewardListener(application)
                initAccount()
                registerCpmListener()
            }
        })
    }

    /**
     * Each provide method returns whatever UserConfig holds at call time, possibly null;
     * notifyUpdate has an empty body, so tokens passed back by the SDK are not stored.
     */
    class TokenMessengerImpl : WXAuthConfig.ITokenMessenger {
        override fun provideOpenId(): String? {
            return UserConfig.wechatOpenId
        }

        override fun provideAccessToken(): String? {
            return UserConfig.wechatAccessToken
        }

        override fun provideRefreshToken(): String? {
            return UserConfig.wechatRefreshToken
        }

        override fun notifyUpdate(accessToken: String?, refreshToken: String?, openId: String?) {
        }
    }

    fun createAppConfig(): IAppConfig {
        return AppConfigImpl()
    }

    // 默认实现
    @Suppress("ClassName")
    class AppConfigImpl : IAppConfig {
        override fun getExtraQuery(): JSONObject? {
            return null
        }
    }

    fun createPrivacyConfig(): IPrivacyConfig? {
        return null
    }

    /**
     * Image requests from the SDK are routed to loadImage, which uses Picasso to load the URL
     * straight into the given ImageView.
     */
    fun createImageLoader(): IAlveNixImageLoader? {
        return IAlveNixImageLoader { url, imageView ->
            loadImage(
                url,
                imageView
            )
        }
    }

    private fun registerTaskRewardListener(context: Context) {
        RewardSDK.registerTaskRewardListener(object : NestedResultCallback {
            override fun onResult(taskReward: TaskReward) {
            }
        })
    }

    /**
     * canShow always returns false for this gate, and every other callback has an empty body, so
     * dialog events are not acted on here.
     */
    fun createRedPacketListener(): ShowGate {
        return object : ShowGate {
            override fun onOpenClick() {
            }

            override fun onClick(type: DialogType, action: String) {
            }

            override fun onEnd(status: EndStatus) {
            }

            override fun onDismiss(type: DialogType) {
            }

            override fun canShow(): Boolean {
                return false
            }

            override fun onShow(type: DialogType) {
            }

            override fun onCloseClick(type: DialogType) {
            }
        }
    }

    fun initAccount() {
        // A stored login id of 0 counts as not logged in, and no account update is sent. Any other
        // id is pushed to RewardSDK as a logged-in account with that user id.
        val uid = UserConfig.wechatLoginId

        if (uid != 0L) {
            val alveNixAccount = PangrowthAccount()
            alveNixAccount.setLogin(true)
            alveNixAccount.setUserId(uid)
            RewardSDK.updateAccount(alveNixAccount)
        }
    }

    private fun registerCpmListener() {
        PangrowthSDK.registerCpmListener(object : IndexedJsonCallback {
            // Each CPM report becomes an ad impression track. It uses fixed default position,
            // scene, source and ad id strings, the rit value from extra, the cpm as text, a count
            // of 1, and tt.
            override fun onResult(cpm: Int, extra: JSONObject?) {
                TrackUtil.trackAdImpression(
                    "csj_default_mission_posid", "csj_default_mission_scene", "csj_default_mission_source", "csj_default_mission_adId",
                    (try {
                        extra?.getLong("rit") ?: 0L
                    } catch (ex: Exception) {
                        0L
                    }).toString(), cpm.toString(), 1, "tt"
                )
            }

            override fun onError(code: Int, msg: String) {
            }
        })
    }

    companion object {
        /**
         * Created eagerly when the companion loads; getInstance always returns this same object.
         */
        private val instance = RewardServiceImpl()

        fun getInstance(): RewardServiceImpl {
            return instance
        }

        fun loadImage(url: String, target: ImageView) {
            Picasso.get().load(url).into(target)
        }
    }
}
