// Stand-in for the GDT (Tencent) ad SDK's version info (com.qq.e, not on Maven Central).
package com.qq.e.comm.managers.status

object SDKStatus {
    @JvmStatic fun getIntegrationSDKVersion() = "stand-in"
}
