// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not on Maven Central), as the compiled part of
// app.ad.oppo calls it: the dislike callback of an express ad.
package com.bytedance.sdk.openadsdk

interface TTAdDislike {
    interface DislikeInteractionCallback {
        fun onShow()
        fun onSelected(position: Int, value: String?, enforce: Boolean)
        fun onCancel()
    }
}
