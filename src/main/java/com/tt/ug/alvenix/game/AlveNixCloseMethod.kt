/*
 * Handles the page's request to close itself. It looks up the hosting Activity and the
 * WebViewCallback from contextProviderFactory, and lets the callback stop the close. Otherwise it
 * reports success and then finishes the Activity. Any thrown error is reported as a failure.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.os.Build
import api.reward.callback.WebViewCallback
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

/**
 * Closes the current page by finishing the host activity.
 */
class AlveNixCloseMethod : JsBridgeMethod() {

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        try {
            val activity = contextProviderFactory?.getService(Activity::class.java)
            if (activity != null) {
                val viewListener = contextProviderFactory?.getService(WebViewCallback::class.java)
                if (viewListener != null) {
                    // When the callback intercepts the close, success is reported with its own
                    // message and the activity is left running.
                    if (viewListener.interceptClose()) {
                        onSuccess(callback, mutableMapOf(), "task tab close")
                        return
                    }
                    // isDestroyed exists only from API 17, so older devices count the activity as
                    // not destroyed and rely on isFinishing alone.
                    val destroyed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        activity.isDestroyed
                    } else {
                        false
                    }
                    onSuccess(callback, mutableMapOf(), "browser close")
                    // The check keeps finish() from being called on an activity that is already
                    // finishing or destroyed, and success has already been sent either way.
                    if (!activity.isFinishing && !destroyed) {
                        activity.finish()
                    }
                } else {
                    onFailure(callback, 0, "viewListener not provided in host")
                }
            } else {
                onFailure(callback, 0, "activity not provided in host")
            }
        } catch (e: Throwable) {
            onFailure(callback, 0, e.toString())
        }
    }

    override fun getName(): String {
        return "alvenixClose"
    }
}
