/*
 * Context extensions that convert between dp and px using the display density and report the
 * screen size ordered for the current orientation.
 */
package app.ui.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.WindowManager

/**
 * dp转px
 *
 * @param dpVal
 */
fun Context.dpToPx(dpVal: Int): Int {
    return dpToPxFloat(dpVal.toFloat()).toInt()
}

/**
 * px转dp
 *
 * @param pxVal
 */
fun Context.pxToDp(pxVal: Int): Int {
    return pxToDpFloat(pxVal.toFloat()).toInt()
}

/**
 * px转dp
 *
 * @param pxVal
 */
fun Context.pxToDpFloat(pxVal: Float): Float {
    val scale = resources.displayMetrics.density
    // The 0.5f offset makes the Int caller round to the nearest value; at density 2, 3 px gives
    // 2.0, so 2 dp.
    return pxVal / scale + 0.5f
}

/**
 * dp转px
 *
 * @param dpVal
 */
fun Context.dpToPxFloat(dpVal: Float): Float {
    val scale = resources.displayMetrics.density
    // Same rounding offset; at density 1.5, 3 dp gives 5.0, so 5 px.
    return dpVal * scale + 0.5f
}

fun Context.getScreenSize(): Point {
    val wm: WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = Point()
    wm.defaultDisplay.getSize(outMetrics)
    // The two sides are sorted so the longer one is the width in landscape and the height
    // otherwise; a 1080×1920 reading in landscape becomes 1920×1080.
    return if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Point(outMetrics.x.coerceAtLeast(outMetrics.y),
            outMetrics.x.coerceAtMost(outMetrics.y))
    } else {
        Point(outMetrics.x.coerceAtMost(outMetrics.y),
            outMetrics.x.coerceAtLeast(outMetrics.y))
    }
}
