// Stand-in for GroMore's (com.bytedance.msdk) reward of a verified reward video.
package com.bytedance.msdk.api.reward

interface RewardItem {
    val customData: Map<String, Any>?
}
