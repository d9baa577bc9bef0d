/*
 * Answers the JS bridge call alvenixAppCommonParams by building a flat map of string values and
 * returning it through the success callback. It needs the host page first and fails without it.
 * The config manager then fills the map with common parameters. Four JSON-encoded entries are
 * added on top: request headers, the page tracker's webview parameters, privacy settings data and
 * a small page-status object. Nested data is turned into strings, so every value the caller gets
 * is a String.
 */
package unnamed

import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.tt.ug.alvenix.game.HeaderHelper
import com.tt.ug.alvenix.game.Logger2
import com.tt.ug.alvenix.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.AlvenixBrowserPage
import com.tt.ug.alvenix.game.PrivacyConfig
import org.json.JSONObject

class AppCommonParamsMethod : JsBridgeMethod() {

    override fun getName(): String = "alvenixAppCommonParams"

    override fun handle(params: BridgeParams, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger2.logDebug("js-bridge", "${getName()} called with params $params")
        val page = contextProviderFactory?.get(AlvenixBrowserPage::class.java)
        if (page == null) {
            onFailure(callback, 0, "page not provided in host")
            return
        }

        val resultMap = mutableMapOf<String, String>()
        // The config manager writes first, so any of its entries that share a key with the four
        // set below are overwritten by them.
        AlveNixConfigManager.getInstance().putCommonParams(resultMap, false)
        val headers = HeaderHelper.getHeaders()
        val headersJson = JSONObject(headers).toString()
        resultMap["pangrowth_headers"] = headersJson
        val pageTracker = page.pageTracker
        // A missing tracker and missing params both give an empty string, so the key is always
        // present.
        val webViewCommonParams: String = pageTracker?.commonParams?.toString() ?: ""
        resultMap["pangrowth_webview_common_params"] = webViewCommonParams
        val initParamsJson = PrivacyConfig.getSettingsData()
        val initParams: String = initParamsJson?.toString() ?: ""
        resultMap["pangrowth_init_data"] = initParams
        val pageStatus = JSONObject()
        pageStatus.put("page_is_attach", page.isAttached())
        pageStatus.put("page_visibility", page.visibilityState)
        // The status object contains, for example, {"page_is_attach":true,"page_visibility":...},
        // and it is stored as its JSON text, not as a nested object.
        resultMap["page_status"] = pageStatus.toString()

        onSuccess(callback, resultMap as MutableMap<String, Any>, "success")
    }
}
