// Stand-in for GroMore's (com.bytedance.msdk) inner ad record, read by reflection in AdPriceHelper/AdLoadReporter.
package com.bytedance.msdk.base

class TTBaseAd(val adNetworkPlatformId: Int, val netWorkPlatFormCpm: String)
