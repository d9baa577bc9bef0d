/*
 * Loads a URL into a WebView through one implementation chosen by API level when the class is
 * initialized. From API 19 the modern loader runs javascript: URLs with evaluateJavascript and
 * sends other URLs to loadUrl; the legacy one uses loadUrl for all. Both do nothing for a null
 * WebView and swallow any Throwable, so a failed load is silent.
 */
package com.tt.ug.alvenix.game;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.Map;

public final class WebViewLoader {

    public static WebViewLoader.LegacyWebViewLoader loader;

    public WebViewLoader() {
    }

    private static void loadData(WebView view, String data) {
        // Empty base and history URLs; data is treated as UTF-8 HTML.
        view.loadDataWithBaseURL("", data, "text/html", "utf-8", "");
    }

    private static void loadFileUrl(WebView view, String data) {
        view.loadUrl("file:///" + data);
    }


    static {
        if (Build.VERSION.SDK_INT >= 19) {
            loader = (WebViewLoader.LegacyWebViewLoader) (new WebViewLoader.ModernWebViewLoader());
        } else {
            loader = new WebViewLoader.LegacyWebViewLoader();
        }
    }


    @TargetApi(19)
    public static final class ModernWebViewLoader extends WebViewLoader.LegacyWebViewLoader {
        private ModernWebViewLoader() {
            super();
        }

        @Override
        public final void load(WebView webView, String url, Map<String, String> extraHeaders) {
            if (webView == null) {
                return;
            }

            // If evaluateJavascript throws, handled stays false and the same javascript: URL goes
            // to loadUrl instead.
            boolean handled = false;
            if (url != null && url.startsWith("javascript:")) {
                try {
                    webView.evaluateJavascript(url, (ValueCallback) null);
                    handled = true;
                } catch (IllegalStateException ignored) {
                    ;
                } catch (Throwable ignored) {
                    ;
                }
            }

            if (!handled) {
                try {
                    // An empty header map is treated like none.
                    if (extraHeaders != null && !extraHeaders.isEmpty()) {
                        webView.loadUrl(url, extraHeaders);
                    } else {
                        webView.loadUrl(url);
                    }
                } catch (Throwable ignored) {
                    ;
                }
            }

        }
    }

    public static class LegacyWebViewLoader {
        public void load(WebView webView, String url, Map<String, String> extraHeaders) {
            if (webView == null) {
                return;
            }

            try {
                if (extraHeaders != null && !extraHeaders.isEmpty()) {
                    webView.loadUrl(url, extraHeaders);
                } else {
                    webView.loadUrl(url);
                }
            } catch (Throwable ignored) {
                ;
            }

        }


        private LegacyWebViewLoader() {
        }
    }

    /**
     * Static entry point used by UrlUtils2; it delegates to the loader picked when the class was
     * initialized.
     */
    public static void load(WebView webView, String url, Map<String, String> extraHeaders) {
        loader.load(webView, url, extraHeaders);
    }

}
