// Stands in for ByteBridge's settings (com.bytedance.sdk.bytebridge, vendor, not served): in debug mode the bridge
// logs every call. This bridge keeps no namespaces and reports no timings, so those two settings change nothing.
package com.bytedance.sdk.bytebridge.base.model

class BridgeConfig private constructor(val debug: Boolean) {
    class Builder {
        private var debug = false

        fun isDebug(debug: Boolean) = apply { this.debug = debug }
        fun setIgnoreNameSpace(ignore: Boolean) = this
        fun callSuccessCostEnable(enable: Boolean) = this
        fun build() = BridgeConfig(debug)
    }
}
