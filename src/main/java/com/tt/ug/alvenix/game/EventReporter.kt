package com.tt.ug.alvenix.game

import android.webkit.WebView
import org.json.JSONObject

/**
 * The SDK's analytics events, handed to the host's log (AppLog). The page events carry the page's
 * common params (PageHook.getPageInfoJson) and the values named in each.
 */
object EventReporter {
    @JvmStatic
    fun reportEvent(event: String, params: JSONObject?) = AlveNixConfigManager.getInstance().reportAppLogEvent(event, params)

    private fun page(event: String, common: JSONObject, vararg values: Pair<String, Any?>) =
        reportEvent("ug_sdk_alvenix_$event", JSONObject(common.toString()).apply { values.forEach { put(it.first, it.second) } })

    @JvmStatic fun reportPageStarted(common: JSONObject) = page("page_hook_native_started", common)
    @JvmStatic fun reportPageFinished(common: JSONObject) = page("page_hook_native_finished", common)
    @JvmStatic fun reportNativeStarted(common: JSONObject) = reportPageStarted(common)
    @JvmStatic fun reportNativeFinished(common: JSONObject) = reportPageFinished(common)
    @JvmStatic fun reportLoadingShow(common: JSONObject) = page("page_loading_show", common)
    @JvmStatic fun reportWebViewCreateStart(time: Long, sinceCreate: Long, sinceStart: Long, common: JSONObject) =
        page("webview_create_start", common, "time" to time, "duration" to sinceCreate, "total_duration" to sinceStart)
    @JvmStatic fun reportWebViewCreateEnd(time: Long, sinceCreate: Long, sinceStart: Long, common: JSONObject) =
        page("webview_create_start_end", common, "time" to time, "duration" to sinceCreate, "total_duration" to sinceStart)
    @JvmStatic fun reportLoadUrl(time: Long, sinceCreate: Long, sinceStart: Long, common: JSONObject) =
        page("page_load_url", common, "time" to time, "duration" to sinceCreate, "total_duration" to sinceStart)
    @JvmStatic fun reportWebViewCreateTime(webView: WebView?, createTime: Long, common: JSONObject) =
        page("webview_create_time", common, "duration" to createTime)
    @JvmStatic fun reportErrorPageClick(code: Int, common: JSONObject) = page("page_error_page_click", common, "error_code" to code)
    @JvmStatic fun reportErrorPageShow(code: Int, common: JSONObject) = page("page_error_page_show", common, "error_code" to code)
    @JvmStatic fun reportHttpError(webView: WebView?, code: Int, common: JSONObject) = page("webview_on_http_error", common, "error_code" to code)
    @JvmStatic fun reportSslError(webView: WebView?, code: Int, common: JSONObject) = page("webview_on_ssl_error", common, "error_code" to code)
    @JvmStatic fun reportReceivedError(webView: WebView?, code: Int, message: String?, common: JSONObject) =
        page("webview_on_received_error", common, "error_code" to code, "error_msg" to message)
    @JvmStatic fun reportReceivedLowError(webView: WebView?, code: Int, message: String?, common: JSONObject) =
        page("webview_on_received_low_error", common, "error_code" to code, "error_msg" to message)
    @JvmStatic fun reportLegacyReceivedError(webView: WebView?, code: Int, message: String?, common: JSONObject) =
        reportReceivedLowError(webView, code, message, common)
    @JvmStatic fun reportLoadingDismiss(duration: Long, reason: String?, common: JSONObject) =
        page("page_loading_dismiss", common, "duration" to duration, "dismiss_reason" to reason)
    @JvmStatic fun reportLoadingDuration(duration: Long, reason: String?, common: JSONObject) =
        page("page_loading_duration", common, "duration" to duration, "dismiss_reason" to reason)
    @JvmStatic fun reportPageLoadDuration(success: Boolean, errorCode: Int, duration: Long, common: JSONObject, info: PageInfo?) =
        page("page_load_duration", common, "is_succ" to if (success) "succ" else "fail", "error_code" to errorCode, "duration" to duration)
    /** One resource the page asked for: where it came from (gecko, cdn), its URL and the page's. */
    @JvmStatic fun reportWebViewEvent(source: String?, url: String?, pageUrl: String?, common: JSONObject) =
        page("webview_resource_load", common, "source" to source, "resource_url" to url, "page_url" to pageUrl)

    @JvmStatic
    fun reportScreenAdRequest(source: String) = reportEvent("screen_ad_request", JSONObject().put("source", source))

    @JvmStatic
    fun reportScreenAdIntercept(source: String) = reportEvent("screen_ad_intercept", JSONObject().put("source", source))

    @JvmStatic
    fun reportAdLoadStart(source: String, adType: String) =
        reportEvent("ad_load_start", JSONObject().put("source", source).put("ad_type", adType))

    @JvmStatic
    fun reportAdLoadResult(source: String?, success: Boolean, duration: Long, adType: String) = reportEvent("ad_load_result",
        JSONObject().put("source", source ?: "").put("is_success", success).put("duration", duration).put("ad_type", adType))
}
