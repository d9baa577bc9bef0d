/*
 * Resolves an OAID and a device id and hands both to a caller-supplied action. fetchOaid takes the
 * OAID from one of three places: a refused gate check (empty), the UserInfoConfig cache, or a
 * listener registered on CloakApp's contract. Every path passes that OAID to an OaidReceiver. The
 * receiver either reuses the cached device id or derives a new one from the OAID and the Android
 * id, stores it, and calls the action with both values. Non-empty OAIDs and newly derived device
 * ids are written to UserInfoConfig, so later calls take the cached paths.
 */
package app.applist

import android.text.TextUtils
import app.storage.cache.UserInfoConfig
import com.blankj.utilcode.util.EncryptUtils
import com.ixvolin.shiranui.base.CloakApp
import com.ixvolin.shiranui.main.InfoManager

object OaidFetcher {
    private const val TAG = "BuildOaid"

    interface OaidCallback {
        fun onResult(oaid: String)
    }

    class OaidReceiver(private val action: (oaid: String, devID: String) -> Unit) :
        OaidCallback {
        override fun onResult(oaid: String) {
            // Stays empty when the gate check refuses, so the action then receives an empty device
            // id.
            var deviceId = ""
            if (!InfoManager.canExecute("获取devid")) {
                debugLog(TAG, "initDevId 不符合条件 不获取")
            } else {
                if (!TextUtils.isEmpty(UserInfoConfig.getDeviceId())) {
                    debugLog(TAG, "initDevId 直接返回已缓存的devid")
                    deviceId = UserInfoConfig.getDeviceId()
                } else {
                    //没有缓存时，由 oaid 和 androidId 的 hashCode 生成 devId
                    val androidId = InfoManager.getAndroidId()
                    // The two Int hash codes are joined as decimal text, not added: hashes 12 and
                    // -5 give the string "12-5" before hashing. A device id is derived and cached
                    // even when the OAID is empty, because an empty OAID still has a hash code.
                    deviceId = EncryptUtils.encryptMD5ToString(
                        "" + oaid.hashCode() + androidId.hashCode()
                    ).lowercase()
                    //写入缓存
                    UserInfoConfig.setDeviceId(deviceId)
                    debugLog(
                        TAG,
                        "initDevId  生成devid:$deviceId    （oaid,androidId）---> ($oaid,$androidId）"
                    )
                }
            }
            action(oaid, deviceId)
        }
    }

    //获取oaid 回调：_oaid dev_id 传递调度
    fun fetchOaid(action: (oaid: String, devID: String) -> Unit) {
        val oaidReceiver =
            OaidReceiver(action = action)
        // When refused, the receiver still runs with an empty OAID, so the action is still called
        // on this path.
        if (!InfoManager.canExecute("获取oaid")) {
            oaidReceiver.onResult("")
            debugLog(TAG, "getOaid 不符合条件 不获取")
        } else {
            val tempOaid = ""
            if (!TextUtils.isEmpty(UserInfoConfig.getDeviceOaid())) {
                debugLog(TAG, "getOaid 直接返回已缓存的oaid")
                oaidReceiver.onResult(UserInfoConfig.getDeviceOaid())
            } else {
                debugLog(TAG, "getOaid 触发友盟")
                try {
                    // On this path the action runs only when the listener fires. An exception
                    // thrown while registering the listener falls back to an empty OAID.
                    CloakApp.instance.contract.setAddressListener { oaid ->
                        debugLog(TAG, "oaid 获取完毕 回调---> oaid: $oaid  ")
                        var Tempoaid = ""
                        // Only a non-empty OAID is cached. An empty one is passed on unstored, so
                        // the next fetchOaid call goes to the listener again.
                        if (!TextUtils.isEmpty(oaid)) {
                            Tempoaid = oaid
                            UserInfoConfig.setDeviceOaid(oaid)
                            oaidReceiver.onResult(Tempoaid)
                        } else {
                            oaidReceiver.onResult(Tempoaid)
                        }
                    }
                } catch (e: Exception) {
                    debugLog(TAG, "getOaid 获取oaid崩溃")
                    oaidReceiver.onResult(tempOaid)
                }
            }
        }
    }

    private fun debugLog(tag: String, msg: String) {
        if (CloakApp.instance.debug) {
            //只读取调试开关，不输出内容
        }
    }
}
