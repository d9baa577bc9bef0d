/*
 * Status-bar helpers for activities. getStatusBarHeight looks up the platform dimension
 * "status_bar_height" by name. setStatusBarColor colors the bar through the window on API 23 and
 * above. On older versions it inserts a view of that height, filled with the color, at the start
 * of the content container.
 */
package app.sport.fragment

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

object StatusBarUtils {

    // 获取状态栏高度
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        )
        // getIdentifier returns 0 when no such resource exists, so the height falls back to 0.
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    // 设置状态栏颜色
    fun setStatusBarColor(activity: Activity, color: Int, darkIcons: Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val window = activity.window
            val decorView: View = window.decorView

            // 添加 FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS 属性
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 设置状态栏颜色
            window.statusBarColor = color

            // 根据传入的布尔值设置状态栏图标颜色
            if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // LIGHT_STATUS_BAR gives dark icons. Both branches include LAYOUT_FULLSCREEN, so
                // the layout can extend under the bar, and each assignment replaces any flags set
                // earlier.
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        } else {
            // 对于 6.0 以下版本
            val tintView = View(activity)
            tintView.setBackgroundColor(color)
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity))
            val decorView = activity.findViewById<ViewGroup>(android.R.id.content)
            // This runs only when the content view has a child. That child fits system windows,
            // and the tint view is added as child 0 with the status-bar height.
            if (decorView.childCount > 0) {
                decorView.getChildAt(0).fitsSystemWindows = true
                decorView.addView(tintView, 0, params)
            }
        }
    }
}
