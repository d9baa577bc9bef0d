// Stand-in for GroMore's (com.bytedance.msdk) settings handed to a custom ad-network adapter.
package com.bytedance.msdk.api.v2.ad.custom.bean

class GMCustomInitConfig(val appId: String?)
