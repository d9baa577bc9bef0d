// Stand-in for the GDT (Tencent) ad SDK (com.qq.e, not on Maven Central), as the GroMore custom adapter
// YCustomerConfig calls it: init, the personalised-ads switch and the SDK version.
package com.qq.e.comm.managers

import android.content.Context

object GDTAdSdk {
    var appId: String? = null
        private set
    @JvmStatic fun init(context: Context?, appId: String?) {
        this.appId = appId
    }
}
