/*
 * Reads display values from the Android system. It gives the window width in pixels and converts
 * pixels to dp, rounded to whole dp.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.view.WindowManager
import android.util.DisplayMetrics

object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        // getMetrics fills outMetrics in place rather than returning a value.
        windowManager.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    @JvmStatic
    fun pxToDp(context: Context, pxValue: Float): Float {
        // density is pixels per dp, for example 3.0 where one dp spans three pixels.
        val scale: Float = context.resources.displayMetrics.density
        // Rounds to the nearest whole dp, e.g. 300 px at density 3.0 gives 100.
        return (pxValue / scale + 0.5f).toInt().toFloat()
    }
}
