/*
 * Host hooks that supply the WebView capability and say whether to pre-create a WebView.
 */
package com.bytedance.ug.product.alvenix.impl.config;

import app.hybrid.bridge.WebViewCapability;

public interface IAlveNixToBWebviewConfig {
    public WebViewCapability isTTwebview();

    /*
     * 是否需要预创建一个webview
     */
    public boolean isNeedPrecreate();

}
