package com.tt.ug.alvenix.game;

import app.hybrid.bridge.WebViewCapability;
import com.tt.ug.alvenix.game.WebviewProvider;

/**
 * Holds a web view and a precreate flag fixed at construction; both getters return them unchanged.
 */
public final class WebViewPrecreateConfig implements WebviewProvider {

    private WebViewCapability webView;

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
