/*
 * Custom mediation adapter configuration that initializes GDTAdSdk with the app id from its init
 * config and then reports readiness.
 */
package com.cydato.condition.ad.adapter

import android.content.Context
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.managers.status.SDKStatus

/**
 * 广点通渠道配置
 */
internal class YCustomerConfig : GMCustomAdapterConfiguration() {
    override fun getNetworkSdkVersion(): String {
        // 优量Sdk 版本统一
        return SDKStatus.getIntegrationSDKVersion()
    }

    override fun initializeADN(
        context: Context?,
        gmCustomConfig: GMCustomInitConfig?,
        localExtra: Map<String, Any>?
    ) {
        //在此处进行初始化动作
        GDTAdSdk.init(context, gmCustomConfig?.appId)
        // Applied right after GDTAdSdk.init and before success is reported.
        GlobalSetting.setPersonalizedState(1)
        // Reports success immediately after the calls above, without waiting on any result from
        // GDTAdSdk.init.
        callInitSuccess()
    }

    override fun getAdapterSdkVersion(): String {
        // Version of this adapter itself, separate from the network SDK version returned above.
        return "1.0.0"
    }
}
