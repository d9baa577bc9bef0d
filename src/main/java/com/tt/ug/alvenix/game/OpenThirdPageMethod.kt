/*
 * Same flow as openPage under the name "openThirdPage": the url goes unchanged into
 * AlveNixConfigManager.openSchema, and its Boolean result picks success or "failed".
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.text.TextUtils
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import java.util.LinkedHashMap

class OpenThirdPageMethod : JsBridgeMethod() {
	override fun getName(): String {
		return "openThirdPage"
	}

	override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
		Logger2.logDebug("js-bridge", "$name called with params $params")
		val url = params.getString("url")
		// A blank url stops the call before the Context lookup.
		if (TextUtils.isEmpty(url)) {
			onFailure(callback, 0, "failed")
			return
		}
		val factory = contextProviderFactory
		if (factory != null) {
			val context = factory.provideInstance(Context::class.java)
			if (context != null) {
				val result = AlveNixConfigManager.getInstance().openSchema(context, url)
				if (result) {
					onSuccess(callback, LinkedHashMap<String, Any>(), "success")
				} else {
					onFailure(callback, 0, "failed")
				}
				// The return ensures the callback is answered exactly once.
				return
			}
		}
		// Reached when the factory or its Context is missing.
		onFailure(callback, 0, "context not provided in host")
	}
}
