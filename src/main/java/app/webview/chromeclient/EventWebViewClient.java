/*
 * Routes each WebViewClient callback through components registered with EventManager before
 * falling back to the BaseWebViewClient behaviour. Each override looks up a component by the
 * extendable context and a fixed event-name string. If it is a ClientExtension, the override
 * pushes a frame on the thread's HostContext call stack, runs that extension's dispatch method and
 * pops the frame; otherwise it calls super directly. Each dispatch method does its own lookup and
 * either recurses into the ClientExtension it finds or ends at the owner's default through the
 * static invokeSuper* helpers and the final callSuper* methods. The event-name strings in the
 * overrides and in ClientExtension must stay identical for a callback to reach its extensions.
 */
package app.webview.chromeclient;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.bytedance.webx.event.EventManager;

import app.webview.base.ComponentHolder;
import app.webview.core.extension.HostContext;
import app.webview.core.extension.client.event.base.BaseWebViewClient;

/**
 * 将 WebViewClient 回调分发给已注册的扩展，没有扩展时走父类默认实现
 */
public class EventWebViewClient extends BaseWebViewClient {

    /**
     * 允许组件监听某些浏览行为并监听加载状态
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The lookup is keyed by getExtendableContext() and the event name. The request overload
        // and the String overload further down both use "shouldOverrideUrlLoading", so one
        // registration under that name receives both forms.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "shouldOverrideUrlLoading");
        // instanceof is false for a null lookup result as well as for a component of another type,
        // so an event with nothing registered takes the super branch.
        if (extension instanceof ClientExtension) {
            // HostContext.CALL_STACK is a ThreadLocal, so each thread that delivers callbacks has
            // its own stack, and push and pop act only on the calling thread's stack.
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            // The frame is pushed only on the extension path; the super branch below leaves the
            // call stack untouched.
            local.get().push();
            // The boolean goes back to WebView as the override decision: true keeps WebView from
            // loading the URL itself, false lets it load.
            boolean ret = ((ClientExtension) extension).dispatchShouldOverrideUrlLoading(view, request);
            // The pop comes after the dispatch returns and before the result is handed back, so
            // the pushed frame is removed on this return path.
            local.get().pop();
            return ret;
        } else {
            // Nothing is pushed here, so returning the super result needs no matching pop.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * Shares the "onReceivedError" event name with the legacy int-code overload further down, so
     * one extension receives both error forms through their separate dispatch methods.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onReceivedError");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            // The push and pop around this void dispatch follow the same bracketing as the
            // value-returning callbacks, with nothing to return in between.
            local.get().push();
            ((ClientExtension) extension).dispatchReceivedError(view, request, error);
            local.get().pop();
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * 处理浏览器向服务器请求资源的行为 拦截资源，替换自己的
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // WebView calls shouldInterceptRequest off the UI thread, so the frame pushed here lands
        // on that thread's own CALL_STACK value, not the one used by page and key callbacks.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "shouldInterceptRequest");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            // A null response from the extension is passed straight to WebView, which then loads
            // the resource itself; a non-null response replaces what would have been fetched.
            WebResourceResponse ret = ((ClientExtension) extension).dispatchShouldInterceptRequest(view, request);
            local.get().pop();
            return ret;
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }


    /**
     * Legacy String-URL form of the override decision; it routes under the same event name as the
     * request form and differs only in which dispatch overload receives the URL.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "shouldOverrideUrlLoading");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            // Java overload resolution on the String argument selects
            // dispatchShouldOverrideUrlLoading(WebView, String), whose chain ends at the String
            // form of the super call.
            boolean ret = ((ClientExtension) extension).dispatchShouldOverrideUrlLoading(view, url);
            local.get().pop();
            return ret;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * The result tells WebView whether the host takes the key: true means WebView does not process
     * the KeyEvent.
     */
    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "shouldOverrideKeyEvent");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            // The KeyEvent object is passed down unchanged, so every extension reached sees the
            // same event instance.
            boolean ret = ((ClientExtension) extension).dispatchShouldOverrideKeyEvent(view, event);
            local.get().pop();
            return ret;
        } else {
            return super.shouldOverrideKeyEvent(view, event);
        }
    }

    /**
     * Receives keys WebView did not consume; with no extension registered, the BaseWebViewClient
     * handling runs.
     */
    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        // Uses the "onUnhandledKeyEvent" name, separate from "shouldOverrideKeyEvent", so an
        // extension has to be registered under each name to see both stages of key handling.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onUnhandledKeyEvent");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            ((ClientExtension) extension).dispatchUnhandledKeyEvent(view, event);
            local.get().pop();
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    /**
     * 加载出现HTTP错误执行 （4 5 xx）
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // errorResponse carries the server's status and body; it is passed through as received so
        // extensions read the same response object.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onReceivedHttpError");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            ((ClientExtension) extension).dispatchReceivedHttpError(view, request, errorResponse);
            local.get().pop();
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * WebView expects exactly one of dontResend or resend to be sent; both Messages go down the
     * chain so whichever component ends it makes that choice.
     */
    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onFormResubmission");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            ((ClientExtension) extension).dispatchFormResubmission(view, dontResend, resend);
            local.get().pop();
        } else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    /**
     * 更新历史记录执行
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // isReload is passed through unchanged, so extensions can tell a reload of the same URL
        // from a new history entry.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "doUpdateVisitedHistory");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            ((ClientExtension) extension).dispatchDoUpdateVisitedHistory(view, url, isReload);
            local.get().pop();
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    /**
     * 当接收到SSL错误的时候，对webview的处理进行监听
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The SslErrorHandler travels the whole chain; the load stays on hold until some component
        // calls proceed or cancel on it, so an extension that takes over this event takes on that
        // decision.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onReceivedSslError");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            ((ClientExtension) extension).dispatchReceivedSslError(view, handler, error);
            local.get().pop();
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * The boolean answers WebView's render-process loss: true says the host has dealt with the
     * dead renderer, false lets the platform end the app process.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onRenderProcessGone");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            // Whatever the extension returns is handed back as the answer to WebView's
            // render-process loss, so an extension registered under "onRenderProcessGone" decides
            // whether the app process survives.
            boolean ret = ((ClientExtension) extension).dispatchRenderProcessGone(view, detail);
            local.get().pop();
            return ret;
        } else {
            return super.onRenderProcessGone(view, detail);
        }
    }


    /**
     * 处理浏览器向服务器请求资源的行为 拦截资源，替换自己的
     * */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Legacy String form sharing "shouldInterceptRequest" with the request form; like it, it
        // can run on a background thread.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "shouldInterceptRequest");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            // The String argument selects dispatchShouldInterceptRequest(WebView, String), whose
            // chain ends at the String form of the super call.
            WebResourceResponse ret = ((ClientExtension) extension).dispatchShouldInterceptRequest(view, url);
            local.get().pop();
            return ret;
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }


    /**
     * Fires once per resource the page loads, so any extension reached here runs on each of those
     * resource loads.
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onLoadResource");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            ((ClientExtension) extension).dispatchLoadResource(view, url);
            local.get().pop();
        } else {
            super.onLoadResource(view, url);
        }
    }

    /**
     * 重定向次数过多的时候
     */
    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        // cancelMsg and continueMsg are the two replies WebView accepts; they pass through
        // untouched so the component that ends the chain sends one of them.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onTooManyRedirects");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            ((ClientExtension) extension).dispatchTooManyRedirects(view, cancelMsg, continueMsg);
            local.get().pop();
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    /**
     * 接收证书请求 应用场景 双向SSL认证 app webview 客户端
     */
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // The ClientCertRequest stays pending until some component answers it, so an extension
        // registered under this name takes on that answer.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onReceivedClientCertRequest");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            ((ClientExtension) extension).dispatchReceivedClientCertRequest(view, request);
            local.get().pop();
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    /**
     * 让你注册一个HTTP的身份验证自己的定制处理程序
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // host and realm identify the challenge; handler is passed through so the component ending
        // the chain supplies credentials or cancels.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onReceivedHttpAuthRequest");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            ((ClientExtension) extension).dispatchReceivedHttpAuthRequest(view, handler, host, realm);
            local.get().pop();
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    /**
     * 一般的错误消息
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Legacy error form with a numeric code and description; it shares "onReceivedError" with
        // the request-based overload, so both reach the same registrations.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onReceivedError");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            ((ClientExtension) extension).dispatchReceivedError(view, errorCode, description, failingUrl);
            local.get().pop();
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * 缩放比例发生变化
     */
    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        // Both scale factors are forwarded so extensions can compare oldScale with newScale.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onScaleChanged");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            ((ClientExtension) extension).dispatchScaleChanged(view, oldScale, newScale);
            local.get().pop();
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    /**
     * 处理自动登录请求
     */
    @Override
    public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
        // account may be null, as the annotation says; it is passed on as is, so each extension
        // reached must accept a null account.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onReceivedLoginRequest");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            ((ClientExtension) extension).dispatchReceivedLoginRequest(view, realm, account, args);
            local.get().pop();
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    /**
     * 命中安全浏览威胁的时候
     */
    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        // threatType and the SafeBrowsingResponse go down unchanged; the component that ends the
        // chain chooses how WebView reacts to the threat through that callback.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onSafeBrowsingHit");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            ((ClientExtension) extension).dispatchSafeBrowsingHit(view, request, threatType, callback);
            local.get().pop();
        } else {
            super.onSafeBrowsingHit(view, request, threatType, callback);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        // Uses its own "onPageCommitVisible" name, so extensions for onPageStarted or
        // onPageFinished do not receive it.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onPageCommitVisible");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            ((ClientExtension) extension).dispatchPageCommitVisible(view, url);
            local.get().pop();
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    /**
     * HTML加载结束的时候执行 （仅针对于 main frame）
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        // Same routing as onPageStarted below; an extension registered under one of the two names
        // receives only that event.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onPageFinished");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            ((ClientExtension) extension).dispatchPageFinished(view, url);
            local.get().pop();
        } else {
            super.onPageFinished(view, url);
        }
    }

    /**
     * HTML开始加载的时候执行 （仅针对于 main frame）
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // favicon may be absent; it is passed through as received, so each extension reached has
        // to cope with that.
        ComponentHolder extension = EventManager.OOo0oQ(getExtendableContext(), "onPageStarted");
        if (extension instanceof ClientExtension) {
            ThreadLocal<HostContext.CallStack> local = HostContext.CALL_STACK;
            local.get().push();
            ((ClientExtension) extension).dispatchPageStarted(view, url, favicon);
            local.get().pop();
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    // 供扩展链末端调用父类的默认实现

    public static boolean invokeSuperShouldOverrideUrlLoading(EventWebViewClient client, WebView view, String url) {
        // Static entry used at the end of a dispatch chain: the extension passes its owner
        // explicitly, and the call lands on the final callSuper method, so the lookup in the
        // override above is not repeated.
        return client.callSuperShouldOverrideUrlLoading(view, url);
    }

    /**
     * Static bridge from an extension to the owner's final callSuperLoadResource.
     */
    public static void invokeSuperLoadResource(EventWebViewClient client, WebView view, String url) {
        client.callSuperLoadResource(view, url);
    }

    /**
     * Hands the still-pending SslErrorHandler to the BaseWebViewClient implementation through the
     * owner.
     */
    public static void invokeSuperReceivedSslError(EventWebViewClient client, WebView view, SslErrorHandler handler, SslError error) {
        client.callSuperReceivedSslError(view, handler, error);
    }

    /**
     * Request-based error form; the legacy int-code form has its own helper further down with the
     * same name.
     */
    public static void invokeSuperReceivedError(EventWebViewClient client, WebView view, WebResourceRequest request, WebResourceError error) {
        client.callSuperReceivedError(view, request, error);
    }

    /**
     * Forwards the auth challenge and its handler to the default handling through the owner.
     */
    public static void invokeSuperReceivedHttpAuthRequest(EventWebViewClient client, WebView view, HttpAuthHandler handler, String host, String realm) {
        client.callSuperReceivedHttpAuthRequest(view, handler, host, realm);
    }

    /**
     * Bridge for the redirect callback; both Messages reach the default implementation unchanged.
     */
    public static void invokeSuperTooManyRedirects(EventWebViewClient client, WebView view, Message cancelMsg, Message continueMsg) {
        client.callSuperTooManyRedirects(view, cancelMsg, continueMsg);
    }

    /**
     * Ends the "onPageCommitVisible" chain at the owner's default.
     */
    public static void invokeSuperPageCommitVisible(EventWebViewClient client, WebView view, String url) {
        client.callSuperPageCommitVisible(view, url);
    }

    /**
     * Request overload of the URL-override helper; the parameter type picks between this one and
     * the String version above.
     */
    public static boolean invokeSuperShouldOverrideUrlLoading(EventWebViewClient client, WebView view, WebResourceRequest request) {
        return client.callSuperShouldOverrideUrlLoading(view, request);
    }

    /**
     * Legacy error-code form, selected over the request form by its int and String parameters.
     */
    public static void invokeSuperReceivedError(EventWebViewClient client, WebView view, int errorCode, String description, String failingUrl) {
        client.callSuperReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * account may be null and is forwarded without a check.
     */
    public static void invokeSuperReceivedLoginRequest(EventWebViewClient client, WebView view, String realm, String account, String args) {
        client.callSuperReceivedLoginRequest(view, realm, account, args);
    }

    /**
     * Ends the "doUpdateVisitedHistory" chain on the owner.
     */
    public static void invokeSuperDoUpdateVisitedHistory(EventWebViewClient client, WebView view, String url, boolean isReload) {
        client.callSuperDoUpdateVisitedHistory(view, url, isReload);
    }

    /**
     * Returns the default key decision as the result of the whole chain.
     */
    public static boolean invokeSuperShouldOverrideKeyEvent(EventWebViewClient client, WebView view, KeyEvent event) {
        return client.callSuperShouldOverrideKeyEvent(view, event);
    }

    /**
     * Hands the safe-browsing callback to the default handling.
     */
    public static void invokeSuperSafeBrowsingHit(EventWebViewClient client, WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        client.callSuperSafeBrowsingHit(view, request, threatType, callback);
    }

    /**
     * The value returned here becomes the answer to WebView when no extension decides the
     * render-process loss itself.
     */
    public static boolean invokeSuperRenderProcessGone(EventWebViewClient client, WebView view, RenderProcessGoneDetail detail) {
        return client.callSuperRenderProcessGone(view, detail);
    }

    /**
     * Request form of the interception helper; a null result lets WebView load the resource
     * normally.
     */
    public static WebResourceResponse invokeSuperShouldInterceptRequest(EventWebViewClient client, WebView view, WebResourceRequest request) {
        return client.callSuperShouldInterceptRequest(view, request);
    }

    /**
     * Ends the "onPageStarted" chain on the owner.
     */
    public static void invokeSuperPageStarted(EventWebViewClient client, WebView view, String url, Bitmap favicon) {
        client.callSuperPageStarted(view, url, favicon);
    }

    /**
     * Forwards the pending certificate request to the default handling.
     */
    public static void invokeSuperReceivedClientCertRequest(EventWebViewClient client, WebView view, ClientCertRequest request) {
        client.callSuperReceivedClientCertRequest(view, request);
    }

    /**
     * Ends the "onPageFinished" chain on the owner.
     */
    public static void invokeSuperPageFinished(EventWebViewClient client, WebView view, String url) {
        client.callSuperPageFinished(view, url);
    }

    /**
     * Forwards both resubmission Messages to the default handling.
     */
    public static void invokeSuperFormResubmission(EventWebViewClient client, WebView view, Message dontResend, Message resend) {
        client.callSuperFormResubmission(view, dontResend, resend);
    }

    /**
     * Ends the "onScaleChanged" chain on the owner.
     */
    public static void invokeSuperScaleChanged(EventWebViewClient client, WebView view, float oldScale, float newScale) {
        client.callSuperScaleChanged(view, oldScale, newScale);
    }

    /**
     * Forwards the HTTP error response to the default handling.
     */
    public static void invokeSuperReceivedHttpError(EventWebViewClient client, WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        client.callSuperReceivedHttpError(view, request, errorResponse);
    }

    /**
     * Ends the "onUnhandledKeyEvent" chain on the owner.
     */
    public static void invokeSuperUnhandledKeyEvent(EventWebViewClient client, WebView view, KeyEvent event) {
        client.callSuperUnhandledKeyEvent(view, event);
    }

    /**
     * String form of the interception helper, reached from the String dispatch overload.
     */
    public static WebResourceResponse invokeSuperShouldInterceptRequest(EventWebViewClient client, WebView view, String url) {
        return client.callSuperShouldInterceptRequest(view, url);
    }

    /**
     * super binds to BaseWebViewClient at compile time, so this never re-enters the dispatching
     * override in this class. Calling shouldOverrideUrlLoading on the client here would repeat the
     * extension lookup and could loop back into the chain. final keeps subclasses from changing
     * this.
     */
    public final boolean callSuperShouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Same compile-time super binding as callSuperShouldOverrideUrlLoading, applied to page start.
     */
    public final void callSuperPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Reaches BaseWebViewClient's onPageFinished without passing through the extension lookup.
     */
    public final void callSuperPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    /**
     * Bypasses dispatch and hands the certificate request to BaseWebViewClient.
     */
    public final void callSuperReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        super.onReceivedClientCertRequest(view, request);
    }

    /**
     * Direct call to the BaseWebViewClient key fallback, bypassing the lookup.
     */
    public final void callSuperUnhandledKeyEvent(WebView view, KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
    }

    /**
     * Keeps the nullable annotation on account so callers see the same contract as the callback.
     */
    public final void callSuperReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    /**
     * Direct super call for the String interception form.
     */
    public final WebResourceResponse callSuperShouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Returns BaseWebViewClient's render-process answer without a second lookup.
     */
    public final boolean callSuperRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return super.onRenderProcessGone(view, detail);
    }

    /**
     * Request form of the direct URL-override super call.
     */
    public final boolean callSuperShouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * Returns BaseWebViewClient's key decision directly.
     */
    public final boolean callSuperShouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return super.shouldOverrideKeyEvent(view, event);
    }

    /**
     * Direct super call for form resubmission.
     */
    public final void callSuperFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
    }

    /**
     * Direct super call for history updates.
     */
    public final void callSuperDoUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    /**
     * Direct super call for the redirect limit.
     */
    public final void callSuperTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    /**
     * Request-based error form of the direct super call.
     */
    public final void callSuperReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    /**
     * Direct super call for page commit.
     */
    public final void callSuperPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
    }

    /**
     * Direct super call for scale changes.
     */
    public final void callSuperScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    /**
     * Direct super call for safe-browsing hits.
     */
    public final void callSuperSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        super.onSafeBrowsingHit(view, request, threatType, callback);
    }

    /**
     * Legacy int-code error form of the direct super call.
     */
    public final void callSuperReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Direct super call for SSL errors; the handler is still unanswered when it arrives here.
     */
    public final void callSuperReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * Direct super call for resource loads.
     */
    public final void callSuperLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    /**
     * Direct super call for HTTP auth requests.
     */
    public final void callSuperReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    /**
     * Request form of the direct interception super call.
     */
    public final WebResourceResponse callSuperShouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Direct super call for HTTP errors.
     */
    public final void callSuperReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }


    /**
     * WebViewClient 扩展：转发给链上的下一个扩展，链末端回到父类默认实现
     */
    public static abstract class ClientExtension extends ComponentHolder<EventWebViewClient> {

        /**
         * The lookup passes this extension along with the extension context and event name. A
         * ClientExtension result takes the call recursively; any other result, including null,
         * ends the chain at the owner's default. No call-stack frame is pushed here; only the
         * entry override in the outer class pushes one.
         */
        public boolean dispatchShouldOverrideUrlLoading(WebView view, String url) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "shouldOverrideUrlLoading");
            if (extension instanceof ClientExtension) {
                // The recursive call returns the later extension's boolean unchanged, so only the
                // component that ends the chain produces the final answer unless an overriding
                // subclass returns early.
                return ((ClientExtension) extension).dispatchShouldOverrideUrlLoading(view, url);
            } else {
                // getOwner() supplies the EventWebViewClient this extension belongs to, whose
                // final callSuper path gives the default decision.
                return EventWebViewClient.invokeSuperShouldOverrideUrlLoading(getOwner(), view, url);
            }
        }

        /**
         * Request form of the URL-override dispatch; it uses the same event name as the String
         * form, so the same extensions appear in both chains.
         */
        public boolean dispatchShouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "shouldOverrideUrlLoading");
            if (extension instanceof ClientExtension) {
                return ((ClientExtension) extension).dispatchShouldOverrideUrlLoading(view, request);
            } else {
                return EventWebViewClient.invokeSuperShouldOverrideUrlLoading(getOwner(), view, request);
            }
        }

        /**
         * Void dispatch: the event moves on to whatever the lookup returns, and when that is not a
         * ClientExtension the owner's default page-finished handling runs.
         */
        public void dispatchPageFinished(WebView view, String url) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onPageFinished");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchPageFinished(view, url);
            } else {
                EventWebViewClient.invokeSuperPageFinished(getOwner(), view, url);
            }
        }

        /**
         * Dispatch for page commit, ending at invokeSuperPageCommitVisible when the lookup finds
         * no further extension.
         */
        public void dispatchPageCommitVisible(WebView view, String url) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onPageCommitVisible");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchPageCommitVisible(view, url);
            } else {
                EventWebViewClient.invokeSuperPageCommitVisible(getOwner(), view, url);
            }
        }

        /**
         * favicon is carried unchanged through every hop of the chain.
         */
        public void dispatchPageStarted(WebView view, String url, Bitmap favicon) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onPageStarted");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchPageStarted(view, url, favicon);
            } else {
                EventWebViewClient.invokeSuperPageStarted(getOwner(), view, url, favicon);
            }
        }

        /**
         * Both redirect Messages are carried forward unchanged until some component handles them.
         */
        public void dispatchTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onTooManyRedirects");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchTooManyRedirects(view, cancelMsg, continueMsg);
            } else {
                EventWebViewClient.invokeSuperTooManyRedirects(getOwner(), view, cancelMsg, continueMsg);
            }
        }

        /**
         * Carries the HTTP error response forward, ending at the owner's default when no further
         * extension is found.
         */
        public void dispatchReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onReceivedHttpError");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchReceivedHttpError(view, request, errorResponse);
            } else {
                EventWebViewClient.invokeSuperReceivedHttpError(getOwner(), view, request, errorResponse);
            }
        }

        /**
         * A subclass that overrides this can return its own response without calling super, which
         * stops the chain before the owner's default runs.
         */
        public WebResourceResponse dispatchShouldInterceptRequest(WebView view, WebResourceRequest request) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "shouldInterceptRequest");
            if (extension instanceof ClientExtension) {
                return ((ClientExtension) extension).dispatchShouldInterceptRequest(view, request);
            } else {
                return EventWebViewClient.invokeSuperShouldInterceptRequest(getOwner(), view, request);
            }
        }

        /**
         * The SslErrorHandler is carried forward until a component answers it or the owner's
         * default takes it.
         */
        public void dispatchReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onReceivedSslError");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchReceivedSslError(view, handler, error);
            } else {
                EventWebViewClient.invokeSuperReceivedSslError(getOwner(), view, handler, error);
            }
        }

        /**
         * Returns the key decision of the component that ends the chain.
         */
        public boolean dispatchShouldOverrideKeyEvent(WebView view, KeyEvent event) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "shouldOverrideKeyEvent");
            if (extension instanceof ClientExtension) {
                return ((ClientExtension) extension).dispatchShouldOverrideKeyEvent(view, event);
            } else {
                return EventWebViewClient.invokeSuperShouldOverrideKeyEvent(getOwner(), view, event);
            }
        }

        /**
         * String interception dispatch, which can run on a background thread like its entry point.
         */
        public WebResourceResponse dispatchShouldInterceptRequest(WebView view, String url) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "shouldInterceptRequest");
            if (extension instanceof ClientExtension) {
                return ((ClientExtension) extension).dispatchShouldInterceptRequest(view, url);
            } else {
                return EventWebViewClient.invokeSuperShouldInterceptRequest(getOwner(), view, url);
            }
        }

        /**
         * Carries url and isReload forward unchanged.
         */
        public void dispatchDoUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "doUpdateVisitedHistory");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchDoUpdateVisitedHistory(view, url, isReload);
            } else {
                EventWebViewClient.invokeSuperDoUpdateVisitedHistory(getOwner(), view, url, isReload);
            }
        }

        /**
         * Carries both scale factors forward unchanged.
         */
        public void dispatchScaleChanged(WebView view, float oldScale, float newScale) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onScaleChanged");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchScaleChanged(view, oldScale, newScale);
            } else {
                EventWebViewClient.invokeSuperScaleChanged(getOwner(), view, oldScale, newScale);
            }
        }

        /**
         * Legacy error dispatch, ending at the int-code form of invokeSuperReceivedError.
         */
        public void dispatchReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onReceivedError");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchReceivedError(view, errorCode, description, failingUrl);
            } else {
                EventWebViewClient.invokeSuperReceivedError(getOwner(), view, errorCode, description, failingUrl);
            }
        }

        /**
         * Runs for each loaded resource, so the whole lookup chain runs once per resource.
         */
        public void dispatchLoadResource(WebView view, String url) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onLoadResource");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchLoadResource(view, url);
            } else {
                EventWebViewClient.invokeSuperLoadResource(getOwner(), view, url);
            }
        }

        /**
         * Passes threatType and the response callback down the chain unchanged.
         */
        public void dispatchSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onSafeBrowsingHit");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchSafeBrowsingHit(view, request, threatType, callback);
            } else {
                EventWebViewClient.invokeSuperSafeBrowsingHit(getOwner(), view, request, threatType, callback);
            }
        }

        /**
         * The value returned here becomes WebView's answer on losing the renderer, so a subclass
         * that returns true without calling super keeps the app process alive.
         */
        public boolean dispatchRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onRenderProcessGone");
            if (extension instanceof ClientExtension) {
                return ((ClientExtension) extension).dispatchRenderProcessGone(view, detail);
            } else {
                return EventWebViewClient.invokeSuperRenderProcessGone(getOwner(), view, detail);
            }
        }

        /**
         * Carries the pending certificate request forward until some component answers it.
         */
        public void dispatchReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onReceivedClientCertRequest");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchReceivedClientCertRequest(view, request);
            } else {
                EventWebViewClient.invokeSuperReceivedClientCertRequest(getOwner(), view, request);
            }
        }

        /**
         * account may be null at every hop, matching the entry callback.
         */
        public void dispatchReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onReceivedLoginRequest");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchReceivedLoginRequest(view, realm, account, args);
            } else {
                EventWebViewClient.invokeSuperReceivedLoginRequest(getOwner(), view, realm, account, args);
            }
        }

        /**
         * Carries both resubmission Messages forward so exactly one can be sent by whoever ends
         * the chain.
         */
        public void dispatchFormResubmission(WebView view, Message dontResend, Message resend) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onFormResubmission");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchFormResubmission(view, dontResend, resend);
            } else {
                EventWebViewClient.invokeSuperFormResubmission(getOwner(), view, dontResend, resend);
            }
        }

        /**
         * Request-based error dispatch, ending at the request form of invokeSuperReceivedError.
         */
        public void dispatchReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onReceivedError");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchReceivedError(view, request, error);
            } else {
                EventWebViewClient.invokeSuperReceivedError(getOwner(), view, request, error);
            }
        }

        /**
         * Carries the unhandled KeyEvent forward to the owner's default when no further extension
         * is found.
         */
        public void dispatchUnhandledKeyEvent(WebView view, KeyEvent event) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onUnhandledKeyEvent");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchUnhandledKeyEvent(view, event);
            } else {
                EventWebViewClient.invokeSuperUnhandledKeyEvent(getOwner(), view, event);
            }
        }

        /**
         * Carries the auth handler, host and realm forward unchanged.
         */
        public void dispatchReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            ComponentHolder extension = EventManager.oOO0(getExtensionContext(), this, "onReceivedHttpAuthRequest");
            if (extension instanceof ClientExtension) {
                ((ClientExtension) extension).dispatchReceivedHttpAuthRequest(view, handler, host, realm);
            } else {
                EventWebViewClient.invokeSuperReceivedHttpAuthRequest(getOwner(), view, handler, host, realm);
            }
        }

    }

}
