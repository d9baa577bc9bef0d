/*
 * Tracks one WebView page load in a mutable PageInfo and turns each lifecycle callback into a log
 * line, and usually an EventReporter event. Every event carries the common parameters that
 * getPageInfoJson builds from that PageInfo. The timing methods read timestamps left by earlier
 * steps, so they expect this order: setupPage, reportWebViewCreateStart, onWebViewCreated,
 * onLoadStart, onLoadUrl, markTemplateLoaded, markResourceLoaded, then reportShowSuccess or
 * reportErrorPageShow, which both close the load through onPageLoadEnd. onLoadStart saves a
 * snapshot in lastPageInfo for reportNativeFinished, and the static firstCreate flag is shared by
 * all instances.
 */
package com.tt.ug.alvenix.game;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import app.reward.model.UnusedPlaceholder;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageHook
{
    private static final String TAG = "UG_SDK_ALVENIX_PAGE_HOOK_TAG";
    /**
     * Current page state, mutated in place. onLoadStart does not reset its -1 timing fields, so
     * once set they keep the first load's values for the life of this object.
     */
    public PageInfo pageInfo = new PageInfo();
    /**
     * Stays null until the first onLoadStart, which stores a copy of pageInfo taken before that
     * load changes it.
     */
    public PageInfo lastPageInfo;
    /**
     * Assigned by onWebViewCreated; while it is null, reportVisibilityChange and reportPageVisible
     * send nothing.
     */
    private WebView webView;
    // True until the first WebView has been created in this process
    private static boolean firstCreate = true;

    private void onPageVisible()
    {
        Logger2.logDebug(TAG, "onPageVisible");
        // The null check keeps this safe to call from any lifecycle callback; the flag feeds
        // page_visible in the common parameters.
        if (this.pageInfo != null)
        {
            this.pageInfo.pageVisible = true;
        }
    }

    private void onPageInvisible()
    {
        Logger2.logDebug(TAG, "onPageInvisible");

        if (this.pageInfo != null)
        {
            this.pageInfo.pageVisible = false;
            // pageOut stays true until the next onLoadStart clears it.
            this.pageInfo.pageOut = true;
        }
    }

    private boolean isPageVisible()
    {
        return this.pageInfo != null && this.pageInfo.pageVisible;
    }

    /**
     * Only logs the common parameters, with no EventReporter event; the three report methods below
     * work the same way.
     */
    private void reportGoBack()
    {
        Logger2.logInfo(TAG, "ug_sdk_alvenix_webview_go_back_;common_params:" + getPageInfoJson(this.pageInfo));
    }

    private void reportReload()
    {
        Logger2.logInfo(TAG, "ug_sdk_alvenix_webview_reload_;common_params:" + getPageInfoJson(this.pageInfo));
    }

    private void reportDestroy()
    {
        Logger2.logInfo(TAG, "ug_sdk_alvenix_webview_destory_;common_params:" + getPageInfoJson(this.pageInfo));
    }

    private void reportAttachWindow()
    {
        Logger2.logInfo(TAG, "ug_sdk_alvenix_webview_attach_window_;common_params:" + getPageInfoJson(this.pageInfo));
    }

    /**
     * Fills the page identity before its first load. isTab false gives "new_page". For a tab, the
     * "first_load_task_tab" flag in ProductSpCache's default store defaults to true: the first tab
     * setup gets "tab_first" and writes false, and every later tab setup gets "tab".
     */
    public final void setupPage(String url, boolean isTab, ContainerType containerType, LoadReason loadReason)
    {

        PageInfo info = this.pageInfo;
        info.url = url;
        info.loadReason = loadReason;
        info.containerType = containerType;
        String loadType;
        if (!isTab) {
            loadType = "new_page";
        } else if (ProductSpCache.getDefault().getBoolean("first_load_task_tab", Boolean.TRUE)) {
            // The flag is written before the type is chosen, so only one setup ever sees
            // "tab_first".
            ProductSpCache.getDefault().putBoolean("first_load_task_tab", false);
            loadType = "tab_first";
        } else {
            loadType = "tab";
        }

        info.pageLoadType = loadType;
        // Captures the static flag at setup time, so pages set up before any onWebViewCreated
        // report is_first_create 1.
        this.pageInfo.isFirstCreate = firstCreate;
        this.pageInfo.isTab = isTab;
    }

    /**
     * Duration counts from pageLoadStartTimestamp, which onLoadStart sets; for example, a start of
     * 1000 and a call at 1450 give 450. If onLoadStart never ran, the start is 0 and the duration
     * equals the current epoch time.
     */
    public final void reportShowSuccess()
    {
        long duration = System.currentTimeMillis() - this.pageInfo.pageLoadStartTimestamp;
        Logger2.logInfo(TAG, "ug_sdk_alvenix_page_show_success;common_params:" + getPageInfoJson(this.pageInfo));
        JSONObject jsonObject = getPageInfoJson(this.pageInfo);
        JSONObject eventParams = null;
        try
        {
            // The toString round trip gives an independent copy, so adding "duration" does not
            // touch the common object. If the copy fails, null is reported.
            eventParams = new JSONObject(jsonObject.toString());
            eventParams.put("duration", duration);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        EventReporter.reportEvent("ug_sdk_alvenix_page_show_success", eventParams);
        // The load is closed before loading is cleared, so the load_end event still reports
        // loading_status 1.
        this.onPageLoadEnd(true, 0);
        this.pageInfo.loading = false;
    }

    public final void reportNativeStarted()
    {

        Logger2.logInfo(TAG, "ug_sdk_alvenix_page_hook_native_started_;common_params:" + getPageInfoJson(this.pageInfo));
        EventReporter.reportNativeStarted(getPageInfoJson(this.pageInfo));
    }

    /**
     * Uses the snapshot taken at the last onLoadStart if it was taken while a load was running,
     * otherwise the current state. This needs onLoadStart to have run at least once.
     */
    public final void reportNativeFinished()
    {

        PageInfo pageInfo = this.lastPageInfo;
        if (pageInfo.loading == false) {
            pageInfo = this.pageInfo;
        }

        Logger2.logInfo(TAG, "ug_sdk_alvenix_page_hook_native_finished_;common_params:" + getPageInfoJson(pageInfo));
        EventReporter.reportNativeFinished(getPageInfoJson(pageInfo));
    }

    /**
     * Stores the creation start time that onWebViewCreated and onLoadUrl subtract from; the two
     * duration arguments are fixed at 0.
     */
    public final void reportWebViewCreateStart()
    {
        Logger2.logInfo(TAG, "ug_sdk_alvenix_webview_create_start_;common_params:" + getPageInfoJson(this.pageInfo));
        long now = System.currentTimeMillis();
        this.pageInfo.webViewStartTimestamp = now;
        EventReporter.reportWebViewCreateStart(now, 0L, 0L, getPageInfoJson(this.pageInfo));
    }

    /**
     * The timestamp recorded here is the one that onLoadingDismiss subtracts to measure how long
     * loading was shown.
     */
    public final void reportLoadingShow()
    {

        this.pageInfo.loadingShowTimestamp = System.currentTimeMillis();
        Logger2.logInfo(TAG, "ug_sdk_alvenix_page_loading_show;common_params:" + getPageInfoJson(this.pageInfo));
        EventReporter.reportLoadingShow(getPageInfoJson(this.pageInfo));
    }

    /**
     * Same logic as PageInfo.markTemplateLoaded, plus a null check. For example, a URL start of
     * 2000 and a call at 2300 give templateLoadDuration 300. A repeat call sets timingError and
     * keeps the first value.
     */
    public final void markTemplateLoaded()
    {
        PageInfo info = this.pageInfo;
        if (info != null) {
            Logger2.logDebug("PageInfo", "onLoadResourceSuccess");
            if (info.templateLoadedTimestamp != -1L) {
                Logger2.logDebug("PageInfo", "mLoadTemplateSuccessTimestamp != -1");
                info.timingError = true;
            } else {
                long now = info.templateLoadedTimestamp = System.currentTimeMillis();
                long loadUrlStart = info.startLoadUrlTimestamp;
                if (loadUrlStart == -1L) {
                    Logger2.logDebug("PageInfo", "mStartLoadUrlTimestamp == -1");
                    info.timingError = true;
                } else {
                    info.templateLoadDuration = now - loadUrlStart;
                }
            }
        }
    }

    /**
     * Records the resource mark once. It derives resourceLoadDuration from the URL start and
     * resourceAfterTemplateDuration from the template mark. For example, a URL start of 2000, a
     * template mark at 2300 and a call at 2500 give 500 and 200. If the URL start is unset,
     * neither duration is computed.
     */
    public final void markResourceLoaded()
    {
        PageInfo info = this.pageInfo;
        if (info != null) {
            Logger2.logDebug("PageInfo", "onLoadResourceSuccess");
            if (info.resourceLoadedTimestamp != -1L) {
                Logger2.logDebug("PageInfo", "mLoadResourceSuccessTimestamp != -1");
                info.timingError = true;
            } else {
                long now = System.currentTimeMillis();
                info.resourceLoadedTimestamp = now;
                long since = info.startLoadUrlTimestamp;
                if (since == -1L) {
                    Logger2.logDebug("PageInfo", "mStartLoadUrlTimestamp == -1");
                    info.timingError = true;
                } else {
                    info.resourceLoadDuration = now - since;
                    since = info.templateLoadedTimestamp;
                    if (since == -1L) {
                        Logger2.logDebug("PageInfo", "mLoadTemplateSuccessTimestamp == -1");
                        info.timingError = true;
                    } else {
                        info.resourceAfterTemplateDuration = now - since;
                    }
                }
            }
        }
    }

    /**
     * Makes later common parameters report html_cache 1; nothing in this class clears it.
     */
    public final void markHtmlCache()
    {
        PageInfo info = this.pageInfo;
        if (info != null) {
            info.htmlCache = true;
        }
    }

    /**
     * getPageInfoJson builds a new object on each call, so callers may change the result.
     */
    public final JSONObject getCommonParams()
    {
        return getPageInfoJson(this.pageInfo);
    }

    /**
     * Logs only at exact multiples of ten below 100. For example, 40 is logged and 35 is not. Any
     * value of 100 or more logs the message without a progress suffix.
     */
    public static void reportProgressChanged(int progress)
    {
        int[] milestones = new int[]{0, 10, 20, 30, 40, 50, 60, 70, 80, 90};

        for(int index = 0; index < 10; ++index) {
            if (milestones[index] == progress) {
                Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_webview_on_progress_changed_;progress:" + progress);
            }
        }

        if (progress >= 100) {
            Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_webview_on_progress_changed");
        }
    }

    /**
     * Applies the same rule as setupPage, including the one-time write of the stored flag.
     */
    private static String getPageLoadType(boolean isTab) {
        String loadType;
        if (!isTab) {
            loadType = "new_page";
        } else if (ProductSpCache.getDefault().getBoolean("first_load_task_tab", Boolean.TRUE)) {
            ProductSpCache.getDefault().putBoolean("first_load_task_tab", false);
            loadType = "tab_first";
        } else {
            loadType = "tab";
        }

        return loadType;
    }

    /**
     * Copies the state flags and the two WebView timestamps only. All other timing fields in the
     * copy keep PageInfo's initial values: -1 for the derived ones and 0 for the other timestamps.
     */
    private static PageInfo copyPageInfo(PageInfo info)
    {
        PageInfo copy = new PageInfo();
        copy.containerType = info.containerType;
        copy.pageVisible = info.pageVisible;
        copy.pageOut = info.pageOut;
        copy.pageLoadType = info.pageLoadType;
        copy.loadReason = info.loadReason;
        copy.url = info.url;
        copy.loading = info.loading;
        copy.isFirstCreate = info.isFirstCreate;
        copy.isCurrentPrecreate = info.isCurrentPrecreate;
        copy.isTab = info.isTab;
        copy.webViewStartTimestamp = info.webViewStartTimestamp;
        copy.webViewLoadTimestamp = info.webViewLoadTimestamp;
        copy.htmlCache = info.htmlCache;
        return copy;
    }

    /**
     * Starts a new load on the same page state. If the previous load is still marked loading, it
     * first reports ug_sdk_alvenix_page_load_error_start with the new reason as error_load_reason.
     */
    public final void onLoadStart(String url, LoadReason loadReason)
    {
        // Records a copy of the page before it is changed, for reportNativeFinished.
        this.lastPageInfo = copyPageInfo(this.pageInfo);
        if (this.pageInfo.loading) {
            // Built before any field is overwritten, so the error event describes the interrupted
            // load.
            JSONObject errorParams = getPageInfoJson(this.pageInfo);

            try {
                errorParams.put("error_load_reason", loadReason.value);
            } catch (JSONException e) {
                Logger2.logErrorThrowable("UG_SDK_ALVENIX_PAGE_HOOK_TAG", e.getMessage(), e);
            }

            Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_page_load_error_start;common_params:" + errorParams);
            JSONObject errorEvent;
            try {
                errorEvent = new JSONObject(errorParams.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                errorEvent = null;
            }

            EventReporter.reportEvent("ug_sdk_alvenix_page_load_error_start", errorEvent);
        }

        this.pageInfo.loadReason = loadReason;
        this.pageInfo.url = url;
        // This is the reference time for reportShowSuccess, onPageLoadEnd and the loadUrlDelay
        // computed in onLoadUrl.
        this.pageInfo.pageLoadStartTimestamp = System.currentTimeMillis();
        this.pageInfo.pageOut = false;
        this.pageInfo.loading = true;
        // "tab_first" survives only a load caused by TAB_CLICK. Any other reason downgrades it to
        // "tab" for this load and all later ones.
        if (this.pageInfo.pageLoadType.equals("tab_first") && LoadReason.TAB_CLICK != loadReason) {
            this.pageInfo.pageLoadType = "tab";
        }

        Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_page_load_start_;common_params:" + getPageInfoJson(this.pageInfo));
        JSONObject commonParams = getPageInfoJson(this.pageInfo);
        JSONObject startEvent = null;
        try {
            startEvent = new JSONObject(commonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventReporter.reportEvent("ug_sdk_alvenix_page_load_start", startEvent);
    }

    public final void reportErrorPageClick(int code)
    {
        Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_page_error_page_click_;common_params:" + getPageInfoJson(this.pageInfo));
        EventReporter.reportErrorPageClick(code, getPageInfoJson(this.pageInfo));
    }

    /**
     * Sends nothing until a WebView is attached and url is non-empty. The common parameters are
     * copied in after the event's own keys, so their "url", and their "host" and "path" for http
     * page URLs, replace the values taken from the argument.
     */
    public final void reportVisibilityChange(String url, int visibilityFrom, int visibilityTo)
    {
        if (this.webView != null) {
            if (TextUtils.isEmpty(url)) {
                return;
            }

            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            String host = uri.getHost();

            JSONObject commonParams = getPageInfoJson(this.pageInfo);
            JSONObject eventParams = null;

            try {
                eventParams = new JSONObject();
                eventParams.put("url", url);
                eventParams.put("path", path);
                eventParams.put("host", host);
                eventParams.put("visibility_from", visibilityFrom);
                eventParams.put("visibility_to", visibilityTo);
                if (commonParams != null) {
                    Iterator<String> keys = commonParams.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        eventParams.put(key, commonParams.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            EventReporter.reportEvent("page_visibility_change", eventParams);
            StringBuilder message = new StringBuilder();
            message.append("page_visibility_change");
            message.append(visibilityFrom);
            message.append(" ");
            message.append(visibilityTo);
            message.toString();
        }

    }

    /**
     * Closes the load once; a second call only sets timingError. A start of 0 or less counts as
     * unset, since pageLoadStartTimestamp starts at 0. The gap since the resource mark is computed
     * only on success. For example, a start of 1000, a resource mark at 1500 and an end at 1700
     * give 700 and 200.
     */
    private void onPageLoadEnd(boolean success, int errorCode)
    {
        PageInfo info = this.pageInfo;
        if (info != null) {
            Logger2.logDebug("PageInfo", "onPageLoadEnd");
            if (info.pageLoadEndTimestamp != -1L) {
                Logger2.logDebug("PageInfo", "mPageLoadEndTimestamp != -1");
                info.timingError = true;
            } else {
                long now = System.currentTimeMillis();
                info.pageLoadEndTimestamp = now;
                long since = info.pageLoadStartTimestamp;
                if (since <= 0L) {
                    Logger2.logDebug("PageInfo", "mPageLoadStartTimestamp == -1");
                    info.timingError = true;
                } else {
                    info.pageLoadDuration = now - since;
                    if (success) {
                        since = info.resourceLoadedTimestamp;
                        if (since == -1L) {
                            Logger2.logDebug("PageInfo", "mLoadResourceSuccessTimestamp == -1");
                            info.timingError = true;
                        } else {
                            info.resourceLoadEndDuration = now - since;
                        }
                    }
                }
            }
        }

        // This is computed apart from the mark above, so the event still carries a duration when
        // that mark was rejected.
        long duration = System.currentTimeMillis() - this.pageInfo.pageLoadStartTimestamp;
        Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_page_load_end_;isSuccess:" + success + ";errorCode:" + errorCode + ";duration:" + duration + ";common_params:" + getPageInfoJson(this.pageInfo));
        JSONObject commonParams = getPageInfoJson(this.pageInfo);
        JSONObject eventParams = null;

        try {
            eventParams = new JSONObject(commonParams.toString());
            String result;
            if (success) {
                result = "succ";
            } else {
                result = "fail";
            }

            // The result goes out as the string "succ" or "fail", not as a boolean.
            eventParams.put("is_succ", result);
            eventParams.put("error_code", errorCode);
            eventParams.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventReporter.reportEvent("ug_sdk_alvenix_page_load_end", eventParams);
        Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_page_load_duration_;duration:" + duration + ";common_params:" + getPageInfoJson(this.pageInfo));
        // Passes the PageInfo itself along with its JSON form.
        EventReporter.reportPageLoadDuration(success, errorCode, duration, getPageInfoJson(this.pageInfo), this.pageInfo);
    }

    /**
     * Repeats the final log and report of onPageLoadEnd on their own.
     */
    private void reportPageLoadDuration(boolean success, int errorCode, long duration)
    {
        Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_page_load_duration_;duration:" + duration + ";common_params:" + getPageInfoJson(this.pageInfo));
        EventReporter.reportPageLoadDuration(success, errorCode, duration, getPageInfoJson(this.pageInfo), this.pageInfo);
    }

    /**
     * firstLoadUrlTimestamp keeps the earliest call and webViewLoadTimestamp the latest.
     * startLoadUrlTimestamp is set only once, and a repeat sets timingError. For example, a page
     * start of 1000 and a first call at 1120 give loadUrlDelay 120.
     */
    public final void onLoadUrl()
    {
        PageInfo info = this.pageInfo;
        if (info != null) {
            Logger2.logDebug("PageInfo", "onLoadResourceSuccess");
            long now = System.currentTimeMillis();
            if (info.firstLoadUrlTimestamp <= 0L) {
                info.firstLoadUrlTimestamp = now;
            }

            info.webViewLoadTimestamp = now;
            if (info.startLoadUrlTimestamp != -1L) {
                Logger2.logDebug("PageInfo", "mStartLoadUrlTimestamp != -1");
                info.timingError = true;
            } else {
                long loadUrlStart = info.startLoadUrlTimestamp = System.currentTimeMillis();
                long pageLoadStart = info.pageLoadStartTimestamp;
                if (pageLoadStart <= 0L) {
                    Logger2.logDebug("PageInfo", "mPageLoadStartTimestamp == -1");
                    info.timingError = true;
                } else {
                    info.loadUrlDelay = loadUrlStart - pageLoadStart;
                }
            }
        }

        Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_page_load_url_;common_params:" + getPageInfoJson(this.pageInfo));
        JSONObject commonParams = getPageInfoJson(this.pageInfo);
        JSONObject eventParams = null;

        try {
            eventParams = new JSONObject(commonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventReporter.reportEvent("ug_sdk_alvenix_page_load_url", eventParams);

        long loadTimestamp = this.pageInfo.webViewLoadTimestamp;
        // Reports the load time, the gap since creation ended and the gap since creation started.
        // If onWebViewCreated never ran, the created time is 0 and the second value is the raw
        // timestamp.
        EventReporter.reportLoadUrl(loadTimestamp, loadTimestamp - this.pageInfo.webViewCreatedTimestamp, loadTimestamp - this.pageInfo.webViewStartTimestamp, getPageInfoJson(this.pageInfo));
    }

    /**
     * Ends the load as a failure with the error code, then clears loading, in the same order as
     * reportShowSuccess.
     */
    public final void reportErrorPageShow(int errorCode)
    {

        Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_page_error_page_show_;common_params:" + getPageInfoJson(this.pageInfo));
        EventReporter.reportErrorPageShow(errorCode, getPageInfoJson(this.pageInfo));
        this.onPageLoadEnd(false, errorCode);
        this.pageInfo.loading = false;
    }

    /**
     * Create time is now minus the start from reportWebViewCreateStart; for example, 5000 and 5080
     * give 80, which is passed for both durations. Without that earlier call the start is 0.
     */
    public final void onWebViewCreated(WebView webView, boolean isPrecreate)
    {
        long now = System.currentTimeMillis();
        this.webView = webView;
        Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_webview_create_start_end_;common_params:" + getPageInfoJson(this.pageInfo));
        this.pageInfo.isCurrentPrecreate = isPrecreate;
        this.pageInfo.webViewCreatedTimestamp = now;
        long createStart = this.pageInfo.webViewStartTimestamp;
        this.reportWebViewCreateTime(webView, now - createStart);
        EventReporter.reportWebViewCreateEnd(now, now - this.pageInfo.webViewStartTimestamp, now - this.pageInfo.webViewStartTimestamp, getPageInfoJson(this.pageInfo));
        // Clears the static flag for every PageHook, so pages set up later report is_first_create
        // 0.
        this.firstCreate = false;
    }

    private void reportWebViewCreateTime(WebView webView, long createTime)
    {
        Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_webview_create_time_;common_params:" + getPageInfoJson(this.pageInfo));
        EventReporter.reportWebViewCreateTime(webView, createTime, getPageInfoJson(this.pageInfo));
    }

    public final void onReceivedError(WebView webView, WebResourceError error)
    {
        String errorMessage = "empty";
        int errorCode;
        // getErrorCode and getDescription need API 23. A null error or an older device reports -1
        // and "empty".
        if (error != null && Build.VERSION.SDK_INT >= 23) {
            errorCode = error.getErrorCode();
            errorMessage = error.getDescription().toString();
        } else {
            errorCode = -1;
        }

        Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_webview_on_received_error;error_code: " + errorCode + ";error_msg:" + errorMessage + ";common_params:" + getPageInfoJson(this.pageInfo));
        EventReporter.reportReceivedError(webView, errorCode, errorMessage, getPageInfoJson(this.pageInfo));
    }

    public final void onHttpError(WebView webView, WebResourceResponse response)
    {

        int statusCode;
        // getStatusCode needs API 21. A null response or an older device reports -1.
        if (Build.VERSION.SDK_INT >= 21 && response != null) {
            statusCode = response.getStatusCode();
        } else {
            statusCode = -1;
        }

        Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_webview_on_http_error_;error_code:" + statusCode + ";common_params:" + getPageInfoJson(this.pageInfo));
        EventReporter.reportHttpError(webView, statusCode, getPageInfoJson(this.pageInfo));
    }

    public final void onReceivedLowError(WebView webView, int errorCode, String errorMessage)
    {

        Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_webview_on_received_low_error_;error_code:" + errorCode + "; error_msg:" + errorMessage + ";common_params:" + getPageInfoJson(this.pageInfo));
        EventReporter.reportReceivedLowError(webView, errorCode, errorMessage, getPageInfoJson(this.pageInfo));
    }

    public final void onSslError(WebView webView, SslError error)
    {
        int primaryError;
        // A null SslError is reported as -1.
        if (error != null) {
            primaryError = error.getPrimaryError();
        } else {
            primaryError = -1;
        }

        Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_webview_on_ssl_error_;error_code:" + primaryError + ";common_params:" + getPageInfoJson(this.pageInfo));
        EventReporter.reportSslError(webView, primaryError, getPageInfoJson(this.pageInfo));
    }

    private void fail(UnusedPlaceholder placeholder)
    {
        throw null;
    }

    /**
     * The dismiss event is always sent. The separate loading duration event is sent only if a show
     * time was recorded; without one, the duration equals the current time.
     */
    public final void onLoadingDismiss(String reason)
    {
        long duration = System.currentTimeMillis() - this.pageInfo.loadingShowTimestamp;
        Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_page_loading_dismiss;dimiss_reason:" + reason + ";duration:" + duration + ";common_params:" + getPageInfoJson(this.pageInfo));
        EventReporter.reportLoadingDismiss(duration, reason, getPageInfoJson(this.pageInfo));
        if (this.pageInfo.loadingShowTimestamp > 0L) {
            this.reportLoadingDuration(duration, reason);
        }

    }

    private void reportLoadingDuration(long duration, String reason)
    {
        Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_page_loading_duration_;dimiss_reason:" + reason + ";duration:" + duration + ";common_params:" + getPageInfoJson(this.pageInfo));
        EventReporter.reportLoadingDuration(duration, reason, getPageInfoJson(this.pageInfo));
    }

    /**
     * The event carries only key and result; the common parameters appear only in the log line.
     */
    private void reportInsertWindow(String key, String result)
    {
        Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_page_insert_window_;key:" + key + ";result:" + result + ";common_params:" + getPageInfoJson(this.pageInfo));
        getPageInfoJson(this.pageInfo);
        JSONObject eventParams = new JSONObject();

        try {
            eventParams.put("key", key).put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventReporter.reportEvent("ug_sdk_alvenix_page_insert_window", eventParams);
    }

    /**
     * Forwards the three strings with the current common parameters.
     */
    public final void reportPageEvent(WebView webView, String first, String second, String third)
    {
        EventReporter.reportWebViewEvent(first, second, third, getPageInfoJson(this.pageInfo));
    }

    /**
     * A null PageInfo gives an empty object. Booleans are written as 1 or 0, and container types
     * other than the two checked map to "unknow". is_precreate reflects WebViewPool's setting,
     * while is_current_precreate reflects this page.
     */
    public static JSONObject getPageInfoJson(PageInfo info)
    {

        if (info == null) {
            return new JSONObject();
        }
        JSONObject json = new JSONObject();

        try {
            String containerType = "unknow";
            if (info.containerType == ContainerType.H5) {
                containerType = "h5";
            } else if (info.containerType == ContainerType.PRE_RENDER) {
                containerType = "pre_render";
            }

            json.put("container_type", containerType);
            json.put("container_status", "normal");
            json.put("page_visible", info.pageVisible ? 1 : 0);
            json.put("page_out", info.pageOut ? 1 : 0);
            json.put("page_load_type", info.pageLoadType);
            if (info.loadReason != null) {
                json.put("reason", info.loadReason.value);
            }

            // host and path are added only for URLs UrlUtils2 accepts as http. If new URL throws,
            // the keys after this point are left out of the result.
            if (UrlUtils2.isHttpUrl(info.url)) {
                URL url = new URL(info.url);
                json.put("host", url.getHost());
                json.put("path", url.getPath());
            }

            json.put("loading_status", info.loading ? 1 : 0);
            json.put("is_first_create", info.isFirstCreate ? 1 : 0);
            json.put("is_precreate", WebViewPool.INSTANCE.isEnabled() ? 1 : 0);
            json.put("is_current_precreate", info.isCurrentPrecreate ? 1 : 0);
            json.put("is_ttwebview_enable", AlveNixConfigManager.getInstance().isTTwebview2() ? 1 : 0);
            json.put("is_tab", info.isTab ? 1 : 0);
            json.put("webview_start_timestamp", info.webViewStartTimestamp);
            json.put("webview_load_timestamp", info.webViewLoadTimestamp);
            json.put("html_cache", info.htmlCache ? 1 : 0);
            json.put("url", info.url);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // any other failure leaves the fields collected so far
        }
        return json;
    }

    /**
     * Follows the same flow as reportVisibilityChange, with check_type and the status key spelled
     * as written. The common parameters again override url, host and path.
     */
    public final void reportPageVisible(String url, int checkType, int visibilityStatus)
    {
        if (this.webView != null) {
            if (TextUtils.isEmpty(url)) {
                return;
            }

            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            String host = uri.getHost();

            JSONObject commonParams = getPageInfoJson(this.pageInfo);
            JSONObject eventParams = null;

            try {
                eventParams = new JSONObject();
                eventParams.put("url", url);
                eventParams.put("path", path);
                eventParams.put("host", host);
                eventParams.put("check_type", checkType);
                eventParams.put("visiblity_status", visibilityStatus);
                if (commonParams != null) {
                    Iterator<String> keys = commonParams.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        eventParams.put(key, commonParams.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            EventReporter.reportEvent("ug_sdk_alvenix_page_visible", eventParams);
            StringBuilder message = new StringBuilder();
            message.append("ug_sdk_alvenix_page_visible");
            message.append(" ");
            message.append(visibilityStatus);
            message.toString();
        }

    }
}
