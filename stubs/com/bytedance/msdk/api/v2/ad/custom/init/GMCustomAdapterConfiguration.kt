// Stand-in for GroMore's (com.bytedance.msdk) custom ad-network adapter base, which YCustomerConfig extends.
package com.bytedance.msdk.api.v2.ad.custom.init

import android.content.Context
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig

abstract class GMCustomAdapterConfiguration {
    var initialized = false
        private set
    abstract fun getNetworkSdkVersion(): String
    abstract fun getAdapterSdkVersion(): String
    abstract fun initializeADN(context: Context?, gmCustomConfig: GMCustomInitConfig?, localExtra: Map<String, Any>?)
    fun callInitSuccess() {
        initialized = true
    }
}
