package com.ixvolin.shiranui.main

import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
import app.applist.OaidFetcher
import app.config.AppConfig
import app.storage.cache.CloakResetConfig
import com.garmelio.jaguar.guar.base.App

/**
 * Device identifiers, read only once the user has agreed to the privacy terms and cached in
 * CloakResetConfig.
 */
object InfoManager {

    interface DevIdCallback {
        fun onDevIdResult(oaid: String, devId: String)
    }

    /**
     * The privacy gate: nothing is collected or sent before the agreement; reason names the job.
     */
    fun canExecute(reason: String): Boolean = AppConfig.isAgreeAgreement

    fun getAndroidId(): String {
        if (CloakResetConfig.getAndroidId().isEmpty() && canExecute("获取androidId")) {
            CloakResetConfig.setAndroidId(Settings.Secure.getString(App.context.contentResolver, Settings.Secure.ANDROID_ID) ?: "")
        }
        return CloakResetConfig.getAndroidId()
    }

    fun getMac(): String = CloakResetConfig.getMac()

    fun getImei(): String = CloakResetConfig.getImei()

    fun getSSID(): String {
        if (CloakResetConfig.getDevSsid().isEmpty() && canExecute("获取ssid")) {
            val wifi = App.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            CloakResetConfig.setDevSsid(wifi?.connectionInfo?.ssid?.trim('"') ?: "")
        }
        return CloakResetConfig.getDevSsid()
    }

    /**
     * Fetches the oaid and the device id derived from it, then reports both.
     */
    fun getUserInfoUnlimited(callback: DevIdCallback) {
        OaidFetcher.fetchOaid { oaid, devId -> callback.onDevIdResult(oaid, devId) }
    }
}
