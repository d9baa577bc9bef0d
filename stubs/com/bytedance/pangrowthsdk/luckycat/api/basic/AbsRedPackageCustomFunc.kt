// Stands in for the Pangrowth SDK's host hooks (com.bytedance.pangrowthsdk.luckycat.api.basic, vendor, not served):
// the types the host implements or hands in, with the members the app uses.
package com.bytedance.pangrowthsdk.luckycat.api.basic

import android.content.Context
import android.content.Intent
import com.bytedance.pangrowth.reward.api.AbsRedPackageFunc
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType
import org.json.JSONObject

abstract class AbsRedPackageCustomFunc : AbsRedPackageFunc() {
    open fun excitingAdEventCallbackProvider(): AbsExcitingAdEventCallback? = null
    open fun pendantDefaultClickListenerProvider(): IPangrowthDefaultPendantClickListener? = null
}

/** Events of the SDK's reward ads, for the host. */
abstract class AbsExcitingAdEventCallback

interface IAppConfig {
    fun getExtraQuery(): JSONObject?
}

/** Whether the SDK may read the device's identifiers, and the host's values when it may not. */
interface IPrivacyConfig {
    fun isCanUseOaid(): Boolean
    fun getOaid(): String?
    fun isCanUseAndroidId(): Boolean
    fun getAndroidId(): String?
}

abstract class AbsLoginService {
    abstract fun handleMicroGameActivityLoginResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    abstract fun login(context: Context, type: PangrowthLoginType, injectParams: HashMap<String, Any>): Boolean
}

interface IPangrowthPendantClickListener {
    fun onPangrowthPendantClick(context: Context, b: Boolean): Boolean
}
