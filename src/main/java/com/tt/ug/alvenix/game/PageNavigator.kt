package com.tt.ug.alvenix.game

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.reward.model.ToastContent
import app.task.listener.ExposeListener
import com.bytedance.ug.sdk.alvenix.impl.browser.AlveNixBrowserActivity
import org.json.JSONObject

/**
 * Opens the SDK's pages in AlveNixBrowserActivity. A page comes as its http(s) URL or as a polaris
 * schema (sslocal://polaris?url=<page>&hide_bar=1...), whose other parameters style the browser.
 */
object PageNavigator {
    /** The page a schema names, or the URL itself. */
    @JvmStatic
    fun normalizeUrl(url: String): String =
        if (UrlUtils2.isPolarisUrl(url)) Uri.parse(url).getQueryParameter("url") ?: "" else url.trim()

    /** The page URL with the SDK's common params. */
    @JvmStatic
    fun decorateUrl(url: String): String =
        if (UrlUtils2.isHttpUrl(url)) AlveNixConfigManager.getInstance().addCommonParams(url, false) else url

    /** Opens a page or a polaris schema; false for anything else. */
    @JvmStatic
    fun openSchema(context: Context, url: String?): Boolean =
        url != null && (UrlUtils2.isPolarisUrl(url) || UrlUtils2.isHttpUrl(url)) && openUrl(context, url, UrlUtils2.isPolarisUrl(url))

    /** Opens the page and tells the listener once it is shown. */
    @JvmStatic
    fun openSchemaWithCallback(context: Context, url: String?, listener: ExposeListener) {
        if (openSchema(context, url)) listener.onExpose(null)
    }

    /** Opens url in the browser; with isSchema, url is a polaris schema that names the page. */
    @JvmStatic
    fun openUrl(context: Context, url: String, isSchema: Boolean): Boolean {
        val intent = Intent(context, AlveNixBrowserActivity::class.java).setData(Uri.parse(url))
        if (isSchema) IntentUriHelper.attach(intent, Uri.parse(url))
        if (!UrlUtils2.isHttpUrl(intent.dataString)) return false
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }

    /** The toast a task's answer asks for (the same fields a page's icon toast has), or null. */
    @JvmStatic
    fun parseToastContent(result: JSONObject?): ToastContent? {
        val title = result?.optString("toast_title")
        if (title.isNullOrEmpty()) return null
        return ToastContent(result.optString("image_url"), result.optInt("image_type"), title,
            result.optString("toast_title_sub"), result.optInt("toast_display_time"))
    }
}

/** Turns a browser intent that carries a polaris schema into one for the page it names, styled by the schema. */
object IntentUriHelper {
    /** The schema parameters that are switches ("1" is on); the others are passed on as text. */
    private val SWITCHES = setOf("hide_status_bar", "hide_bar", "hide_more", "hide_back_button", "disableHistory", "bundle_user_webview_title")

    @JvmStatic
    fun attach(intent: Intent, schema: Uri) {
        intent.data = Uri.parse(PageNavigator.normalizeUrl(schema.toString()))
        for (name in schema.queryParameterNames) {
            val value = schema.getQueryParameter(name)
            if (name in SWITCHES) intent.putExtra(name, UrlUtils2.isTrueString(value)) else if (name != "url") intent.putExtra(name, value)
        }
    }
}
