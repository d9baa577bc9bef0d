/*
 * Declares the hooks a WebView host exposes: access to its WebView, a check on whether to
 * intercept closing, loading for a given LoadReason, page start, finish and progress
 * notifications, error display and loading-state updates.
 */
package api.reward.callback;

import android.webkit.WebView;

import com.tt.ug.alvenix.game.LoadReason;

/**
 * WebView生命周期回调接口
 */
public interface WebViewCallback {
    public WebView getWebview();
    boolean interceptClose();

    void loadUrl(LoadReason reason);

    void onWebviewHtmlFinished(WebView webView);

    void onWebViewPageStarted(WebView webView, String url);

    void onWebViewPageFinished(WebView webView, String url);

    void updateProgress(WebView webView, int progress);

    /**
     * 显示错误页面
     */
    void showErrorView(WebView webView, int web_error_code);

    /**
     * 更新页面状态
     */
    void updatePageState(boolean isPageLoading, long startTime);
}
