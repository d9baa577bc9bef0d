package app.hybrid.bridge;

/**
 * WebView能力接口
 * 描述WebView的各项能力配置
 */
public interface WebViewCapability {
    /**
     * 是否使用TT WebView
     * @return true为TT WebView，false为系统WebView
     */
    boolean isTTwebview();
}
