/*
 * Immutable-in-practice holder that returns the web view capability and pre-create flag given to
 * its constructor. There are no setters, so both values stay fixed for the object's life.
 */
package com.tt.ug.alvenix.game;

import app.hybrid.bridge.WebViewCapability;
import app.hybrid.bridge.WebViewConfig;

public final class WebViewPrecreateConfig implements WebViewConfig {

    private WebViewCapability webView;

    /**
     * The false default is always overwritten by the constructor argument.
     */
    private boolean needPrecreate = false;

    public WebViewPrecreateConfig(WebViewCapability webView, boolean needPrecreate){
        this.webView = webView;
        this.needPrecreate = needPrecreate;
    }

    @Override
    public final WebViewCapability TTwebview() {
        return webView;
    }

    @Override
    public final boolean isNeedPrecreate() {
        return needPrecreate;
    }

}
