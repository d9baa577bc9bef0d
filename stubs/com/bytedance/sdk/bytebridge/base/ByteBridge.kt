// Stands in for the ByteBridge JS-bridge runtime (com.bytedance.sdk.bytebridge, a vendor library not served): its
// set-up. The host may hand in its own service, whose config the bridge then runs with. Own code, written from
// the project's calls.
package com.bytedance.sdk.bytebridge.base

import com.bytedance.sdk.bytebridge.base.model.BridgeConfig

abstract class BridgeService {
    abstract fun initBridgeConfig(): BridgeConfig
}

object ByteBridge {
    private var service: BridgeService? = null

    @JvmStatic
    var config = BridgeConfig.Builder().build()
        private set

    @JvmStatic
    fun custom(service: BridgeService) {
        this.service = service
    }

    @JvmStatic
    fun initByteBridge() {
        service?.let { config = it.initBridgeConfig() }
    }
}
