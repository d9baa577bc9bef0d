package com.tt.ug.alvenix.game

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.webkit.WebView

// The SDK browser's small types: why a page loads, its state, its host, its WebView.

/** Why a page loads; value is what its events report. */
enum class LoadReason(@JvmField val value: String) {
    TAB_CLICK("tab_click"), NEW_PAGE("new_page"), PRE_LOAD("pre_load"), MANUAL_RETRY("manual_retry")
}

enum class PageStatus { STATUS_NONE, STATUS_PAGE_LOADING, STATUS_PAGE_READY, STATUS_PAGE_ERROR }

/** What holds a page: a plain H5 page, or one rendered ahead of time. */
enum class ContainerType { H5, PRE_RENDER }

/** The WebView of the SDK's pages, made by the page or taken from the pool. */
class PooledWebView(context: Context) : WebView(context)

/** What a page is shown in: the page asks it for its activity and tells it when it has loaded. */
interface ActivityHolder {
    fun getActivity(): Activity?
    fun onPageLoaded(loadTime: Long)
}

/** The fragment side of a shown page: its open time, back press and reload. */
interface PageHost {
    fun setStartTime(startTime: Long)
    fun isFullScreen(): Boolean
    fun reloadPage()
    fun interceptBackPress(): Boolean
    fun getHostActivity(): Activity?
}

/** Makes the pages the pre-render cache keeps, by page type. */
fun interface PageProvider2 {
    fun createPage(pageType: Int): AlvenixBrowserPage?
}

/**
 * Whether the task page may ask for a screen ad: closed while it is shown, open again once the
 * user came back from another SDK page.
 */
object ScreenAdGate {
    private var open = true

    @JvmStatic
    fun isOpen() = open

    @JvmStatic
    fun setOpen(value: Boolean) {
        open = value
    }
}

object PreloadSettings {
    /** Pages and their HTML are loaded ahead only on an unmetered network. */
    object PreloadPolicy {
        @JvmStatic
        fun isAllowed(context: Context?): Boolean {
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            return manager.activeNetwork != null && !manager.isActiveNetworkMetered
        }
    }
}
