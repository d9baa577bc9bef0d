package app.bridge.interceptor;

import android.webkit.WebView;

import com.bytedance.sdk.bytebridge.web.context.JsCallContext;

import org.jetbrains.annotations.NotNull;

/**
 * Callback for bridge message interception.
 */
public interface BridgeInterceptor {
    /**
     * Check if this interceptor should be enabled
     *
     * @return true if enabled, false otherwise
     */
    boolean isEnabled();

    /**
     * Check if this interceptor can handle the specific WebView
     *
     * @param webView The WebView to check
     * @return true if this interceptor can handle the WebView, false otherwise
     */
    boolean canHandle(@NotNull WebView webView);

    /**
     * Handles an intercepted call. The interface sets no order between this and isEnabled or
     * canHandle.
     */
    void handle(@NotNull JsCallContext jsCallContext);
}
