/*
 * Gathers device readings and account identifiers into the shapes a web layer receives.
 * getPhoneInfoList walks the requested keys and, for each known key, builds a string map from a
 * private collector. Battery data comes from the sticky battery broadcast plus a reflective
 * capacity lookup, the step count from StepperCache, and network details from InfoManager and
 * NetworkUtils. getWebUserData assembles one WebUserData from App, UserInfoConfig, UserConfig,
 * InfoManager, Build and DeviceRomInfo. Nothing is cached, so every call reads its sources afresh.
 */
package app.device

import android.content.Context
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build

import com.blankj.utilcode.util.NetworkUtils
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.web.bean.PhoneInfoBean
import com.garmelio.jaguar.guar.web.bean.WebUserData
import com.ixvolin.shiranui.main.InfoManager

import app.storage.cache.UserInfoConfig
import app.ad.segment.DeviceRomInfo
import app.config.StepperCache
import app.config.UserConfig

object PhoneInfoProvider {

    /**
     * Reads capacity by reflection on the hidden PowerProfile class; any failure, including a
     * missing class or a result that is not a Double, is printed and becomes 0.0.
     */
    private fun getBatteryCapacity(context: Context): Double {
        val capacity: Double = try {
            val mPowerProfile = Class.forName("com.android.internal.os.PowerProfile")
                .getConstructor(Context::class.java)
                .newInstance(context)
            Class.forName("com.android.internal.os.PowerProfile")
                .getMethod("getBatteryCapacity")
                .invoke(mPowerProfile) as Double
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
        return capacity
    }

    private fun getBatteryInfo(context: Context): Map<String, String> {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED")
        intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED")
        intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED")
        // Passing a null receiver registers nothing and only returns the last sticky battery
        // broadcast, or null if there is none.
        val batteryIntent = context.registerReceiver(null, intentFilter)
        // Charging counts as true unless an intent exists and its plugged extra is 0, so a missing
        // intent reports true.
        val isCharge = !(batteryIntent != null && batteryIntent.getIntExtra("plugged", 0) == 0)
        // count and voltage stay nullable, so with no intent their map entries become the string
        // "null".
        val count: Int? = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val voltage: Int? = batteryIntent?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
        val temperature: Int = batteryIntent?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0
        // The temperature extra is in tenths of a degree Celsius, and integer division drops the
        // fraction: 305 becomes 30.
        val tem: Int = temperature / 10
        val capacity: Double = getBatteryCapacity(context)
        val batteryInfo: MutableMap<String, String> = HashMap()
        batteryInfo["power"] = count.toString()
        batteryInfo["tem"] = tem.toString()
        batteryInfo["isCharge"] = isCharge.toString()
        batteryInfo["capacity"] = capacity.toString()
        batteryInfo["voltage"] = voltage.toString()
        return batteryInfo
    }

    private fun getStepInfo(): Map<String, String> {
        val stepInfo: MutableMap<String, String> = HashMap()
        stepInfo["count"] = StepperCache.currentTotalStep.toString()
        return stepInfo
    }

    private fun getNetworkInfo(): Map<String, String> {
        val networkInfo: MutableMap<String, String> = HashMap()
        val ssid = InfoManager.getSSID()
        networkInfo["ssid"] = ssid
        val carrier = NetworkUtils.getNetworkOperatorName()
        networkInfo["carrier"] = carrier
        val networkType = NetworkUtils.getNetworkType().toString()
        networkInfo["network_type"] = networkType
        return networkInfo
    }

    fun getPhoneInfoList(context: Context, keyList: List<String>): List<PhoneInfoBean> {
        val phoneInfoBeanList = ArrayList<PhoneInfoBean>()
        // Keys are handled in list order. Unknown keys are skipped, a repeated key adds another
        // entry, and an empty list gives an empty result.
        for (dataName in keyList) {
            when (dataName) {
                "battery" -> {
                    phoneInfoBeanList.add(PhoneInfoBean(dataName, getBatteryInfo(context)))
                }

                "step" -> {
                    phoneInfoBeanList.add(PhoneInfoBean(dataName, getStepInfo()))
                }

                "network" -> {
                    phoneInfoBeanList.add(PhoneInfoBean(dataName, getNetworkInfo()))
                }
            }
        }
        return phoneInfoBeanList
    }


    fun getWebUserData(): WebUserData {
        val pName = App.app.packageName
        val vName = App.app.getVersionName()
        val vCode = App.app.getUmengChannel()
        val userInfoConfig = UserInfoConfig
        val tester = userInfoConfig.getDeviceId()
        // A missing WeChat or Alipay id is sent as an empty string rather than null.
        val user_id_wx = UserConfig.wechatOpenId ?: ""
        val user_id_zfb = UserConfig.zfbUserId ?: ""
        val androidId = InfoManager.getAndroidId()
        val oaid = userInfoConfig.getDeviceOaid()

        // 设备品牌（小写）
        val userModel = Build.BRAND.lowercase()

        // 获取操作系统的版本
        val androidVersion = Build.VERSION.RELEASE  // 操作系统的版本

        // ROM 的 UI 名称
        val language = DeviceRomInfo.getInstance().romName

        // ROM 的 UI 版本
        val timeZone = DeviceRomInfo.getInstance().romVersion
        // channel takes the getUmengChannel value held in vCode, and rom and rom_ver take the ROM
        // name and version held in language and timeZone.
        return WebUserData(
            pkg = pName,
            app_ver = vName,
            channel = vCode,
            l_id = tester,
            wechat_open_id = user_id_wx,
            alipay_user_id = user_id_zfb,
            an_id = androidId,
            oaid = oaid,
            brand = userModel,
            os_ver = androidVersion,
            rom = language,
            rom_ver = timeZone,
        )
    }


}
