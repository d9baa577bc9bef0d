/*
 * Routes a game WebView's page lifecycle, errors and resource requests to logging, event reporting
 * and a WebViewCallback. Each reporting callback serializes the page info held by the shared
 * PageHook so events carry common parameters. Resource requests are answered first from
 * HtmlManager's local HTML, then from AlveNixConfigManager, and otherwise by the default WebView
 * path; the source is passed to the PageHook. loadUrl must run before any main-page HTTP error can
 * be matched, because it records the URL that error paths are compared against.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import api.reward.callback.WebViewCallback;

@SuppressWarnings("all")
public final class PageWebViewClient extends WebViewClient {
    private static final String LOG_TAG = "AlveNixWebViewClient";

    private static final String SUCCESS = "success";
    private static final String FAIL = "fail";
    private static final String UNDEFINED = "undefined";
    /**
     * Held only through construction; no method here reads it.
     */
    private Context context;
    /**
     * The URL last passed to WebViewLoader by loadUrl, possibly rewritten with the _csr parameter;
     * null until loadUrl runs.
     */
    private String currentUrl;
    /**
     * Receives page started, finished, error-view and local-HTML callbacks; every use except the
     * posted HTML callback is null-checked.
     */
    private WebViewCallback listener;
    /**
     * Public and replaceable through setHookState, so callers may swap or null it; each reporting
     * path checks it for null first.
     */
    public PageHook hookState = new PageHook();
    /**
     * Bound to the main looper so callbacks triggered from request interception reach the listener
     * on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public PageWebViewClient(Context context, WebViewCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger2.logDebug("AlveNixWebViewClient", "shouldOverrideUrlLoading url : " + url + "  is main thread : " + (Looper.getMainLooper() == Looper.myLooper()));
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Logger2.logDebug("AlveNixWebViewClient", "shouldOverrideUrlLoading url : " + request.getUrl() + "  is main thread : " + (Looper.getMainLooper() == Looper.myLooper()));
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return super.shouldOverrideKeyEvent(view, event);
    }

    /**
     * Reports the start with the hook's current page info before notifying the listener.
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger2.logDebug("AlveNixWebViewClient", "onPageStarted url : " + url + "  is main thread : " + (Looper.getMainLooper() == Looper.myLooper()));
        if (this.hookState != null) {
            Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_page_hook_native_started_" + ";common_params:" + PageHook.getPageInfoJson(this.hookState.pageInfo));
            EventReporter.reportPageStarted(PageHook.getPageInfoJson(this.hookState.pageInfo));
        }
        WebViewCallback callback = this.listener;
        if (callback != null) {
            callback.onWebViewPageStarted(view, url);
        }

    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Logger2.logDebug("AlveNixWebViewClient", "onPageFinished url : " + url + "  is main thread : " + (Looper.getMainLooper() == Looper.myLooper()));
        PageInfo info;
        if (this.hookState != null) {
            // When the previous page is still marked loading, the finish is attributed to it
            // rather than to the current page info.
            if (this.hookState.lastPageInfo.loading) {
                info = this.hookState.lastPageInfo;
            } else {
                info = hookState.pageInfo;
            }

            Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_page_hook_native_finished_" + ";common_params:" + PageHook.getPageInfoJson(info));
            EventReporter.reportPageFinished(PageHook.getPageInfoJson(info));
        }
        WebViewCallback callback = this.listener;
        if (callback != null) {
            callback.onWebViewPageFinished(view, url);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger2.logDebug("AlveNixWebViewClient", "onReceivedError url : " + failingUrl + "  error: " + errorCode + " desc:" + description + "   is main thread : " + (Looper.getMainLooper() == Looper.myLooper()));
        if (this.hookState != null) {
            Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_webview_on_received_low_error_" + ";error_code:" + errorCode + "; error_msg:" + description + ";common_params:" + PageHook.getPageInfoJson(this.hookState.pageInfo));
            EventReporter.reportLegacyReceivedError(view, errorCode, description, PageHook.getPageInfoJson(this.hookState.pageInfo));
        }

        WebViewCallback callback = this.listener;
        if (callback != null) {
            callback.showErrorView(view, errorCode);
        }
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Runs for main frame and sub-resource HTTP errors alike; only reportMainPageHttpError
        // decides whether the error view is shown.
        Logger2.logDebug("AlveNixWebViewClient", "onReceivedHttpError url : " + request.getUrl() + "  error: " + errorResponse.getStatusCode() + "   is main thread : " + (Looper.getMainLooper() == Looper.myLooper()));
        super.onReceivedHttpError(view, request, errorResponse);
        if (this.hookState != null) {
            // Falls back to -1 when the API level is below 21.
            int errorCode = -1;
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                errorCode = errorResponse.getStatusCode();
            }

            Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_webview_on_http_error_" + ";error_code:" + errorCode + ";common_params:" + PageHook.getPageInfoJson(this.hookState.pageInfo));
            EventReporter.reportHttpError(view, errorCode, PageHook.getPageInfoJson(this.hookState.pageInfo));
        }

        reportMainPageHttpError(view, request, errorResponse);
    }

    /**
     * Shows the error view only when the failing request's path equals the path of currentUrl,
     * ignoring host and query; e.g. a 404 on /game/index.css while currentUrl is /game/index.html
     * is ignored, but a 500 on /game/index.html?x=1 triggers it.
     */
    private void reportMainPageHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (request == null || errorResponse == null) {
            return;
        }
        // Any failure while parsing or comparing, such as currentUrl still being unset, is caught
        // and logged, so the error callback never throws here.
        try {
            Uri requestUri = request.getUrl();
            if (requestUri == null) {
                return;
            }
            Uri currentUri = Uri.parse(currentUrl);
            if (currentUri == null) {
                return;
            }
            String currentUrlPath = currentUri.getPath();
            String requestUrlPath = requestUri.getPath();
            // An empty request path never matches, so errors on bare-host requests are skipped.
            if (!TextUtils.isEmpty(requestUrlPath) && requestUrlPath.equals(currentUrlPath)) {
                int errorCode = errorResponse.getStatusCode();
                WebViewCallback callback = this.listener;
                if (callback != null) {
                    callback.showErrorView(view, errorCode);
                }
            }
        } catch (Throwable t) {
            Logger2.logDebugThrowable(LOG_TAG, t.getMessage(), t);
        }

    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger2.logDebug("AlveNixWebViewClient", "onReceivedSslError url : " + error.getUrl() + "  error: " + error.toString() + "   is main thread : " + (Looper.getMainLooper() == Looper.myLooper()));
        if (this.hookState != null) {
            // The primary error is the single code reported, even when the certificate has several
            // problems.
            int errorCode = error.getPrimaryError();
            Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_webview_on_ssl_error_" + ";error_code:" + errorCode + ";common_params:" + PageHook.getPageInfoJson(this.hookState.pageInfo));
            EventReporter.reportSslError(view, errorCode, PageHook.getPageInfoJson(this.hookState.pageInfo));
        }
        // Cancelling aborts the load after reporting; the page is never allowed to continue past
        // the certificate error.
        handler.cancel();
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public final void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        super.onSafeBrowsingHit(view, request, threatType, callback);
    }

    @RequiresApi(23)
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger2.logDebug("AlveNixWebViewClient", "onReceivedError url : " + request.getUrl() + "  error: " + error.getErrorCode() + " desc:" + error.getDescription() + "   is main thread : " + (Looper.getMainLooper() == Looper.myLooper()));
        if (this.hookState != null) {
            int errorCode = -1;
            String errorMsg = "empty";
            // Code and message keep -1 and "empty" below API 23.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                errorCode = error.getErrorCode();
                errorMsg = error.getDescription().toString();
            }

            Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG", "ug_sdk_alvenix_webview_on_received_error" + ";error_code: " + errorCode + ";error_msg:" + errorMsg + ";common_params:" + PageHook.getPageInfoJson(this.hookState.pageInfo));
            EventReporter.reportReceivedError(view, errorCode, errorMsg, PageHook.getPageInfoJson(this.hookState.pageInfo));
        }

        super.onReceivedError(view, request, error);
    }

    @Override
    public final void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public final void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    @Nullable
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // debug下，福利页预加载时人为插入10秒的延时
        if (AlveNixConfigManager.getInstance().debugMode) {
            // Debug-only: a pre-load of a fission task page blocks this request thread for ten
            // seconds when the prerender_delay debug flag is true.
            if (UrlUtils.isFissionTaskPage(url)) {
                // The hookState.pageInfo read here has no null check, unlike the other uses of
                // hookState.
                if (AlveNixConfigManager.getInstance().getDebugSettings() != null && AlveNixConfigManager.getInstance().getDebugSettings().get("prerender_delay") != null && (Boolean) AlveNixConfigManager.getInstance().getDebugSettings().get("prerender_delay") && this.hookState.pageInfo.loadReason == LoadReason.PRE_LOAD) {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        String reason;

        //直接HTML的加载优先级最高
        WebResourceResponse webResourceResponse = HtmlManager.INSTANCE.interceptRequest(url);
        if (webResourceResponse != null) {
            Logger2.logDebug(LOG_TAG, "hit local html " + url);
            if (this.hookState != null) {
                this.hookState.markHtmlCache();
            }
            // The listener is told on the main thread, since interception runs off it; the post is
            // queued before the response is returned to WebView.
            mainHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            listener.onWebviewHtmlFinished(view);
                        }
                    }
            );
        } else {
            webResourceResponse = AlveNixConfigManager.getInstance().shouldInterceptRequest(view, url);
        }

        // A local HTML hit also lands in this branch, so it is reported with the reason "gecko" as
        // well.
        if (webResourceResponse != null) {
            Logger2.logDebug(LOG_TAG, "hit gecko " + url);
            reason = "gecko";
        } else {
            Logger2.logDebug(LOG_TAG, "not hit gecko " + url);
            // Only the default path is labelled "cdn".
            webResourceResponse = super.shouldInterceptRequest(view, url);
            reason = "cdn";
        }

        if (this.hookState != null) {
            // currentUrl lets the hook relate each sub-resource to the page that loaded it.
            this.hookState.reportPageEvent(view, reason, url, this.currentUrl);
        }

        return webResourceResponse;
    }

    @Nullable
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Logger2.logDebug(LOG_TAG, "resource = " + url);

        // debug下，福利页预加载时人为插入10秒的延时
        if (AlveNixConfigManager.getInstance().debugMode) {
            if (UrlUtils.isFissionTaskPage(url)) {
                if (AlveNixConfigManager.getInstance().getDebugSettings() != null && AlveNixConfigManager.getInstance().getDebugSettings().get("prerender_delay") != null && (Boolean) AlveNixConfigManager.getInstance().getDebugSettings().get("prerender_delay") && this.hookState.pageInfo.loadReason == LoadReason.PRE_LOAD) {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        String reason;

        //直接HTML的加载优先级最高
        WebResourceResponse webResourceResponse = HtmlManager.INSTANCE.interceptRequest(url);
        if (webResourceResponse != null) {
            Logger2.logDebug(LOG_TAG, "hit local" + url);
            if (this.hookState != null) {
                this.hookState.markHtmlCache();
            }
            mainHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            listener.onWebviewHtmlFinished(view);
                        }
                    }
            );

        } else {
            webResourceResponse = AlveNixConfigManager.getInstance().shouldInterceptRequest(view, url);
        }
        if (webResourceResponse != null) {
            Logger2.logDebug(LOG_TAG, "hit gecko " + url);
            reason = "gecko";
        } else {
            Logger2.logDebug(LOG_TAG, "not hit gecko " + url);
            webResourceResponse = super.shouldInterceptRequest(view, request);
            // 回退
            reason = "cdn";
        }

        if (this.hookState != null) {
            this.hookState.reportPageEvent(view, reason, url, this.currentUrl);
        }

        return webResourceResponse;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
    }


    public final void setHookState(PageHook hookState) {
        // Replaces the hook used for all later reports; passing null turns reporting off without
        // touching the listener callbacks.
        this.hookState = hookState;
    }


    public final void loadUrl(WebView webView, String url, Map<String, String> headers) {

        Uri uri = Uri.parse(url);
        String bdDid = uri.getQueryParameter("bd_did");

        if (bdDid == null || bdDid.isEmpty()) {
            //添加_csr参数
            Map<String, List<String>> params = new HashMap<>();
            Set<String> queryNames = uri.getQueryParameterNames();
            for (String key : queryNames) {
                params.put(key, uri.getQueryParameters(key));
            }
            Uri.Builder builder = new Uri.Builder()
                    .scheme(uri.getScheme())
                    .encodedAuthority(uri.getEncodedAuthority())
                    .path(uri.getPath())
                    .fragment(uri.getFragment());
            builder.appendQueryParameter("_csr", "1");
            for (String key : params.keySet()) {
                for (String value : params.get(key)) {
                    builder.appendQueryParameter(key, value);
                }
            }
            url = builder.build().toString();
        }
        // Stored before loading, so the main-page error check compares against the rewritten URL.
        this.currentUrl = url;

        WebViewLoader.load(webView, url, headers);
    }

    /**
     * Same rewrite as loadUrl, except that each key keeps only its first value, so ?a=1&a=2
     * becomes ?_csr=1&a=1.
     */
    private static String appendCsrParam(String url) {
        Uri uri = Uri.parse(url);
        String bdDid = uri.getQueryParameter("bd_did");

        if (bdDid == null || bdDid.isEmpty()) {
            Map<String, String> params = new HashMap<>();
            Set<String> queryNames = uri.getQueryParameterNames();
            for (String key : queryNames) {
                params.put(key, uri.getQueryParameter(key));
            }
            Uri.Builder builder = new Uri.Builder()
                    .scheme(uri.getScheme())
                    .encodedAuthority(uri.getEncodedAuthority())
                    .path(uri.getPath())
                    .fragment(uri.getFragment());
            builder.appendQueryParameter("_csr", "1");
            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, params.get(key));
            }
            return builder.build().toString();
        }

        return url;
    }

}
