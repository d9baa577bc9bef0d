/*
 * Stacks a WebView and a NativeViewLayout at the top-left of one ViewGroup. It measures the
 * WebView before the native layout, so the native layout can copy a fresh size. Touch events go to
 * the children first. Any event they leave unhandled is passed straight to the WebView's
 * onTouchEvent, and the container reports every event as consumed. Getters expose the shared
 * bridge, views, adapter and config.
 */
package com.bytedance.bytewebview.nativerender.core.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import renderer.webview.nativeview.core.WebGlobalConfig;
import renderer.webview.nativeview.core.adapter.NativeAdapter;
import renderer.webview.nativeview.core.WebBridge;

public class TTRenderContainer extends ViewGroup {
    public WebBridge webBridge;
    public WebView webView;
    public NativeViewLayout nativeViewLayout;
    public NativeAdapter nativeAdapter;
    public WebGlobalConfig webGlobalConfig;

    protected TTRenderContainer() {
        super(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //避免事件投递回webview的时候nativeview处理过该事件，重新处理一遍该事件
        if (super.dispatchTouchEvent(event)) {
            return true;
        }
        // No child handled the event, so the WebView gets it directly. Returning true in both
        // branches makes the container claim every event, so later events of the same gesture keep
        // arriving here.
        webView.onTouchEvent(event);
        return true;
    }

    public WebBridge getWebBridge() {
        return webBridge;
    }

    public WebView getWebView() {
        return webView;
    }

    public NativeViewLayout getNativeViewLayout() {
        return nativeViewLayout;
    }

    public NativeAdapter getNativeAdapter() {
        return nativeAdapter;
    }

    public WebGlobalConfig getWebGlobalConfig() {
        return webGlobalConfig;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each child that is not GONE is placed at (0,0) with its measured size, so the native
        // layer overlays the WebView. The passed bounds are not used.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // NativeViewLayout.onMeasure copies its webView's measured size, so measuring the WebView
        // first lets that copy see this pass's size when both fields refer to the same WebView.
        measureChild(webView, widthMeasureSpec, heightMeasureSpec);
        measureChild(nativeViewLayout, widthMeasureSpec, heightMeasureSpec);
        // The container's own size comes from the specs through the default View measurement, not
        // from its children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
