package com.bytedance.ug.sdk.alvenix.impl.browser

/**
 * A page's request for a native view over it (alvenixNativeView): show an express ad (ad_rit) in
 * bounds with rounded corners, or destroy the view view_id. The fields are named as the page sends them.
 */
class RenderObject(
    val view_id: String = "",
    val action: String = "",
    val ad_rit: String? = null,
    val bounds: Bounds = Bounds(),
    val corners: List<Any> = emptyList()
) {
    /** Where the view goes: its size and its offsets in the page. */
    data class Bounds(val height: Float = 0f, val width: Float = 0f, val x: Float = 0f, val y: Float = 0f)

    /** The outcome of one request: status 1 shown or destroyed, 2 render failed, 3 placing failed, 4 already shown. */
    interface RenderResultListener {
        fun result(viewId: String, action: String, status: Int)
    }
}
