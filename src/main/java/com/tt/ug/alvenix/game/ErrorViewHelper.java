/*
 * Drives the loading and retry overlays of an ErrorViewLayer from WebView page events and guards
 * each load with a timeout. onPageStart clears timedOut and hides the retry overlay. When
 * AlveNixConfigManager enables timeouts, it also schedules an ErrorViewTimerTask. If the page is
 * still below 100 progress when that task fires, ErrorViewProgressCheck sets timedOut and calls
 * showErrorView. onHtmlReady and onPageReady hide both overlays unless timedOut is set, onPause
 * cancels the timer, and a retry click asks the WebViewCallback to reload.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import java.util.Timer;

import api.reward.callback.WebViewCallback;

/**
 * WebView的错误处理页面帮助类，辅助显示重试页面逻辑
 */

public final class ErrorViewHelper {

    private static final int MSG_SHOW_ERROR = 90011;
    private static final int MSG_TIMEOUT = 90010;
    private static final String ERROR_TAG = "ErrorViewHelper";
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000;

    public static final String UNKNOWN_REASON = "unknown_reason";
    /**
     * Main-thread handler for MSG_TIMEOUT, which onPageStart posts only while pageLoading is true.
     * It sets timeoutShown only if the retry overlay is not already up.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == MSG_TIMEOUT) {
                if (ErrorViewHelper.this.view != null && !view.isRetryShown()) {
                    timeoutShown = true;
                }
            }
        }
    };

    public PageHook pageInfo;
    public boolean timeoutShown = false;
    public WebViewCallback listener;
    public ErrorViewLayer view;
    /**
     * Holds the code from the last showErrorView call and is reported with retry clicks; it is 0
     * before any error.
     */
    public int errorCode = 0;
    private String url;
    private WebView webView;
    private String title;

    private volatile Timer timer;
    /**
     * Written by ErrorViewProgressCheck on the WebView's thread and read by the page callbacks,
     * hence volatile. Each onPageStart clears it.
     */
    public volatile boolean timedOut;
    private boolean pageReady;
    private boolean pageLoading;
    private volatile boolean timerArmed = false;

    public ErrorViewHelper(ErrorViewLayer view, WebViewCallback listener) {
        this.listener = listener;
        // view must be non-null, because both click listeners are installed on it right away.
        this.view = view;

        this.view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The reload is posted 200 ms later on the main looper with
                // LoadReason.MANUAL_RETRY, while the click report below runs immediately.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ErrorViewHelper.this.listener != null) {
                            ErrorViewHelper.this.listener.loadUrl(LoadReason.MANUAL_RETRY);
                        }
                    }
                }, 200);
                PageHook hook = pageInfo;
                if (hook != null) {
                    int code = errorCode;
                    Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG",
                            "ug_sdk_alvenix_page_error_page_click_;common_params:"
                                    + PageHook.getPageInfoJson(hook.pageInfo));
                    EventReporter.reportErrorPageClick(code, PageHook.getPageInfoJson(hook.pageInfo));
                }
            }
        });

        this.view.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewCallback realListener = ErrorViewHelper.this.listener;
                if (realListener != null) {
                    realListener.interceptClose();
                }
            }
        });
    }

    public final boolean isPageReady() {
        return pageReady;
    }

    public final void onResume() {
        // Does nothing unless markNeedTimer was called. After one pass the flag is cleared, so a
        // second onResume is a no-op.
        if (!this.timerArmed) {
            return;
        }
        if (AlveNixConfigManager.getInstance().isWebviewTimeOutEnabled()) {
            this.cancelTimer();
        }

        this.timerArmed = false;
    }

    public final void onPause() {
        this.cancelTimer();
        if (this.timeoutHandler != null) {
            // Removing all callbacks and messages also drops a pending MSG_TIMEOUT.
            this.timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void setPageInfo(PageHook pageInfo) {
        this.pageInfo = pageInfo;
    }

    public final void onHtmlReady() {
        // Ignored after a timeout, so a late ready signal cannot clear the error page that
        // ErrorViewProgressCheck put up.
        if (this.timedOut) {
            return;
        }

        this.hideRetryView();
        this.dismissLoading("html_ready");
    }

    public final void onPageReady(boolean value) {
        if (this.timedOut) {
            return;
        }

        // The flag is stored even when false, but only true hides the overlays.
        this.pageReady = value;
        if (value) {
            this.hideRetryView();
            this.dismissLoading("page_ready");
        }
    }

    private void showLoadingView() {
        if (this.view != null && !view.isLoadingShown()) {
            this.view.showLoading();
            if (this.pageInfo != null) {
                this.pageInfo.reportLoadingShow();
            }
        }
    }

    public final void onPageStart(WebView webView, String url, String title) {
        this.url = url;
        this.webView = webView;
        // Cleared first so that ready events for this new load are honoured again.
        this.timedOut = false;
        if (AlveNixConfigManager.getInstance().isWebviewTimeOutEnabled()) {
            Logger2.logDebug("ErrorViewHelper", "startTimer");
            if (webView != null) {
                this.cancelTimer();
                Logger2.logDebug("ErrorViewHelper", "startTimer timer");
                this.timer = new Timer();
                ErrorViewTimerTask task = new ErrorViewTimerTask(this, webView);
                // The first run comes after the configured duration in seconds (for example 15
                // gives 15000 ms), then every DAY_MILLIS until cancelled. The cancelTimer call
                // above keeps at most one watchdog per helper.
                this.timer.schedule(task, AlveNixConfigManager.getInstance().getWebviewTimeOutDuration() * 1000, DAY_MILLIS);
                Logger2.logDebug("ErrorViewHelper", "startTimer start task");
            }
        }

        this.hideRetryView();
        if (pageLoading) {
            timeoutShown = false;
            this.timeoutHandler.removeMessages(MSG_TIMEOUT);
            this.timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT,
                    AlveNixConfigManager.getInstance().getWebviewTimeOutDuration() * 1000L);
        }

        this.title = title;
        //埋点上报
        if (this.url.contains("alvenix/open_fission_falcon/page/task?")) {
            if (view != null && !view.isLoadingShown()) {
                this.view.showLoading();
                if (pageInfo != null) {
                    pageInfo.pageInfo.loadingShowTimestamp = System.currentTimeMillis();
                    Logger2.logInfo("UG_SDK_ALVENIX_PAGE_HOOK_TAG",
                            "ug_sdk_alvenix_page_loading_show;common_params:"
                                    + PageHook.getPageInfoJson(pageInfo.pageInfo));
                    EventReporter.reportLoadingShow(PageHook.getPageInfoJson(pageInfo.pageInfo));
                }
            }
        }
    }

    private void cancelTimer() {
        if (this.timer != null) {
            // A cancelled java.util.Timer cannot schedule again, so the field is nulled and the
            // next start creates a new one; purge drops the cancelled tasks from its queue.
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }
    }

    public final void dismissLoading(String reason) {
        // Acts only while loading is visible, so onLoadingDismiss fires once per shown loading
        // overlay, tagged with the event that ended it.
        if (this.view != null && view.isLoadingShown()) {
            this.view.hideLoading();
            if (this.pageInfo != null) {
                this.pageInfo.onLoadingDismiss(reason);
            }
        }
    }

    private void hideRetryView() {
        if (this.view != null && view.isRetryShown()) {
            this.view.hideRetry();
        }
    }

    public final void markNeedTimer() {
        this.timerArmed = true;
    }

    public final void showErrorView(WebView webView, int errorCode) {
        // Cancelling first stops the watchdog from firing again for a page that has already
        // failed.
        if (AlveNixConfigManager.getInstance().isWebviewTimeOutEnabled()) {
            this.cancelTimer();
        }

        if (this.view != null) {
            this.dismissLoading("show_error_view");

            this.errorCode = errorCode;
            this.showErrorByCode(errorCode);
            // Blanking the WebView runs last; a null webView throws here and is only logged.
            try {
                webView.stopLoading();
                webView.loadUrl("about:blank");
            } catch (Throwable t) {
                Logger2.logDebugThrowable(ERROR_TAG, t.getMessage(), t);
            }
        }
    }

    private void showErrorByCode(int code) {
        // The error page report is sent only when the retry overlay changes to visible.
        if (this.view != null && !view.isRetryShown()) {
            this.view.showRetry();
            if (this.pageInfo != null) {
                this.pageInfo.reportErrorPageShow(code);
            }
        }
    }

    private void startTimer(WebView webView) {
        // Same scheduling as onPageStart, but without the check that timeouts are enabled.
        Logger2.logDebug("ErrorViewHelper", "startTimer");
        if (webView == null) {
            return;
        }

        this.cancelTimer();
        Logger2.logDebug("ErrorViewHelper", "startTimer timer");
        this.timer = new Timer();
        ErrorViewTimerTask task = new ErrorViewTimerTask(this, webView);
        this.timer.schedule(task, AlveNixConfigManager.getInstance().getWebviewTimeOutDuration() * 1000, DAY_MILLIS);
        Logger2.logDebug("ErrorViewHelper", "startTimer start task");
    }

    private static void noOp() {
    }
}
