/*
 * Runs a marketing-risk check for one scene and hands the outcome to RiskTrackLambda. The request
 * wraps the WeChat open id, one extension field, the phone number, the scene code, the business
 * type and the device OAID. It is sent with a blocking Retrofit execute(), which runs on whatever
 * dispatcher the caller is on; only tracking is moved to the main thread.
 */
package app.shake.withdraw

import android.text.TextUtils
import app.config.UserConfig
import app.sdk.analytics.SettingsStore
import app.storage.cache.UserInfoConfig
import com.garmelio.jaguar.guar.bean.AccountInfo
import com.garmelio.jaguar.guar.bean.InputManageMarketingRisk
import com.garmelio.jaguar.guar.bean.MarketingRisk
import com.garmelio.jaguar.guar.bean.RceBody
import com.garmelio.jaguar.guar.bean.WeChatAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 提交风控
 * @param sceneCode 场景值
 * @param bizType 业务场景标识
 * @param scene 业务侧场景值
 */
internal class RiskSubmitLambda(
    private val sceneCode: String,
    private val bizType: String,
    private val scene: String
) {
    suspend operator fun invoke() {
        try {
            // A missing open id becomes an empty string inside the account, while the outer
            // request below passes the raw, possibly null, value.
            val accountInfo = AccountInfo(WeChatAccount(UserConfig.wechatOpenId ?: ""))
            // 扩展字段：可以根据业务接入独立情况自行添加字段
            val list = ArrayList<Map<String, String>>()
            // Each extension entry is a map with "FieldName" and "FieldValue" keys; more entries
            // are added as further maps in the list.
            val ylhAppIdMap = HashMap<String, String>()
            ylhAppIdMap["FieldName"] = "ylh_appid"
            ylhAppIdMap["FieldValue"] = "YOUR_YLH_APP_ID"
            list.add(ylhAppIdMap)

            val inputManageMarketingRisk = InputManageMarketingRisk(
                deviceInfo = accountInfo,
                externalField = list,
                phoneNum = if (TextUtils.isEmpty(SettingsStore.phoneNumber)) null else SettingsStore.phoneNumber,
                sceneCode =sceneCode,
                bizType =bizType,
                androidOAId = UserInfoConfig.getDeviceOaid(),
                null
            )

            val marketingRisk = MarketingRisk(
                OpenId = UserConfig.wechatOpenId,
                Data = RceBody(RequestData = inputManageMarketingRisk)
            )
            val response = ApiClient.service.checkMarketingRisk(marketingRisk).execute()
            val bean = response.body()
            // Non-2xx responses are dropped with no tracking, while a 2xx response with a null
            // body is still tracked and RiskTrackLambda copes with a null bean.
            if (response.isSuccessful) {
                withContext(Dispatchers.Main) {
                    RiskTrackLambda(
                        bean,
                        scene
                    ).invoke()
                }
            }
        } catch (e: Exception) {
            // Network, parsing and tracking failures all end here, so the caller cannot tell a
            // failed check from a successful one.
            e.printStackTrace()
        }
    }
}
