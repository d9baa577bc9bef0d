/*
 * Turns any incoming broadcast into an in-process reply. It checks whether the shortcut
 * "alveNixShortcut" exists, sends a local broadcast on the callback action carrying that boolean,
 * and logs the outcome. Only receivers registered with LocalBroadcastManager for that action see
 * the reply.
 */
package com.bytedance.ug.sdk.luckycat.impl.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tt.ug.alvenix.game.Logger2
import com.tt.ug.alvenix.game.ShortcutHelper

class ShortcutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The context is asserted non-null, so a null context throws before any reply is sent.
        LocalBroadcastManager.getInstance(context!!).run {
            val resultIntent = Intent(ACTION_CREATE_SHORTCUT_CALLBACK)
            if (ShortcutHelper.isShortcutExists(context, "alveNixShortcut")) {
                resultIntent.putExtra(KEY_CREATE_SHORTCUT_RESULT, true)
                sendBroadcast(resultIntent)
                Logger2.logInfo(TAG, "ShortcutReceiver : exist")
            } else {
                resultIntent.putExtra(KEY_CREATE_SHORTCUT_RESULT, false)
                sendBroadcast(resultIntent)
                Logger2.logInfo(TAG, "ShortcutReceiver : not exist")
            }
        }
    }

    companion object {
        private const val TAG = "ShortcutReceiver"
        private const val ACTION_CREATE_SHORTCUT_CALLBACK = "com.bytedance.action.CREATE_SHORTCUT_CALLBACK"
        private const val KEY_CREATE_SHORTCUT_RESULT = "createShortcutResultKey"
    }
}
