// Stand-in for GroMore's (com.bytedance.msdk) ad objects: what every format shares (unit id, loaded state, price).
package com.bytedance.msdk.api.v2.ad

import com.bytedance.msdk.StandIn
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo

abstract class GMBaseAd(val adUnitId: String?) {
    private var loaded = false
    private var destroyed = false

    /** Loaded, not destroyed yet. */
    val isReady: Boolean get() = loaded && !destroyed
    val showEcpm: GMAdEcpmInfo? get() = if (loaded) StandIn.ecpm(adUnitId) else null
    val preEcpm: String? get() = showEcpm?.preEcpm
    val adNetworkPlatformId: Int get() = if (loaded) StandIn.PLATFORM_ID else -1
    val adNetworkRitId: String? get() = showEcpm?.adNetworkRitId
    val adNetworkPlatformName: String? get() = showEcpm?.adNetworkPlatformName

    /** Answers a load at once: the error of an empty unit id, else null and the ad is loaded. */
    protected fun load(): AdError? = StandIn.loadError(adUnitId).also { loaded = it == null }

    open fun destroy() {
        destroyed = true
    }
}
