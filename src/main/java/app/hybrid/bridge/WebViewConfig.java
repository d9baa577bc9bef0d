package app.hybrid.bridge;

/**
 * WebView配置接口
 * 用于描述WebView的各项配置
 */
public interface WebViewConfig {
    /**
     * 是否需要预创建WebView
     * @return true为预创建，false为不预创建
     */
    boolean isNeedPrecreate();

    /**
     * 获取WebView能力配置
     * @return WebView能力
     */
    WebViewCapability TTwebview();
}
