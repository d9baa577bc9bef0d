/*
 * Runs script or URL strings in a WebView through a loader picked once by API level. From KitKat
 * on, javascript: strings go through evaluateJavascript; otherwise everything goes through
 * loadUrl.
 */
package com.tt.ug.alvenix.game;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;

/**
 * WebView load 优化
 */

public final class WebViewLoadUtil {

    public static BaseWebViewLoader LOADER;

    static {
        // evaluateJavascript exists only from API 19 (KITKAT), so older devices get the loader
        // that uses loadUrl only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LOADER = new ModernWebViewLoader();
        } else {
            LOADER = new BaseWebViewLoader();
        }
    }

    public static void loadScript(WebView webView, String url) {
        LOADER.loadScript(webView, url);
    }

    public static class BaseWebViewLoader {
        private BaseWebViewLoader() {

        }

        public void loadScript(WebView webView, final String url) {
            if (webView == null) {
                return;
            }

            try {
                // Failures are caught and logged with the URL; a null webView is a no-op.
                webView.loadUrl(url);
            } catch (Throwable ignored) {
                Logger2.logError("WebViewLoadUtil", url);
            }

        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static final class ModernWebViewLoader extends BaseWebViewLoader {
        private ModernWebViewLoader() {

        }

        @Override
        public final void loadScript(WebView webView, final String url) {
            if (webView == null) {
                return;
            }

            boolean invoked = false;

            // A null url or a string without the javascript: prefix skips evaluation. The null
            // result callback means the script's return value is discarded.
            if (url != null && url.startsWith("javascript:")) {
                try {
                    webView.evaluateJavascript(url, null);
                    invoked = true;
                } catch (Throwable throwable) {
                    if (throwable instanceof IllegalStateException) {
                        // ignored
                    }
                }
            }

            // If evaluation was skipped or threw, the same string goes through loadUrl, whose
            // errors are swallowed.
            if (!invoked) {
                try {
                    webView.loadUrl(url);
                } catch (Throwable ignored) {

                }
            }
        }
    }

}
