/*
 * Handles the page's request to add a home-screen shortcut to the browser page. handle builds the
 * page URL, tags it with source=shortcut and wraps it in an Intent for
 * AlveNixBrowserExposeActivity. It then asks ShortcutHelper to create the shortcut, but it does
 * not reply to the caller itself. A ShortcutResultReceiver is first registered on the local
 * broadcast manager, and the caller is answered only when that receiver gets the result broadcast.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.reward.model.PageUrlBuilder
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.alvenix.impl.browser.AlveNixBrowserExposeActivity
import java.lang.ref.SoftReference

/**
 * Creates a shortcut that opens the browser page and reports
 * the result of the creation to the caller.
 */
class CreatePageShortcutMethod : JsBridgeMethod() {

    override fun getName(): String {
        return methodName
    }

    private val methodName = "createPageShortcut"


    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug(JsBridgeConstants.jsBridgeTag, "${getName()} called with params $params")
        val context = contextProviderFactory?.getService(Context::class.java)
        if (context != null) {
            // The callback is held only softly, so a pending receiver does not keep it alive. If
            // it is collected before the result arrives, no reply is sent.
            val ref = SoftReference(callback);
            // The receiver is registered before the shortcut is requested, so a result broadcast
            // sent straight away still finds a listener.
            registerShortcutReceiver(context, ref)
            val builder = PageUrlBuilder.Builder().pageType(2).useSslocal(true).hideStatusBar(true).hideBar(false).build()
            val url = builder.buildUrl()
            Logger2.logInfo(getName(), "url : $url")

            // The source=shortcut parameter is joined with "&", so it is added to the query of the
            // built URL.
            val fullUri = Uri.parse("$url&source=shortcut")
            val shortcutIntent = Intent(context, AlveNixBrowserExposeActivity::class.java)
            shortcutIntent.data = fullUri
            shortcutIntent.action = Intent.ACTION_VIEW
            IntentUriHelper.attach(shortcutIntent, fullUri)

            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val title = context.resources.getString(R.string.sign_up_to_get_gold_coin)
            val description = context.resources.getString(R.string.sign_up_to_get_gold_coin)
            ShortcutHelper.createShortcut(context, shortcutIntent, "alveNixShortcut", title, description, null)

        } else {
            // Without a context, no receiver is registered and the caller fails at once.
            onFailure(callback, 0, "context not provided in host")
        }
    }


    private fun registerShortcutReceiver(context: Context, ref: SoftReference<XBridgeMethod.Callback>) {
        val localBroadCastManager = LocalBroadcastManager.getInstance(context)
        val shortcutIntentFilter = IntentFilter("com.bytedance.action.CREATE_SHORTCUT_CALLBACK")
        localBroadCastManager.registerReceiver(ShortcutResultReceiver(ref), shortcutIntentFilter)
    }

    private fun buildShortcutIntent(context: Context): Intent {
        val builder = PageUrlBuilder.Builder().pageType(2).useSslocal(true).hideStatusBar(true).hideBar(false).build()
        val url = builder.buildUrl()
        Logger2.logInfo(getName(), "url : $url")

        val fullUri = Uri.parse("$url&source=shortcut")
        val shortcutIntent = Intent(context, AlveNixBrowserExposeActivity::class.java)
        shortcutIntent.data = fullUri
        shortcutIntent.action = Intent.ACTION_VIEW
        IntentUriHelper.attach(shortcutIntent, fullUri)


        return shortcutIntent
    }

    /**
     * This is an inner class so that it can reply through the enclosing method's onSuccess and
     * onFailure.
     */
    inner class ShortcutResultReceiver(private val reference: SoftReference<XBridgeMethod.Callback>) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // The receiver unregisters itself on the first broadcast, so each one answers at most
            // once. Every receiver still registered when a result arrives answers its own
            // callback.
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(this)
            val callback = reference.get()
            if (callback != null) {
                // A missing intent, or a createShortcutResultKey extra that is false or absent,
                // counts as a failure.
                if (intent != null && intent.getBooleanExtra("createShortcutResultKey", false)) {
                    val retMap = mutableMapOf<String, Any>().also {
                        it["result"] = true
                    }
                    onSuccess(callback, retMap, "Shortcut creation was success.")
                } else {
                    onFailure(callback, 0, "onFailed: shortcut not exist")
                }
            }
        }

    }

}
