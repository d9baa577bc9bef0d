/*
 * Bridge method alvenixShowIconToast turns the page's data object into a ToastContent and hands it
 * to AlveNixConfigManager along with the host Context. The request fails before any parsing when
 * the context provider or the Context is absent. It fails with code 2 and error_code 90031 when
 * data is missing. Fields are read with optString and optInt, so absent ones become empty strings
 * or 0 rather than errors.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import bridge.method.registry.BridgeParams
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import hybrid.bridge.core.api.method.JsBridgeMethod
import bridge.method.registry.json.BridgeJson
import app.reward.model.ToastContent
import org.json.JSONException

class ShowIconToastMethod : JsBridgeMethod() {

    override fun getName(): String {
        return "alvenixShowIconToast"
    }

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "${getName()} called with params $params")
        contextProviderFactory?.apply {
            val context: Context =
                get(Context::class.java) ?: run {
                onFailure(callback, 0, "context not provided in host")
                return
            }

            val data = params.getMap("data")
            val dataJSONObject = data?.let { BridgeJson.toJsonObject(it) }
            // Null here covers both an absent data key and a null result from
            // BridgeJson.toJsonObject.
            if (dataJSONObject == null) {
                try {
                    val result = mutableMapOf<String, Any>().apply {
                        put("error_code", 90031)
                        put("error_msg", "input_params_empty")
                    }
                    onFailure(callback, 2, "data empty", result)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return
            }

            val imageUrl = dataJSONObject.optString("image_url")
            val imageType = dataJSONObject.optInt("image_type")
            val toastTitle = dataJSONObject.optString("toast_title")
            val toastTitleSub = dataJSONObject.optString("toast_title_sub")
            // An absent toast_display_time arrives as 0; what a 0 duration means is left to
            // showAlveNixToast.
            val toastDisplayTime = dataJSONObject.optInt("toast_display_time")
            val toastContent = ToastContent(
                imageUrl,
                imageType,
                toastTitle,
                toastTitleSub,
                toastDisplayTime
            )
            val configManager = AlveNixConfigManager.getInstance()
            // Display is left to the config manager. Success is replied once showAlveNixToast
            // returns.
            configManager.showAlveNixToast(context, toastContent)

            // The success payload is empty, so the page gets no detail about how the toast was
            // shown.
            val map = mutableMapOf<String,Any>()
            onSuccess(callback, map, "success")

        } ?: run {
            onFailure(callback, 0, "context not provided in host")
        }
    }
}
