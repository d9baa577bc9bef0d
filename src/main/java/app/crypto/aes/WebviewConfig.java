package app.crypto.aes;

import app.hybrid.bridge.WebViewCapability;

import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBWebviewConfig;

/**
 * Holds both values fixed at construction and returns them unchanged to the alvenix config
 * interface.
 */
public class WebviewConfig implements IAlveNixToBWebviewConfig {
    public boolean needPrecreate;
    public WebViewCapability tTWebview;

    public WebviewConfig(WebViewCapability webview, boolean needPreCreate) {
        tTWebview = webview;
        needPrecreate = needPreCreate;
    }

    @Override
    public boolean isNeedPrecreate() {
        return needPrecreate;
    }

    /**
     * Despite the name, this returns the capability object, not a boolean.
     */
    @Override
    public WebViewCapability isTTwebview() {
        return tTWebview;
    }
}
