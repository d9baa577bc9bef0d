// Stand-in for GroMore's (com.bytedance.msdk) price info of a shown ad.
package com.bytedance.msdk.api

class GMAdEcpmInfo(
    val adNetworkPlatformId: Int,
    val adNetworkPlatformName: String,
    val adNetworkRitId: String,
    val preEcpm: String
) {
    val adnName: String get() = adNetworkPlatformName
}
