/*
 * Singleton provider that hands web view creation, configuration and listener setup to one static
 * delegate. Until initDelegate has run, createWebView returns null and configure and setListener
 * do nothing except return the factory for chaining.
 */
package webview;

import android.content.Context;
import android.webkit.WebView;

import app.sdk.framework.webview.impl.WebViewDelegate;
import app.sdk.framework.webview.api.WebViewListener;
import app.sdk.framework.webview.api.WebViewProvider;
import app.sdk.framework.webview.config.WebViewConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwards all calls to a lazily created delegate provider.
 */
public final class WebViewFactory implements WebViewProvider {
    /**
     * Static and public, so it is shared across the class and can also be set or cleared outside
     * initDelegate.
     */
    public static WebViewProvider delegate = null;

    public static final WebViewFactory INSTANCE = new WebViewFactory();

    @Override
    public @Nullable WebView createWebView(@Nullable Context context, @Nullable String name) {
        // Read into a local so the null check and the call use the same reference.
        WebViewProvider current = delegate;
        return current != null ? current.createWebView(context, name) : null;
    }

    @Override
    public @NotNull WebViewProvider configure(@Nullable String name, @Nullable WebViewConfig webViewConfig) {
        WebViewProvider current = delegate;
        if (current != null) {
            current.configure(name, webViewConfig);
        }

        return this;
    }

    public final @NotNull WebViewProvider initDelegate(@Nullable Context context) {
        // Only the first call's context is used; later calls keep the existing delegate.
        if (delegate == null) {
            delegate = (new WebViewDelegate(context));
        }
        return this;
    }

    @Override
    public @NotNull WebViewProvider setListener(@Nullable WebViewListener webViewListener) {
        WebViewProvider current = delegate;
        if (current != null) {
            current.setListener(webViewListener);
        }
        return this;
    }
}
