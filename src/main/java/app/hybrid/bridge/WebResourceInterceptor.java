package app.hybrid.bridge;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Web资源拦截器接口
 * 用于拦截WebView的资源请求
 */
public interface WebResourceInterceptor {

    /**
     * 按请求对象拦截Web资源请求
     */
    WebResourceResponse interceptRequest(WebView view, WebResourceRequest request);

    /**
     * 按URL拦截Web资源请求
     */
    WebResourceResponse shouldInterceptRequest(WebView view, String url);
}
