/*
 * Asks the launcher to pin a home-screen shortcut and reports whether pinning is possible.
 * createShortcut first calls isShortcutExists. On API 26+ it then builds a ShortcutInfo and calls
 * requestPinShortcut with a broadcast PendingIntent limited to this package. checkPinStatus turns
 * platform support and existence into SUCCESS or a negative error code. isShortcutExists scans the
 * pinned shortcuts by id on API 25+ and returns false on older versions or on any exception. The
 * object holds no mutable state.
 */
package com.tt.ug.alvenix.game

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.bytedance.ug.luckycat_pangle_sdk.R
import kotlin.jvm.JvmStatic

object ShortcutHelper {

    const val TAG = "ShortcutHelper"
    private const val ACTION_CREATE = "com.bytedance.action.CREATE_SHORTCUT"
    const val ACTION_CALLBACK = "com.bytedance.action.CREATE_SHORTCUT_CALLBACK"
    const val RESULT_KEY = "createShortcutResultKey"
    const val SHORTCUT_ID = "alveNixShortcut"
    /**
     * Every error code declared at the end of the object is negative, so any result below zero
     * from checkPinStatus means a pin request would not go ahead.
     */
    const val SUCCESS = 0
    @JvmStatic
    fun createShortcut(ctx: Context, targetIntent: Intent, shortcutId: String, shortLabel: String, longLabel: String, extra: String?) {
        // An already pinned shortcut with the same id ends the call before any request is made, so
        // repeated calls do not prompt the user again.
        if (isShortcutExists(ctx, shortcutId)) {
            Logger2.logInfo(TAG, "createAlveNixShortcut: shortcut exist")
            return
        }

        // Pin requests need API 26, so on older versions this method does nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                val shortcutManager: ShortcutManager? = ctx.getSystemService(ShortcutManager::class.java)
                // A missing service ends the call silently.
                if (null == shortcutManager){
                    return
                }
                //shortcut的Id不能重复
                val shortcutInfo = ShortcutInfo.Builder(ctx,shortcutId)
                    // shortcut的短标签 必需设置
                    .setShortLabel(shortLabel)
                    // shortcut的长标签
                    .setLongLabel(longLabel)
                    //快捷方式图标设置
                    .setIcon(Icon.createWithResource(ctx,R.drawable.shortcut_icon))
                    //快捷方式点击后跳转的页面
                    .setIntent(targetIntent)
                    .build()
                // The system sends this broadcast back only after the pin succeeds. setPackage
                // limits delivery to receivers in this app.
                val callbackIntent = Intent(ACTION_CREATE)
                callbackIntent.setPackage(ctx.packageName)
                // Uses request code 0 and no flags.
                val pendingIntent = PendingIntent.getBroadcast(ctx, 0, callbackIntent, 0)

                //请求固定快捷方式，固定成功后通过pendingIntent回调
                shortcutManager.requestPinShortcut(shortcutInfo, pendingIntent.intentSender)
            } catch (e: Exception) {
                // Failures are only logged, and the caller gets no result either way.
                Logger2.logInfo(TAG, "createAlveNixShortcut error msg : ${e.message}")
            }
        }
    }

    @JvmStatic
    fun checkPinStatus(ctx: Context, shortcutId: String): Int {
        if (Build.VERSION.SDK_INT >= 26) {
            val shortcutManager: ShortcutManager = ctx.getSystemService(ShortcutManager::class.java)
            if (!shortcutManager.isRequestPinShortcutSupported) {
                return ERROR_PIN_UNSUPPORTED
            }

            if (isShortcutExists(ctx, shortcutId)) {
                return ERROR_EXISTS
            }

            return SUCCESS
        }

        // Below API 26 the result is always -1.
        return ERROR_API_UNSUPPORTED
    }

    @JvmStatic
    fun isShortcutExists(ctx: Context, shortcutId: String): Boolean {
        var shortcutExist = false
        try {
            val sdkInt = Build.VERSION.SDK_INT
            // getPinnedShortcuts needs API 25.
            if (sdkInt >= 25) {
                val shortcutManager = ctx.getSystemService(ShortcutManager::class.java)
                // A null manager or an empty list both become null, which skips the scan and
                // leaves the result false.
                val pinnedShortcuts = shortcutManager?.pinnedShortcuts?.takeIf { it.isNotEmpty() }
                if (pinnedShortcuts != null) {
                    for (index in 0 until pinnedShortcuts.size) {
                        // Stops at the first matching id.
                        if (pinnedShortcuts[index].id == shortcutId) {
                            shortcutExist = true
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.logError(TAG, "checkShortcutExist error: ${e.message}")
        }
        return shortcutExist
    }

    private const val ERROR_API_UNSUPPORTED = -1
    const val ERROR_EXISTS = -2
    private const val ERROR_PIN_UNSUPPORTED = -3
}
