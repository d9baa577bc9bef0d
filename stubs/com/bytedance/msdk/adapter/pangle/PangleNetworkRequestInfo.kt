// Stand-in for GroMore's (com.bytedance.msdk) fallback Pangle request of a splash ad.
package com.bytedance.msdk.adapter.pangle

class PangleNetworkRequestInfo(val appId: String, val adUnitId: String)
