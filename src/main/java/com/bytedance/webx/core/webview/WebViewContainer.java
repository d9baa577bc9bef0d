/*
 * Routes most public and protected WebView and View calls on this container through an optional
 * chain of interceptors before they reach the framework implementation. Each override first reads
 * HookSwitch. When hooks are off, or when EventManager has no WebViewContainerInterceptor under
 * the method's name for this container's extendable context, the override calls its final superX
 * wrapper, which invokes the inherited method directly. Otherwise it pushes a frame on the calling
 * thread's StackHolder.ARG_STACK_LOCAL stack, hands the arguments to the interceptor, pops the
 * frame and returns the interceptor's result. Each interceptor's default method asks EventManager
 * for the listener after itself under the same name and forwards to it. The last link reaches the
 * framework through a static callSuperX helper, which calls superX so the dispatching override is
 * not entered again.
 */
package com.bytedance.webx.core.webview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStructure;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewRenderProcess;
import android.webkit.WebViewRenderProcessClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bytedance.webx.core.webview.inner.WebViewContainerInner;
import com.bytedance.webx.event.EventManager;

import java.util.Map;
import java.util.concurrent.Executor;

import app.router.registry.Scope;
import app.webview.base.ComponentHolder;
import webx.hook.StackHolder;
import webx.hook.container.HookSwitch;

/**
 * Each hooked method comes as a trio: a final superX that calls the inherited method, a static
 * callSuperX that reaches superX on a given container, and the override that dispatches. When
 * adding a method, keep the event name string in the override identical to the one its interceptor
 * counterpart passes to getNextListener. If the two strings differ, the head of the chain and the
 * rest of the chain are looked up under different keys.
 */
public class WebViewContainer extends WebViewContainerInner {
    /**
     * The three constructors mirror the standard View signatures and forward to the superclass
     * unchanged. This class declares no fields, so all dispatch state lives in HookSwitch,
     * EventManager and the thread-local stack in StackHolder.
     */
    public WebViewContainer(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from XML with attributes. The attribute set is passed to the
     * superclass as received.
     */
    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr names a theme attribute that holds the default style. It is passed through
     * untouched.
     */
    public WebViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Final so subclasses cannot redirect it. It is the only path in this class to the inherited
     * loadUrl that skips dispatch. The hook-off branch, the no-interceptor branch and, through
     * callSuperLoadUrl, the last interceptor in a chain all use it.
     */
    public final void superLoadUrl(String url) {
        super.loadUrl(url);
    }

    /**
     * Static entry point that takes the container explicitly, because an interceptor holds the
     * container rather than being it. Calling container.loadUrl instead would re-enter the
     * override below and restart dispatch from whatever listener getListener returns.
     */
    public static void callSuperLoadUrl(WebViewContainer container, String url) {
        container.superLoadUrl(url);
    }

    /**
     * Shares the event name "loadUrl" with the headers overload, so one listener sees both forms
     * and its interceptor class handles each overload separately. Example: with hooks on and an
     * interceptor found, loadUrl(u) goes only to that interceptor. The framework loads u only if
     * that interceptor, or one after it, ends in callSuperLoadUrl.
     */
    @Override
    public void loadUrl(String url) {
        // HookSwitch is read on every call. When it reports false, no lookup, stack push or
        // interceptor runs, and the call costs one static check more than a plain WebView.
        if (!HookSwitch.isHookEnabled()) {
            superLoadUrl(url);
            return;
        }
        // The lookup is keyed by this container's extendable context plus the literal method name.
        // A misspelled key sends every call to the framework without any error, because the result
        // then fails the type check below.
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "loadUrl");
        // instanceof is false both for null and for a listener of another ComponentHolder type, so
        // both cases fall through to the framework load in the else branch.
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            // A ThreadLocal holds one stack per thread. The frame pushed here is visible only to
            // code running on this thread while the interceptor runs.
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            // The push comes directly before the interceptor call and the matching pop directly
            // after. A nested hooked call that the interceptor makes on this thread therefore adds
            // its own frame on top and removes it before this one is popped.
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).loadUrl(url);
            // Runs once the interceptor returns normally, restoring the stack depth it had before
            // this dispatch.
            mThreadLocalHook.get().pop();
        } else {
            // No interceptor was found, so the page loads directly and the thread-local stack is
            // not touched.
            superLoadUrl(url);
        }
    }

    /**
     * Passes the header map to the inherited two-argument loadUrl unchanged. Nothing here inspects
     * the map, so a null or empty map reaches the framework as given.
     */
    public final void superLoadUrlWithHeaders(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
    }

    /**
     * Takes a raw Map, so any map compiles here. Callers must pass String keys and values, because
     * the map goes on to a method declared for Map<String, String> and no check happens on the
     * way.
     */
    public static void callSuperLoadUrlWithHeaders(WebViewContainer container, String url, Map headers) {
        container.superLoadUrlWithHeaders(url, headers);
    }

    /**
     * Because this overload also looks up "loadUrl", the same interceptor instance receives both
     * loads. Its default two-argument loadUrl forwards only to the next listener's two-argument
     * method, never to the single-argument one.
     */
    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        if (!HookSwitch.isHookEnabled()) {
            superLoadUrlWithHeaders(url, headers);
            return;
        }
        // Same key as the single-argument load, so registering under "loadUrl" intercepts
        // navigation both with and without extra headers.
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "loadUrl");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).loadUrl(url, headers);
            mThreadLocalHook.get().pop();
        } else {
            // Headers still reach the framework when nothing is registered, exactly as a plain
            // WebView would receive them.
            superLoadUrlWithHeaders(url, headers);
        }
    }

    /**
     * Saves the current page to the given file name through the inherited single-argument
     * saveWebArchive.
     */
    public final void superSaveWebArchive(String filename) {
        super.saveWebArchive(filename);
    }

    /**
     * Overloaded with the three-argument callSuperSaveWebArchive further down. Java picks between
     * them by argument count, so each interceptor overload reaches the matching framework
     * overload.
     */
    public static void callSuperSaveWebArchive(WebViewContainer container, String filename) {
        container.superSaveWebArchive(filename);
    }

    /**
     * Shares the "saveWebArchive" key with the basename, autoname and callback overload. One
     * listener therefore sees both ways of saving an archive.
     */
    @Override
    public void saveWebArchive(String filename) {
        if (!HookSwitch.isHookEnabled()) {
            superSaveWebArchive(filename);
            return;
        }
        // Both archive overloads resolve to the same listener here. An interceptor that overrides
        // only one of them still passes the other on through its inherited default.
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "saveWebArchive");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).saveWebArchive(filename);
            mThreadLocalHook.get().pop();
        } else {
            superSaveWebArchive(filename);
        }
    }

    /**
     * The wrapper name ends in Url while the framework method ends in URL. The five arguments are
     * passed in the same order, and the nullable ones may be null.
     */
    public final void superLoadDataWithBaseUrl(@Nullable String baseUrl, String data, @Nullable String mimeType,
            @Nullable String encoding, @Nullable String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * Parameter order mirrors the framework call. Several parameters are Strings, so swapping
     * mimeType and encoding would still compile; keep the order when editing.
     */
    public static void callSuperLoadDataWithBaseUrl(WebViewContainer container, String baseUrl, String data,
            String mimeType, String encoding, String historyUrl) {
        container.superLoadDataWithBaseUrl(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * The event key is "loadDataWithBaseURL", with the framework spelling rather than the wrapper
     * spelling. The interceptor counterpart uses the same key, and the two must change together.
     */
    @Override
    public void loadDataWithBaseURL(@Nullable String baseUrl, String data, @Nullable String mimeType,
            @Nullable String encoding, @Nullable String historyUrl) {
        if (!HookSwitch.isHookEnabled()) {
            superLoadDataWithBaseUrl(baseUrl, data, mimeType, encoding, historyUrl);
            return;
        }
        // historyUrl and baseUrl reach the interceptor unmodified, so an interceptor can rewrite
        // the base against which relative links in data resolve before it forwards.
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "loadDataWithBaseURL");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).loadDataWithBaseURL(baseUrl, data, mimeType, encoding,
                    historyUrl);
            mThreadLocalHook.get().pop();
        } else {
            superLoadDataWithBaseUrl(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    /**
     * Installs the listener on the inherited WebView. A null listener is passed on as received.
     */
    public final void superSetDownloadListener(DownloadListener listener) {
        super.setDownloadListener(listener);
    }

    /**
     * Lets the tail of the "setDownloadListener" chain install the listener on the container that
     * the interceptor holds.
     */
    public static void callSuperSetDownloadListener(WebViewContainer container, DownloadListener listener) {
        container.superSetDownloadListener(listener);
    }

    /**
     * An interceptor can wrap or replace the listener before passing it on, or not forward at all.
     * If it does not forward, the framework keeps whatever download listener it had before this
     * call.
     */
    @Override
    public void setDownloadListener(DownloadListener listener) {
        if (!HookSwitch.isHookEnabled()) {
            superSetDownloadListener(listener);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "setDownloadListener");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).setDownloadListener(listener);
            mThreadLocalHook.get().pop();
        } else {
            superSetDownloadListener(listener);
        }
    }

    /**
     * Inherited callback that reports the scroll position after an over-scroll. clampedX and
     * clampedY tell which axes hit their limits.
     */
    public final void superOnOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /**
     * Static route used by the last "onOverScrolled" interceptor when no later listener exists.
     */
    public static void callSuperOnOverScrolled(WebViewContainer container, int scrollX, int scrollY, boolean clampedX,
            boolean clampedY) {
        container.superOnOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /**
     * Runs on each over-scroll callback, so with hooks on every invocation pays for a listener
     * lookup before the framework sees the position.
     */
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (!HookSwitch.isHookEnabled()) {
            superOnOverScrolled(scrollX, scrollY, clampedX, clampedY);
            return;
        }
        // The four values arrive at the interceptor exactly as the view system delivered them. The
        // interceptor can alter the clamp flags before forwarding.
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onOverScrolled");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            mThreadLocalHook.get().pop();
        } else {
            superOnOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }

    /**
     * Returns the framework's answer to whether the key event was handled.
     */
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns the boolean unchanged, so the interceptor at the end of the chain can pass it back
     * up.
     */
    public static boolean callSuperDispatchKeyEvent(WebViewContainer container, KeyEvent event) {
        return container.superDispatchKeyEvent(event);
    }

    /**
     * The boolean that reaches the view hierarchy is the interceptor's return value. An
     * interceptor that returns true without forwarding consumes the key, and the inherited key
     * handling never sees it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!HookSwitch.isHookEnabled()) {
            return superDispatchKeyEvent(event);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "dispatchKeyEvent");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            // The result is held in a local so the pop below runs before the method returns.
            // Returning the interceptor call directly would leave the pop unreached.
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).dispatchKeyEvent(event);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            // Without an interceptor the framework result is returned as is, matching a plain
            // WebView.
            return superDispatchKeyEvent(event);
        }
    }

    /**
     * Passes the window focus change to the inherited handler.
     */
    public final void superOnWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Used by the last "onWindowFocusChanged" interceptor to finish the chain.
     */
    public static void callSuperOnWindowFocusChanged(WebViewContainer container, boolean hasWindowFocus) {
        container.superOnWindowFocusChanged(hasWindowFocus);
    }

    /**
     * hasWindowFocus travels unchanged along the chain. An interceptor that does not forward
     * leaves the inherited focus handling unrun for that change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (!HookSwitch.isHookEnabled()) {
            superOnWindowFocusChanged(hasWindowFocus);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onWindowFocusChanged");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onWindowFocusChanged(hasWindowFocus);
            mThreadLocalHook.get().pop();
        } else {
            superOnWindowFocusChanged(hasWindowFocus);
        }
    }

    /**
     * Draws the view's children through the inherited dispatchDraw.
     */
    public final void superDispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Lets the final "dispatchDraw" interceptor draw the children onto the same canvas it was
     * given.
     */
    public static void callSuperDispatchDraw(WebViewContainer container, Canvas canvas) {
        container.superDispatchDraw(canvas);
    }

    /**
     * Called on each frame that draws children, so it is among the most frequent hooked paths.
     * Every frame pays a HookSwitch check and, when hooks are on, a listener lookup.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (!HookSwitch.isHookEnabled()) {
            superDispatchDraw(canvas);
            return;
        }
        // The canvas passed to the interceptor is the one the framework will draw on if the call
        // is forwarded. Drawing onto it before forwarding puts that drawing beneath the children,
        // and drawing after puts it above them.
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "dispatchDraw");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).dispatchDraw(canvas);
            mThreadLocalHook.get().pop();
        } else {
            superDispatchDraw(canvas);
        }
    }

    /**
     * With bottom true the framework jumps to the end of the page instead of moving one page. The
     * returned boolean reports whether the page scrolled.
     */
    public final boolean superPageDown(boolean bottom) {
        return super.pageDown(bottom);
    }

    /**
     * Returns the framework's scroll result to the interceptor that called it.
     */
    public static boolean callSuperPageDown(WebViewContainer container, boolean bottom) {
        return container.superPageDown(bottom);
    }

    /**
     * Example: pageDown(true) with an interceptor found returns whatever that interceptor returns,
     * even false where the framework would have scrolled, unless the call is forwarded on.
     */
    @Override
    public boolean pageDown(boolean bottom) {
        if (!HookSwitch.isHookEnabled()) {
            return superPageDown(bottom);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "pageDown");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).pageDown(bottom);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superPageDown(bottom);
        }
    }

    /**
     * Registers the find-in-page result listener on the inherited WebView.
     */
    public final void superSetFindListener(WebView.FindListener listener) {
        super.setFindListener(listener);
    }

    /**
     * Tail of the "setFindListener" chain.
     */
    public static void callSuperSetFindListener(WebViewContainer container, WebView.FindListener listener) {
        container.superSetFindListener(listener);
    }

    /**
     * Interceptors see the listener before the framework does and may wrap it to observe match
     * counts. If none forwards, no listener is installed for this call.
     */
    @Override
    public void setFindListener(WebView.FindListener listener) {
        if (!HookSwitch.isHookEnabled()) {
            superSetFindListener(listener);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "setFindListener");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).setFindListener(listener);
            mThreadLocalHook.get().pop();
        } else {
            superSetFindListener(listener);
        }
    }

    /**
     * Exposes object to page script under name through the inherited method. The object and name
     * are passed as received.
     */
    public final void superAddJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
    }

    /**
     * Used by the final "addJavascriptInterface" interceptor to perform the binding on the
     * container.
     */
    public static void callSuperAddJavascriptInterface(WebViewContainer container, Object object, String name) {
        container.superAddJavascriptInterface(object, name);
    }

    /**
     * Every object and name pass through the interceptors before they are bound. An interceptor
     * can rename, replace or skip the binding; if it skips it, page script cannot reach the object
     * under that name.
     */
    @Override
    public void addJavascriptInterface(Object object, String name) {
        if (!HookSwitch.isHookEnabled()) {
            superAddJavascriptInterface(object, name);
            return;
        }
        // The object travels by reference, so each interceptor along the chain can see the exact
        // instance that will be bound.
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "addJavascriptInterface");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).addJavascriptInterface(object, name);
            mThreadLocalHook.get().pop();
        } else {
            superAddJavascriptInterface(object, name);
        }
    }

    /**
     * Returns whether the drag event was accepted. For a drag-started event, that answer decides
     * whether this view keeps receiving that drag.
     */
    public final boolean superOnDragEvent(DragEvent event) {
        return super.onDragEvent(event);
    }

    /**
     * Returns the framework's acceptance flag to the calling interceptor.
     */
    public static boolean callSuperOnDragEvent(WebViewContainer container, DragEvent event) {
        return container.superOnDragEvent(event);
    }

    /**
     * When an interceptor exists, the acceptance flag the drag system sees comes from it rather
     * than from the framework.
     */
    @Override
    public boolean onDragEvent(DragEvent event) {
        if (!HookSwitch.isHookEnabled()) {
            return superOnDragEvent(event);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onDragEvent");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            // Captured before the pop so the stack is unwound before the flag goes back to the
            // drag system.
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).onDragEvent(event);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superOnDragEvent(event);
        }
    }

    /**
     * Inherited notice that the view is being detached only temporarily.
     */
    public final void superOnStartTemporaryDetach() {
        super.onStartTemporaryDetach();
    }

    /**
     * Tail of the "onStartTemporaryDetach" chain.
     */
    public static void callSuperOnStartTemporaryDetach(WebViewContainer container) {
        container.superOnStartTemporaryDetach();
    }

    /**
     * Pairs with onFinishTemporaryDetach, but the two are looked up under separate keys. A
     * listener registered for only one of them sees half of each temporary detach cycle.
     */
    @Override
    public void onStartTemporaryDetach() {
        if (!HookSwitch.isHookEnabled()) {
            superOnStartTemporaryDetach();
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onStartTemporaryDetach");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onStartTemporaryDetach();
            mThreadLocalHook.get().pop();
        } else {
            superOnStartTemporaryDetach();
        }
    }

    /**
     * Runs the inherited attach-to-window work.
     */
    public final void superOnAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Used by the final "onAttachedToWindow" interceptor to let the framework complete the attach.
     */
    public static void callSuperOnAttachedToWindow(WebViewContainer container) {
        container.superOnAttachedToWindow();
    }

    /**
     * When an interceptor does not forward, the inherited attach work does not run for this view
     * on this call.
     */
    @Override
    public void onAttachedToWindow() {
        if (!HookSwitch.isHookEnabled()) {
            superOnAttachedToWindow();
            return;
        }
        // Lifecycle hooks use the same lookup as input hooks. The listener is resolved at call
        // time, so one registered after attach does not see this call.
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onAttachedToWindow");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onAttachedToWindow();
            mThreadLocalHook.get().pop();
        } else {
            superOnAttachedToWindow();
        }
    }

    /**
     * Inherited notice that a temporary detach has ended.
     */
    public final void superOnFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
    }

    /**
     * Tail of the "onFinishTemporaryDetach" chain.
     */
    public static void callSuperOnFinishTemporaryDetach(WebViewContainer container) {
        container.superOnFinishTemporaryDetach();
    }

    /**
     * Counterpart of onStartTemporaryDetach, resolved independently under its own key.
     */
    @Override
    public void onFinishTemporaryDetach() {
        if (!HookSwitch.isHookEnabled()) {
            superOnFinishTemporaryDetach();
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onFinishTemporaryDetach");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onFinishTemporaryDetach();
            mThreadLocalHook.get().pop();
        } else {
            superOnFinishTemporaryDetach();
        }
    }

    /**
     * Resumes the inherited WebView after onPause.
     */
    public final void superOnResume() {
        super.onResume();
    }

    /**
     * Tail of the "onResume" chain.
     */
    public static void callSuperOnResume(WebViewContainer container) {
        container.superOnResume();
    }

    /**
     * Pairs with onPause, which is looked up under "onPause". An interceptor that blocks one but
     * not the other leaves the framework's pause state uneven.
     */
    @Override
    public void onResume() {
        if (!HookSwitch.isHookEnabled()) {
            superOnResume();
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onResume");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onResume();
            mThreadLocalHook.get().pop();
        } else {
            superOnResume();
        }
    }

    /**
     * Returns whether the framework consumed the touch event.
     */
    public final boolean superDispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns the framework's consumption flag to the calling interceptor.
     */
    public static boolean callSuperDispatchTouchEvent(WebViewContainer container, MotionEvent event) {
        return container.superDispatchTouchEvent(event);
    }

    /**
     * Every touch passes here before the view system calls onInterceptTouchEvent and onTouchEvent.
     * A "dispatchTouchEvent" interceptor that does not forward therefore also keeps the event from
     * those later hooked methods.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!HookSwitch.isHookEnabled()) {
            return superDispatchTouchEvent(event);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "dispatchTouchEvent");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            // The interceptor's flag decides consumption. Returning false for a down event usually
            // stops the rest of that gesture from reaching this view.
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).dispatchTouchEvent(event);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superDispatchTouchEvent(event);
        }
    }

    /**
     * The wrapper is named OnPauseWebView while the framework method and the event key are
     * onPause. It calls the inherited onPause.
     */
    public final void superOnPauseWebView() {
        super.onPause();
    }

    /**
     * Tail of the "onPause" chain, used under its OnPauseWebView name.
     */
    public static void callSuperOnPauseWebView(WebViewContainer container) {
        container.superOnPauseWebView();
    }

    /**
     * Looked up as "onPause". The interceptor counterpart's default reaches the framework through
     * callSuperOnPauseWebView.
     */
    @Override
    public void onPause() {
        if (!HookSwitch.isHookEnabled()) {
            superOnPauseWebView();
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onPause");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onPause();
            mThreadLocalHook.get().pop();
        } else {
            superOnPauseWebView();
        }
    }

    /**
     * Returns the framework's answer from the back-forward history.
     */
    public final boolean superCanGoBack() {
        return super.canGoBack();
    }

    /**
     * Returns the history answer to the final "canGoBack" interceptor.
     */
    public static boolean callSuperCanGoBack(WebViewContainer container) {
        return container.superCanGoBack();
    }

    /**
     * Back handling often checks canGoBack before calling goBack. The two are hooked under
     * separate keys, so a listener can change this answer without changing what goBack does.
     */
    @Override
    public boolean canGoBack() {
        if (!HookSwitch.isHookEnabled()) {
            return superCanGoBack();
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "canGoBack");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).canGoBack();
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superCanGoBack();
        }
    }

    /**
     * l and t are the new horizontal and vertical scroll origin; oldl and oldt are the previous
     * ones.
     */
    public final void superOnScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Passes the four coordinates to superOnScrollChanged in the same order.
     */
    public static void callSuperOnScrollChanged(WebViewContainer container, int l, int t, int oldl, int oldt) {
        container.superOnScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Example: scrolling down 40 pixels from the top arrives as l=0, t=40, oldl=0, oldt=0. Those
     * four values reach the interceptor, and then the framework if forwarded, unchanged.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (!HookSwitch.isHookEnabled()) {
            superOnScrollChanged(l, t, oldl, oldt);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onScrollChanged");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onScrollChanged(l, t, oldl, oldt);
            mThreadLocalHook.get().pop();
        } else {
            superOnScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Returns the chrome client the inherited WebView currently holds, which may be null.
     */
    public final WebChromeClient superGetWebChromeClient() {
        return super.getWebChromeClient();
    }

    /**
     * Gives the final "getWebChromeClient" interceptor the framework's stored client.
     */
    public static WebChromeClient callSuperGetWebChromeClient(WebViewContainer container) {
        return container.superGetWebChromeClient();
    }

    /**
     * Getter hooks let an interceptor report a different client from the one set. The stored value
     * comes back only when the chain ends in callSuperGetWebChromeClient.
     */
    @Override
    public WebChromeClient getWebChromeClient() {
        if (!HookSwitch.isHookEnabled()) {
            return superGetWebChromeClient();
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "getWebChromeClient");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            WebChromeClient mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).getWebChromeClient();
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superGetWebChromeClient();
        }
    }

    /**
     * Returns the certificate of the current top-level page from the inherited WebView, or null.
     */
    public final SslCertificate superGetCertificate() {
        return super.getCertificate();
    }

    /**
     * Tail of the "getCertificate" chain.
     */
    public static SslCertificate callSuperGetCertificate(WebViewContainer container) {
        return container.superGetCertificate();
    }

    /**
     * The certificate a caller sees is whatever the interceptor returns, which may differ from the
     * framework's.
     */
    @Override
    public SslCertificate getCertificate() {
        if (!HookSwitch.isHookEnabled()) {
            return superGetCertificate();
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "getCertificate");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            SslCertificate mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).getCertificate();
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superGetCertificate();
        }
    }

    /**
     * Calls a framework method that exists from API 29. This wrapper and its static twin have no
     * annotation, so their callers must meet the same level that the override below declares.
     */
    public final WebViewRenderProcessClient superGetWebViewRenderProcessClient() {
        return super.getWebViewRenderProcessClient();
    }

    /**
     * Reached from the final "getWebViewRenderProcessClient" interceptor.
     */
    public static WebViewRenderProcessClient callSuperGetWebViewRenderProcessClient(WebViewContainer container) {
        return container.superGetWebViewRenderProcessClient();
    }

    /**
     * Annotated for API 29 because the inherited method it falls back to was added at that level.
     */
    @Override
    @RequiresApi(29)
    public WebViewRenderProcessClient getWebViewRenderProcessClient() {
        if (!HookSwitch.isHookEnabled()) {
            return superGetWebViewRenderProcessClient();
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(),
                "getWebViewRenderProcessClient");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            WebViewRenderProcessClient mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).getWebViewRenderProcessClient();
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superGetWebViewRenderProcessClient();
        }
    }

    /**
     * With top true the framework jumps to the start of the page. The boolean reports whether the
     * page scrolled.
     */
    public final boolean superPageUp(boolean top) {
        return super.pageUp(top);
    }

    /**
     * Returns the framework's scroll result to the calling interceptor.
     */
    public static boolean callSuperPageUp(WebViewContainer container, boolean top) {
        return container.superPageUp(top);
    }

    /**
     * Mirror of pageDown with its own "pageUp" key, so the two directions can be intercepted
     * independently.
     */
    @Override
    public boolean pageUp(boolean top) {
        if (!HookSwitch.isHookEnabled()) {
            return superPageUp(top);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "pageUp");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).pageUp(top);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superPageUp(top);
        }
    }

    /**
     * With autoname true, basename is treated as a directory and the framework chooses the file
     * name. callback may be null and otherwise receives the saved path, or null on failure.
     */
    public final void superSaveWebArchive(String basename, boolean autoname, @Nullable ValueCallback<String> callback) {
        super.saveWebArchive(basename, autoname, callback);
    }

    /**
     * Takes a raw ValueCallback, so the String result type is not checked when it is passed on.
     */
    public static void callSuperSaveWebArchive(WebViewContainer container, String basename, boolean autoname,
            ValueCallback callback) {
        container.superSaveWebArchive(basename, autoname, callback);
    }

    /**
     * Looked up under "saveWebArchive" like the filename-only overload, so both reach the same
     * listener.
     */
    @Override
    public void saveWebArchive(String basename, boolean autoname, @Nullable ValueCallback<String> callback) {
        if (!HookSwitch.isHookEnabled()) {
            superSaveWebArchive(basename, autoname, callback);
            return;
        }
        // The callback is handed to the interceptor untouched. If the chain never forwards, the
        // framework never invokes it.
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "saveWebArchive");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).saveWebArchive(basename, autoname, callback);
            mThreadLocalHook.get().pop();
        } else {
            superSaveWebArchive(basename, autoname, callback);
        }
    }

    /**
     * Returns whether the inherited touch handling consumed the event.
     */
    public final boolean superOnTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Returns the framework's flag to the final "onTouchEvent" interceptor.
     */
    public static boolean callSuperOnTouchEvent(WebViewContainer container, MotionEvent event) {
        return container.superOnTouchEvent(event);
    }

    /**
     * Reached from the framework's touch dispatch. An interceptor here sees only the events that
     * dispatchTouchEvent and its interceptors let through.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!HookSwitch.isHookEnabled()) {
            return superOnTouchEvent(event);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onTouchEvent");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).onTouchEvent(event);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superOnTouchEvent(event);
        }
    }

    /**
     * Returns whether the inherited handler used the key-down event.
     */
    public final boolean superOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tail of the "onKeyDown" chain.
     */
    public static boolean callSuperOnKeyDown(WebViewContainer container, int keyCode, KeyEvent event) {
        return container.superOnKeyDown(keyCode, event);
    }

    /**
     * Hooked separately from dispatchKeyEvent and onKeyUp, so a listener that filters only
     * key-downs lets the matching key-ups reach the framework.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!HookSwitch.isHookEnabled()) {
            return superOnKeyDown(keyCode, event);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onKeyDown");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).onKeyDown(keyCode, event);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superOnKeyDown(keyCode, event);
        }
    }

    /**
     * steps is a signed offset into the history list: negative values go back and positive values
     * go forward.
     */
    public final void superGoBackOrForward(int steps) {
        super.goBackOrForward(steps);
    }

    /**
     * Passes the offset to superGoBackOrForward unchanged.
     */
    public static void callSuperGoBackOrForward(WebViewContainer container, int steps) {
        container.superGoBackOrForward(steps);
    }

    /**
     * Example: goBackOrForward(-2) reaches the interceptor with -2. If forwarded as is, the
     * framework moves two entries back; if the interceptor forwards -1 instead, only one.
     */
    @Override
    public void goBackOrForward(int steps) {
        if (!HookSwitch.isHookEnabled()) {
            superGoBackOrForward(steps);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "goBackOrForward");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).goBackOrForward(steps);
            mThreadLocalHook.get().pop();
        } else {
            superGoBackOrForward(steps);
        }
    }

    /**
     * Stores HTTP auth credentials for host and realm through the inherited method.
     */
    public final void superSetHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        super.setHttpAuthUsernamePassword(host, realm, username, password);
    }

    /**
     * Tail of the "setHttpAuthUsernamePassword" chain; the four Strings keep their order.
     */
    public static void callSuperSetHttpAuthUsernamePassword(WebViewContainer container, String host, String realm,
            String username, String password) {
        container.superSetHttpAuthUsernamePassword(host, realm, username, password);
    }

    /**
     * Host, realm, username and password all pass through the interceptor chain as plain Strings,
     * so each interceptor registered under this key receives the credentials.
     */
    @Override
    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        if (!HookSwitch.isHookEnabled()) {
            superSetHttpAuthUsernamePassword(host, realm, username, password);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(),
                "setHttpAuthUsernamePassword");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).setHttpAuthUsernamePassword(host, realm, username,
                    password);
            mThreadLocalHook.get().pop();
        } else {
            superSetHttpAuthUsernamePassword(host, realm, username, password);
        }
    }

    /**
     * Returns whether the framework zoomed out.
     */
    public final boolean superZoomOut() {
        return super.zoomOut();
    }

    /**
     * Tail of the "zoomOut" chain.
     */
    public static boolean callSuperZoomOut(WebViewContainer container) {
        return container.superZoomOut();
    }

    /**
     * Only this step of zoom is hooked here; zoomIn and zoomBy have their own keys.
     */
    @Override
    public boolean zoomOut() {
        if (!HookSwitch.isHookEnabled()) {
            return superZoomOut();
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "zoomOut");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).zoomOut();
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superZoomOut();
        }
    }

    /**
     * The framework fills outAttrs as a side effect. The returned connection may be null when the
     * view offers no text input.
     */
    public final InputConnection superOnCreateInputConnection(EditorInfo outAttrs) {
        return super.onCreateInputConnection(outAttrs);
    }

    /**
     * Returns the framework's connection, or null, to the calling interceptor.
     */
    public static InputConnection callSuperOnCreateInputConnection(WebViewContainer container, EditorInfo outAttrs) {
        return container.superOnCreateInputConnection(outAttrs);
    }

    /**
     * An interceptor can wrap or replace the connection. If it returns without forwarding,
     * outAttrs keeps only what the interceptor set, because the framework never fills it.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (!HookSwitch.isHookEnabled()) {
            return superOnCreateInputConnection(outAttrs);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onCreateInputConnection");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            InputConnection mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).onCreateInputConnection(outAttrs);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superOnCreateInputConnection(outAttrs);
        }
    }

    /**
     * Sets the certificate on the inherited WebView.
     */
    public final void superSetCertificate(SslCertificate certificate) {
        super.setCertificate(certificate);
    }

    /**
     * Tail of the "setCertificate" chain.
     */
    public static void callSuperSetCertificate(WebViewContainer container, SslCertificate certificate) {
        container.superSetCertificate(certificate);
    }

    /**
     * Pairs with getCertificate under a separate key, so an interceptor can change what is stored
     * without changing what is reported, or the reverse.
     */
    @Override
    public void setCertificate(SslCertificate certificate) {
        if (!HookSwitch.isHookEnabled()) {
            superSetCertificate(certificate);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "setCertificate");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).setCertificate(certificate);
            mThreadLocalHook.get().pop();
        } else {
            superSetCertificate(certificate);
        }
    }

    /**
     * direction and previouslyFocusedRect describe where focus came from. The rectangle can be
     * null when the source is unknown.
     */
    public final void superOnFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * Passes the three focus values to superOnFocusChanged in the same order.
     */
    public static void callSuperOnFocusChanged(WebViewContainer container, boolean focused, int direction,
            Rect previouslyFocusedRect) {
        container.superOnFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * Independent of onWindowFocusChanged: this reports focus moving to or from the view itself,
     * not the window.
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (!HookSwitch.isHookEnabled()) {
            superOnFocusChanged(focused, direction, previouslyFocusedRect);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onFocusChanged");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onFocusChanged(focused, direction,
                    previouslyFocusedRect);
            mThreadLocalHook.get().pop();
        } else {
            superOnFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    /**
     * Returns whether the inherited handler used the key-up event.
     */
    public final boolean superOnKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Tail of the "onKeyUp" chain.
     */
    public static boolean callSuperOnKeyUp(WebViewContainer container, int keyCode, KeyEvent event) {
        return container.superOnKeyUp(keyCode, event);
    }

    /**
     * The result seen by the view system comes from the interceptor when one is found.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!HookSwitch.isHookEnabled()) {
            return superOnKeyUp(keyCode, event);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onKeyUp");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).onKeyUp(keyCode, event);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superOnKeyUp(keyCode, event);
        }
    }

    /**
     * repeatCount is the number of repetitions carried by the multiple-key event.
     */
    public final boolean superOnKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    /**
     * Tail of the "onKeyMultiple" chain; the three arguments keep their order.
     */
    public static boolean callSuperOnKeyMultiple(WebViewContainer container, int keyCode, int repeatCount,
            KeyEvent event) {
        return container.superOnKeyMultiple(keyCode, repeatCount, event);
    }

    /**
     * Returns the interceptor's flag in place of the framework's when one is registered.
     */
    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        if (!HookSwitch.isHookEnabled()) {
            return superOnKeyMultiple(keyCode, repeatCount, event);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onKeyMultiple");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).onKeyMultiple(keyCode, repeatCount, event);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superOnKeyMultiple(keyCode, repeatCount, event);
        }
    }

    /**
     * Returns the inherited WebView's settings object.
     */
    public final WebSettings superGetSettings() {
        return super.getSettings();
    }

    /**
     * Gives the final "getSettings" interceptor the framework's settings object.
     */
    public static WebSettings callSuperGetSettings(WebViewContainer container) {
        return container.superGetSettings();
    }

    /**
     * Callers change settings through the returned object, so when an interceptor supplies the
     * result, those changes go to whatever object it returned.
     */
    @Override
    public WebSettings getSettings() {
        if (!HookSwitch.isHookEnabled()) {
            return superGetSettings();
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "getSettings");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            WebSettings mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).getSettings();
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superGetSettings();
        }
    }

    /**
     * Loads data as page content through the inherited loadData; mimeType and encoding may be
     * null.
     */
    public final void superLoadData(String data, @Nullable String mimeType, @Nullable String encoding) {
        super.loadData(data, mimeType, encoding);
    }

    /**
     * Tail of the "loadData" chain.
     */
    public static void callSuperLoadData(WebViewContainer container, String data, String mimeType, String encoding) {
        container.superLoadData(data, mimeType, encoding);
    }

    /**
     * Looked up as "loadData", separately from "loadDataWithBaseURL", so a listener for one does
     * not see the other.
     */
    @Override
    public void loadData(String data, @Nullable String mimeType, @Nullable String encoding) {
        if (!HookSwitch.isHookEnabled()) {
            superLoadData(data, mimeType, encoding);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "loadData");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).loadData(data, mimeType, encoding);
            mThreadLocalHook.get().pop();
        } else {
            superLoadData(data, mimeType, encoding);
        }
    }

    /**
     * Nine arguments in the framework order. scrollRangeX and scrollRangeY are the scrollable
     * extents, maxOverScrollX and maxOverScrollY the allowed overshoot, and the result reports
     * whether the scroll was clamped.
     */
    public final boolean superOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    /**
     * Keeps the nine arguments in the same order. All but the last are ints, so a swap would still
     * compile.
     */
    public static boolean callSuperOverScrollBy(WebViewContainer container, int deltaX, int deltaY, int scrollX,
            int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
            boolean isTouchEvent) {
        return container.superOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Example: deltaY=30 from scrollY=90 with scrollRangeY=100 and maxOverScrollY=0 reaches 120,
     * which the framework clamps to 100 and reports as clamped. An interceptor may pass a larger
     * maxOverScrollY before forwarding to allow overshoot.
     */
    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (!HookSwitch.isHookEnabled()) {
            return superOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                    maxOverScrollY, isTouchEvent);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "overScrollBy");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            // Captured before the pop so the clamp flag returned to the scroller is the
            // interceptor's and the stack is already unwound.
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).overScrollBy(deltaX, deltaY, scrollX,
                    scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                    maxOverScrollY, isTouchEvent);
        }
    }

    /**
     * Fills structure with the inherited virtual view hierarchy.
     */
    public final void superOnProvideVirtualStructure(ViewStructure structure) {
        super.onProvideVirtualStructure(structure);
    }

    /**
     * Tail of the "onProvideVirtualStructure" chain.
     */
    public static void callSuperOnProvideVirtualStructure(WebViewContainer container, ViewStructure structure) {
        container.superOnProvideVirtualStructure(structure);
    }

    /**
     * Annotated for API 23. An interceptor that does not forward leaves structure with only what
     * it added itself.
     */
    @Override
    @RequiresApi(23)
    public void onProvideVirtualStructure(ViewStructure structure) {
        if (!HookSwitch.isHookEnabled()) {
            superOnProvideVirtualStructure(structure);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(),
                "onProvideVirtualStructure");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onProvideVirtualStructure(structure);
            mThreadLocalHook.get().pop();
        } else {
            superOnProvideVirtualStructure(structure);
        }
    }

    /**
     * Removes the binding under name from the inherited WebView.
     */
    public final void superRemoveJavascriptInterface(@NonNull String name) {
        super.removeJavascriptInterface(name);
    }

    /**
     * Tail of the "removeJavascriptInterface" chain.
     */
    public static void callSuperRemoveJavascriptInterface(WebViewContainer container, String name) {
        container.superRemoveJavascriptInterface(name);
    }

    /**
     * Removal has its own key. An interceptor that renames bindings in addJavascriptInterface sees
     * removals only if it is also found under "removeJavascriptInterface".
     */
    @Override
    public void removeJavascriptInterface(@NonNull String name) {
        if (!HookSwitch.isHookEnabled()) {
            superRemoveJavascriptInterface(name);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(),
                "removeJavascriptInterface");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).removeJavascriptInterface(name);
            mThreadLocalHook.get().pop();
        } else {
            superRemoveJavascriptInterface(name);
        }
    }

    /**
     * Moves one entry forward in the inherited history.
     */
    public final void superGoForward() {
        super.goForward();
    }

    /**
     * Tail of the "goForward" chain.
     */
    public static void callSuperGoForward(WebViewContainer container) {
        container.superGoForward();
    }

    /**
     * Separate from goBackOrForward, so intercepting goBackOrForward(1) does not intercept
     * goForward, or the reverse.
     */
    @Override
    public void goForward() {
        if (!HookSwitch.isHookEnabled()) {
            superGoForward();
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "goForward");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).goForward();
            mThreadLocalHook.get().pop();
        } else {
            superGoForward();
        }
    }

    /**
     * Returns the framework's forward-history answer.
     */
    public final boolean superCanGoForward() {
        return super.canGoForward();
    }

    /**
     * Tail of the "canGoForward" chain.
     */
    public static boolean callSuperCanGoForward(WebViewContainer container) {
        return container.superCanGoForward();
    }

    /**
     * The answer comes from the interceptor when one is found and from the framework otherwise.
     */
    @Override
    public boolean canGoForward() {
        if (!HookSwitch.isHookEnabled()) {
            return superCanGoForward();
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "canGoForward");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).canGoForward();
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superCanGoForward();
        }
    }

    /**
     * Asks the framework whether the signed offset steps lands on an existing history entry.
     */
    public final boolean superCanGoBackOrForward(int steps) {
        return super.canGoBackOrForward(steps);
    }

    /**
     * Passes steps to superCanGoBackOrForward unchanged.
     */
    public static boolean callSuperCanGoBackOrForward(WebViewContainer container, int steps) {
        return container.superCanGoBackOrForward(steps);
    }

    /**
     * Example: canGoBackOrForward(-3) on a history with two earlier entries is false in the
     * framework, but an interceptor found here decides the returned value.
     */
    @Override
    public boolean canGoBackOrForward(int steps) {
        if (!HookSwitch.isHookEnabled()) {
            return superCanGoBackOrForward(steps);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "canGoBackOrForward");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).canGoBackOrForward(steps);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superCanGoBackOrForward(steps);
        }
    }

    /**
     * Reloads the current page through the inherited WebView.
     */
    public final void superReload() {
        super.reload();
    }

    /**
     * Tail of the "reload" chain.
     */
    public static void callSuperReload(WebViewContainer container) {
        container.superReload();
    }

    /**
     * An interceptor that does not forward turns reload into a no-op for this call.
     */
    @Override
    public void reload() {
        if (!HookSwitch.isHookEnabled()) {
            superReload();
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "reload");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).reload();
            mThreadLocalHook.get().pop();
        } else {
            superReload();
        }
    }

    /**
     * Calls a framework method that exists from API 29; the wrapper itself has no annotation.
     */
    public final WebViewRenderProcess superGetWebViewRenderProcess() {
        return super.getWebViewRenderProcess();
    }

    /**
     * Tail of the "getWebViewRenderProcess" chain.
     */
    public static WebViewRenderProcess callSuperGetWebViewRenderProcess(WebViewContainer container) {
        return container.superGetWebViewRenderProcess();
    }

    /**
     * Annotated for API 29 to match the inherited method it falls back to.
     */
    @Override
    @RequiresApi(29)
    public WebViewRenderProcess getWebViewRenderProcess() {
        if (!HookSwitch.isHookEnabled()) {
            return superGetWebViewRenderProcess();
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(),
                "getWebViewRenderProcess");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            WebViewRenderProcess mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).getWebViewRenderProcess();
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superGetWebViewRenderProcess();
        }
    }

    /**
     * Sends postData as the body of a POST request to url. The array is passed by reference, so
     * any change an interceptor makes to it before forwarding is what the framework sends.
     */
    public final void superPostUrl(String url, byte[] postData) {
        super.postUrl(url, postData);
    }

    /**
     * Tail of the "postUrl" chain.
     */
    public static void callSuperPostUrl(WebViewContainer container, String url, byte[] postData) {
        container.superPostUrl(url, postData);
    }

    /**
     * Hooked separately from loadUrl, so a "loadUrl" listener does not see POST navigations.
     */
    @Override
    public void postUrl(String url, byte[] postData) {
        if (!HookSwitch.isHookEnabled()) {
            superPostUrl(url, postData);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "postUrl");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).postUrl(url, postData);
            mThreadLocalHook.get().pop();
        } else {
            superPostUrl(url, postData);
        }
    }

    /**
     * Returns the stored pair as a two-element array, username then password, or null when none is
     * stored.
     */
    public final String[] superGetHttpAuthUsernamePassword(String host, String realm) {
        return super.getHttpAuthUsernamePassword(host, realm);
    }

    /**
     * Returns the framework's array, or null, to the calling interceptor.
     */
    public static String[] callSuperGetHttpAuthUsernamePassword(WebViewContainer container, String host,
            String realm) {
        return container.superGetHttpAuthUsernamePassword(host, realm);
    }

    /**
     * Callers index the result as username then password, so an interceptor that returns its own
     * array needs the same layout.
     */
    @Override
    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        if (!HookSwitch.isHookEnabled()) {
            return superGetHttpAuthUsernamePassword(host, realm);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(),
                "getHttpAuthUsernamePassword");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            String[] mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).getHttpAuthUsernamePassword(host, realm);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superGetHttpAuthUsernamePassword(host, realm);
        }
    }

    /**
     * Returns whether the inherited request took focus.
     */
    public final boolean superRequestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Tail of the "requestFocus" chain; direction and rectangle keep their order.
     */
    public static boolean callSuperRequestFocus(WebViewContainer container, int direction,
            Rect previouslyFocusedRect) {
        return container.superRequestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Only this two-argument requestFocus is hooked here; the result comes from the interceptor
     * when one is found.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (!HookSwitch.isHookEnabled()) {
            return superRequestFocus(direction, previouslyFocusedRect);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "requestFocus");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).requestFocus(direction,
                    previouslyFocusedRect);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superRequestFocus(direction, previouslyFocusedRect);
        }
    }

    /**
     * Writes the back-forward state into outState and returns the list, or null when saving fails.
     */
    public final WebBackForwardList superSaveState(Bundle outState) {
        return super.saveState(outState);
    }

    /**
     * Returns the framework's list, or null, to the calling interceptor.
     */
    public static WebBackForwardList callSuperSaveState(WebViewContainer container, Bundle outState) {
        return container.superSaveState(outState);
    }

    /**
     * Pairs with restoreState under a separate key. An interceptor that changes what is saved
     * needs a matching restore for the Bundle contents to round-trip.
     */
    @Override
    public WebBackForwardList saveState(Bundle outState) {
        if (!HookSwitch.isHookEnabled()) {
            return superSaveState(outState);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "saveState");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            WebBackForwardList mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).saveState(outState);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superSaveState(outState);
        }
    }

    /**
     * Installs the chrome client on the inherited WebView.
     */
    public final void superSetWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
    }

    /**
     * Tail of the "setWebChromeClient" chain.
     */
    public static void callSuperSetWebChromeClient(WebViewContainer container, WebChromeClient client) {
        container.superSetWebChromeClient(client);
    }

    /**
     * An interceptor can wrap the client before forwarding. getWebChromeClient then reports the
     * wrapper unless its own chain says otherwise.
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (!HookSwitch.isHookEnabled()) {
            superSetWebChromeClient(client);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "setWebChromeClient");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).setWebChromeClient(client);
            mThreadLocalHook.get().pop();
        } else {
            superSetWebChromeClient(client);
        }
    }

    /**
     * Returns whether the framework zoomed in.
     */
    public final boolean superZoomIn() {
        return super.zoomIn();
    }

    /**
     * Tail of the "zoomIn" chain.
     */
    public static boolean callSuperZoomIn(WebViewContainer container) {
        return container.superZoomIn();
    }

    /**
     * Mirror of zoomOut with its own "zoomIn" key.
     */
    @Override
    public boolean zoomIn() {
        if (!HookSwitch.isHookEnabled()) {
            return superZoomIn();
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "zoomIn");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).zoomIn();
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superZoomIn();
        }
    }

    /**
     * The answer arrives later, when the framework sends the given Message, not as a return value.
     */
    public final void superDocumentHasImages(Message response) {
        super.documentHasImages(response);
    }

    /**
     * Tail of the "documentHasImages" chain.
     */
    public static void callSuperDocumentHasImages(WebViewContainer container, Message response) {
        container.superDocumentHasImages(response);
    }

    /**
     * If an interceptor neither forwards nor sends response itself, the caller's Message is not
     * delivered by the framework for this call.
     */
    @Override
    public void documentHasImages(Message response) {
        if (!HookSwitch.isHookEnabled()) {
            superDocumentHasImages(response);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "documentHasImages");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).documentHasImages(response);
            mThreadLocalHook.get().pop();
        } else {
            superDocumentHasImages(response);
        }
    }

    /**
     * Returns the framework's pair of entangled ports.
     */
    public final WebMessagePort[] superCreateWebMessageChannel() {
        return super.createWebMessageChannel();
    }

    /**
     * Tail of the "createWebMessageChannel" chain.
     */
    public static WebMessagePort[] callSuperCreateWebMessageChannel(WebViewContainer container) {
        return container.superCreateWebMessageChannel();
    }

    /**
     * Annotated for API 23. The two ports a caller receives come from the interceptor when one is
     * found.
     */
    @Override
    @RequiresApi(23)
    public WebMessagePort[] createWebMessageChannel() {
        if (!HookSwitch.isHookEnabled()) {
            return superCreateWebMessageChannel();
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(),
                "createWebMessageChannel");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            WebMessagePort[] mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).createWebMessageChannel();
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superCreateWebMessageChannel();
        }
    }

    /**
     * Returns the client the inherited WebView holds.
     */
    public final WebViewClient superGetWebViewClient() {
        return super.getWebViewClient();
    }

    /**
     * Tail of the "getWebViewClient" chain.
     */
    public static WebViewClient callSuperGetWebViewClient(WebViewContainer container) {
        return container.superGetWebViewClient();
    }

    /**
     * Like getWebChromeClient, the reported client can differ from the one stored when an
     * interceptor supplies it.
     */
    @Override
    public WebViewClient getWebViewClient() {
        if (!HookSwitch.isHookEnabled()) {
            return superGetWebViewClient();
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "getWebViewClient");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            WebViewClient mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).getWebViewClient();
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superGetWebViewClient();
        }
    }

    /**
     * Fills structure for autofill; flags are passed as received.
     */
    public final void superOnProvideAutofillVirtualStructure(ViewStructure structure, int flags) {
        super.onProvideAutofillVirtualStructure(structure, flags);
    }

    /**
     * Tail of the "onProvideAutofillVirtualStructure" chain.
     */
    public static void callSuperOnProvideAutofillVirtualStructure(WebViewContainer container, ViewStructure structure,
            int flags) {
        container.superOnProvideAutofillVirtualStructure(structure, flags);
    }

    /**
     * Annotated for API 26, separate from onProvideVirtualStructure, so autofill and assist
     * requests are intercepted independently.
     */
    @Override
    @RequiresApi(26)
    public void onProvideAutofillVirtualStructure(ViewStructure structure, int flags) {
        if (!HookSwitch.isHookEnabled()) {
            superOnProvideAutofillVirtualStructure(structure, flags);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(),
                "onProvideAutofillVirtualStructure");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onProvideAutofillVirtualStructure(structure, flags);
            mThreadLocalHook.get().pop();
        } else {
            superOnProvideAutofillVirtualStructure(structure, flags);
        }
    }

    /**
     * Runs script in the current page. resultCallback, if not null, receives the result later.
     */
    public final void superEvaluateJavascript(String script, @Nullable ValueCallback<String> resultCallback) {
        super.evaluateJavascript(script, resultCallback);
    }

    /**
     * Takes a raw ValueCallback, so the String result type is not checked when it is passed on.
     */
    public static void callSuperEvaluateJavascript(WebViewContainer container, String script,
            ValueCallback resultCallback) {
        container.superEvaluateJavascript(script, resultCallback);
    }

    /**
     * Each script passes through the interceptors before it runs, and an interceptor may rewrite
     * or drop it. A dropped script never invokes resultCallback from the framework.
     */
    @Override
    public void evaluateJavascript(String script, @Nullable ValueCallback<String> resultCallback) {
        if (!HookSwitch.isHookEnabled()) {
            superEvaluateJavascript(script, resultCallback);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "evaluateJavascript");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).evaluateJavascript(script, resultCallback);
            mThreadLocalHook.get().pop();
        } else {
            superEvaluateJavascript(script, resultCallback);
        }
    }

    /**
     * Stops the current load in the inherited WebView.
     */
    public final void superStopLoading() {
        super.stopLoading();
    }

    /**
     * Tail of the "stopLoading" chain.
     */
    public static void callSuperStopLoading(WebViewContainer container) {
        container.superStopLoading();
    }

    /**
     * An interceptor that does not forward lets the current load continue.
     */
    @Override
    public void stopLoading() {
        if (!HookSwitch.isHookEnabled()) {
            superStopLoading();
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "stopLoading");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).stopLoading();
            mThreadLocalHook.get().pop();
        } else {
            superStopLoading();
        }
    }

    /**
     * Returns whether the inherited view group takes the touch stream from its children.
     */
    public final boolean superOnInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Tail of the "onInterceptTouchEvent" chain.
     */
    public static boolean callSuperOnInterceptTouchEvent(WebViewContainer container, MotionEvent event) {
        return container.superOnInterceptTouchEvent(event);
    }

    /**
     * Reached from the framework's dispatchTouchEvent, so it sees only events that the
     * "dispatchTouchEvent" chain forwarded.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!HookSwitch.isHookEnabled()) {
            return superOnInterceptTouchEvent(event);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onInterceptTouchEvent");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).onInterceptTouchEvent(event);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superOnInterceptTouchEvent(event);
        }
    }

    /**
     * Runs the whole inherited View drawing sequence on canvas.
     */
    public final void superDraw(Canvas canvas) {
        super.draw(canvas);
    }

    /**
     * Tail of the "draw" chain.
     */
    public static void callSuperDraw(WebViewContainer container, Canvas canvas) {
        container.superDraw(canvas);
    }

    /**
     * The framework draw calls onDraw and dispatchDraw, both hooked separately. A "draw"
     * interceptor that does not forward skips both of those for the frame.
     */
    @Override
    public void draw(Canvas canvas) {
        if (!HookSwitch.isHookEnabled()) {
            superDraw(canvas);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "draw");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).draw(canvas);
            mThreadLocalHook.get().pop();
        } else {
            superDraw(canvas);
        }
    }

    /**
     * Returns whether the framework handled the generic motion event.
     */
    public final boolean superOnGenericMotionEvent(MotionEvent event) {
        return super.onGenericMotionEvent(event);
    }

    /**
     * Tail of the "onGenericMotionEvent" chain.
     */
    public static boolean callSuperOnGenericMotionEvent(WebViewContainer container, MotionEvent event) {
        return container.superOnGenericMotionEvent(event);
    }

    /**
     * Covers motion outside the touch path, such as mouse wheel and joystick input. The result
     * comes from the interceptor when one is found.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (!HookSwitch.isHookEnabled()) {
            return superOnGenericMotionEvent(event);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onGenericMotionEvent");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).onGenericMotionEvent(event);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superOnGenericMotionEvent(event);
        }
    }

    /**
     * Returns whether the framework reports this view as a text editor.
     */
    public final boolean superOnCheckIsTextEditor() {
        return super.onCheckIsTextEditor();
    }

    /**
     * Tail of the "onCheckIsTextEditor" chain.
     */
    public static boolean callSuperOnCheckIsTextEditor(WebViewContainer container) {
        return container.superOnCheckIsTextEditor();
    }

    /**
     * The input method system uses this answer together with onCreateInputConnection, which is
     * hooked under its own key.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        if (!HookSwitch.isHookEnabled()) {
            return superOnCheckIsTextEditor();
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onCheckIsTextEditor");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).onCheckIsTextEditor();
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superOnCheckIsTextEditor();
        }
    }

    /**
     * The inherited onMeasure records a size through setMeasuredDimension. If an interceptor does
     * not forward, it must set the dimension itself, or the framework raises an exception during
     * layout.
     */
    public final void superOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Tail of the "onMeasure" chain; the two packed measure specs keep their order.
     */
    public static void callSuperOnMeasure(WebViewContainer container, int widthMeasureSpec, int heightMeasureSpec) {
        container.superOnMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Example: with a width spec of exactly 1080 pixels, the interceptor receives the packed spec
     * and can forward a different one, changing the width the framework records.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!HookSwitch.isHookEnabled()) {
            superOnMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onMeasure");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onMeasure(widthMeasureSpec, heightMeasureSpec);
            mThreadLocalHook.get().pop();
        } else {
            superOnMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Installs the page client on the inherited WebView.
     */
    public final void superSetWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
    }

    /**
     * Tail of the "setWebViewClient" chain.
     */
    public static void callSuperSetWebViewClient(WebViewContainer container, WebViewClient client) {
        container.superSetWebViewClient(client);
    }

    /**
     * An interceptor can wrap the client, for example to observe page events, before forwarding it
     * to the framework.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        if (!HookSwitch.isHookEnabled()) {
            superSetWebViewClient(client);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "setWebViewClient");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).setWebViewClient(client);
            mThreadLocalHook.get().pop();
        } else {
            superSetWebViewClient(client);
        }
    }

    /**
     * Executor-taking form of the render process client setter; it calls a framework method that
     * exists from API 29.
     */
    public final void superSetWebViewRenderProcessClient(@NonNull Executor executor,
            @NonNull WebViewRenderProcessClient client) {
        super.setWebViewRenderProcessClient(executor, client);
    }

    /**
     * Overloaded by argument count with the client-only helper below.
     */
    public static void callSuperSetWebViewRenderProcessClient(WebViewContainer container, Executor executor,
            WebViewRenderProcessClient client) {
        container.superSetWebViewRenderProcessClient(executor, client);
    }

    /**
     * Shares the "setWebViewRenderProcessClient" key with the client-only overload, so one
     * listener sees both forms.
     */
    @Override
    @RequiresApi(29)
    public void setWebViewRenderProcessClient(@NonNull Executor executor, @NonNull WebViewRenderProcessClient client) {
        if (!HookSwitch.isHookEnabled()) {
            superSetWebViewRenderProcessClient(executor, client);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(),
                "setWebViewRenderProcessClient");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).setWebViewRenderProcessClient(executor, client);
            mThreadLocalHook.get().pop();
        } else {
            superSetWebViewRenderProcessClient(executor, client);
        }
    }

    /**
     * Client-only form; the client may be null.
     */
    public final void superSetWebViewRenderProcessClient(@Nullable WebViewRenderProcessClient client) {
        super.setWebViewRenderProcessClient(client);
    }

    /**
     * Tail of the client-only chain; the two-argument helper above is chosen by argument count.
     */
    public static void callSuperSetWebViewRenderProcessClient(WebViewContainer container,
            WebViewRenderProcessClient client) {
        container.superSetWebViewRenderProcessClient(client);
    }

    /**
     * Same key as the executor overload. The interceptor's default for this form forwards only to
     * the next listener's client-only method.
     */
    @Override
    @RequiresApi(29)
    public void setWebViewRenderProcessClient(@Nullable WebViewRenderProcessClient client) {
        if (!HookSwitch.isHookEnabled()) {
            superSetWebViewRenderProcessClient(client);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(),
                "setWebViewRenderProcessClient");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).setWebViewRenderProcessClient(client);
            mThreadLocalHook.get().pop();
        } else {
            superSetWebViewRenderProcessClient(client);
        }
    }

    /**
     * Passes the new configuration to the inherited handler.
     */
    public final void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Tail of the "onConfigurationChanged" chain.
     */
    public static void callSuperOnConfigurationChanged(WebViewContainer container, Configuration newConfig) {
        container.superOnConfigurationChanged(newConfig);
    }

    /**
     * newConfig reaches the interceptor as the same object the framework would receive.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (!HookSwitch.isHookEnabled()) {
            superOnConfigurationChanged(newConfig);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(),
                "onConfigurationChanged");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onConfigurationChanged(newConfig);
            mThreadLocalHook.get().pop();
        } else {
            superOnConfigurationChanged(newConfig);
        }
    }

    /**
     * Zooms by the given factor through the inherited zoomBy.
     */
    public final void superZoomBy(float zoomFactor) {
        super.zoomBy(zoomFactor);
    }

    /**
     * Tail of the "zoomBy" chain.
     */
    public static void callSuperZoomBy(WebViewContainer container, float zoomFactor) {
        container.superZoomBy(zoomFactor);
    }

    /**
     * Annotated for API 21. Example: zoomBy(2.0f) forwarded unchanged doubles the current zoom,
     * and an interceptor may pass a smaller factor instead.
     */
    @Override
    @RequiresApi(21)
    public void zoomBy(float zoomFactor) {
        if (!HookSwitch.isHookEnabled()) {
            superZoomBy(zoomFactor);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "zoomBy");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).zoomBy(zoomFactor);
            mThreadLocalHook.get().pop();
        } else {
            superZoomBy(zoomFactor);
        }
    }

    /**
     * Saves the credentials for host through the inherited savePassword.
     */
    public final void superSavePassword(String host, String username, String password) {
        super.savePassword(host, username, password);
    }

    /**
     * Tail of the "savePassword" chain; host, username and password keep their order.
     */
    public static void callSuperSavePassword(WebViewContainer container, String host, String username,
            String password) {
        container.superSavePassword(host, username, password);
    }

    /**
     * The three Strings, including the password, are handed as received to each interceptor
     * registered under this key.
     */
    @Override
    public void savePassword(String host, String username, String password) {
        if (!HookSwitch.isHookEnabled()) {
            superSavePassword(host, username, password);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "savePassword");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).savePassword(host, username, password);
            mThreadLocalHook.get().pop();
        } else {
            superSavePassword(host, username, password);
        }
    }

    /**
     * Moves one entry back in the inherited history.
     */
    public final void superGoBack() {
        super.goBack();
    }

    /**
     * Tail of the "goBack" chain.
     */
    public static void callSuperGoBack(WebViewContainer container) {
        container.superGoBack();
    }

    /**
     * Hooked separately from canGoBack and goBackOrForward under the key "goBack".
     */
    @Override
    public void goBack() {
        if (!HookSwitch.isHookEnabled()) {
            superGoBack();
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "goBack");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).goBack();
            mThreadLocalHook.get().pop();
        } else {
            superGoBack();
        }
    }

    /**
     * vx and vy are fling velocities passed to the inherited flingScroll.
     */
    public final void superFlingScroll(int vx, int vy) {
        super.flingScroll(vx, vy);
    }

    /**
     * Tail of the "flingScroll" chain.
     */
    public static void callSuperFlingScroll(WebViewContainer container, int vx, int vy) {
        container.superFlingScroll(vx, vy);
    }

    /**
     * An interceptor can damp or reverse the velocities before forwarding.
     */
    @Override
    public void flingScroll(int vx, int vy) {
        if (!HookSwitch.isHookEnabled()) {
            superFlingScroll(vx, vy);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "flingScroll");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).flingScroll(vx, vy);
            mThreadLocalHook.get().pop();
        } else {
            superFlingScroll(vx, vy);
        }
    }

    /**
     * changedView is the view whose visibility changed, which may be this one or an ancestor.
     */
    public final void superOnVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Tail of the "onVisibilityChanged" chain.
     */
    public static void callSuperOnVisibilityChanged(WebViewContainer container, View changedView, int visibility) {
        container.superOnVisibilityChanged(changedView, visibility);
    }

    /**
     * Hooked separately from onWindowVisibilityChanged, so one listener can follow view visibility
     * without seeing window visibility.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (!HookSwitch.isHookEnabled()) {
            superOnVisibilityChanged(changedView, visibility);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onVisibilityChanged");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onVisibilityChanged(changedView, visibility);
            mThreadLocalHook.get().pop();
        } else {
            superOnVisibilityChanged(changedView, visibility);
        }
    }

    /**
     * Releases the inherited WebView through destroy.
     */
    public final void superDestroy() {
        super.destroy();
    }

    /**
     * Tail of the "destroy" chain.
     */
    public static void callSuperDestroy(WebViewContainer container) {
        container.superDestroy();
    }

    /**
     * If an interceptor does not forward destroy, the framework's destroy does not run for this
     * call.
     */
    @Override
    public void destroy() {
        if (!HookSwitch.isHookEnabled()) {
            superDestroy();
            return;
        }
        // The listener is looked up while the container is still alive, so interceptors can read
        // its state before forwarding the release.
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "destroy");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).destroy();
            mThreadLocalHook.get().pop();
        } else {
            superDestroy();
        }
    }

    /**
     * Draws the view's own content through the inherited onDraw.
     */
    public final void superOnDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Tail of the "onDraw" chain.
     */
    public static void callSuperOnDraw(WebViewContainer container, Canvas canvas) {
        container.superOnDraw(canvas);
    }

    /**
     * Reached from the framework draw sequence, and through the "draw" chain when that forwards.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (!HookSwitch.isHookEnabled()) {
            superOnDraw(canvas);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onDraw");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onDraw(canvas);
            mThreadLocalHook.get().pop();
        } else {
            superOnDraw(canvas);
        }
    }

    /**
     * Returns whether the framework handled the hover event.
     */
    public final boolean superOnHoverEvent(MotionEvent event) {
        return super.onHoverEvent(event);
    }

    /**
     * Tail of the "onHoverEvent" chain.
     */
    public static boolean callSuperOnHoverEvent(WebViewContainer container, MotionEvent event) {
        return container.superOnHoverEvent(event);
    }

    /**
     * The result comes from the interceptor when one is found, replacing the framework's answer.
     */
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        if (!HookSwitch.isHookEnabled()) {
            return superOnHoverEvent(event);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onHoverEvent");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).onHoverEvent(event);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superOnHoverEvent(event);
        }
    }

    /**
     * w and h are the new size and oldw and oldh the previous one, all in pixels.
     */
    public final void superOnSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Tail of the "onSizeChanged" chain; the four ints keep their order.
     */
    public static void callSuperOnSizeChanged(WebViewContainer container, int w, int h, int oldw, int oldh) {
        container.superOnSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Example: rotating from 1080 by 1920 to 1920 by 1080 arrives as w=1920, h=1080, oldw=1080,
     * oldh=1920 and reaches the interceptor unchanged.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!HookSwitch.isHookEnabled()) {
            superOnSizeChanged(w, h, oldw, oldh);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onSizeChanged");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onSizeChanged(w, h, oldw, oldh);
            mThreadLocalHook.get().pop();
        } else {
            superOnSizeChanged(w, h, oldw, oldh);
        }
    }

    /**
     * Returns whether the framework handled the trackball event.
     */
    public final boolean superOnTrackballEvent(MotionEvent event) {
        return super.onTrackballEvent(event);
    }

    /**
     * Tail of the "onTrackballEvent" chain.
     */
    public static boolean callSuperOnTrackballEvent(WebViewContainer container, MotionEvent event) {
        return container.superOnTrackballEvent(event);
    }

    /**
     * The result comes from the interceptor when one is found.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        if (!HookSwitch.isHookEnabled()) {
            return superOnTrackballEvent(event);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "onTrackballEvent");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            boolean mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).onTrackballEvent(event);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superOnTrackballEvent(event);
        }
    }

    /**
     * visibility is one of the View visibility constants for the window holding this view.
     */
    public final void superOnWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Tail of the "onWindowVisibilityChanged" chain.
     */
    public static void callSuperOnWindowVisibilityChanged(WebViewContainer container, int visibility) {
        container.superOnWindowVisibilityChanged(visibility);
    }

    /**
     * Window visibility has its own key, separate from onVisibilityChanged.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (!HookSwitch.isHookEnabled()) {
            superOnWindowVisibilityChanged(visibility);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(),
                "onWindowVisibilityChanged");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).onWindowVisibilityChanged(visibility);
            mThreadLocalHook.get().pop();
        } else {
            superOnWindowVisibilityChanged(visibility);
        }
    }

    /**
     * Posts message to the main frame for targetOrigin through the inherited method.
     */
    public final void superPostWebMessage(WebMessage message, Uri targetOrigin) {
        super.postWebMessage(message, targetOrigin);
    }

    /**
     * Tail of the "postWebMessage" chain.
     */
    public static void callSuperPostWebMessage(WebViewContainer container, WebMessage message, Uri targetOrigin) {
        container.superPostWebMessage(message, targetOrigin);
    }

    /**
     * Annotated for API 23. An interceptor can change targetOrigin or drop the message before it
     * reaches the page.
     */
    @Override
    @RequiresApi(23)
    public void postWebMessage(WebMessage message, Uri targetOrigin) {
        if (!HookSwitch.isHookEnabled()) {
            superPostWebMessage(message, targetOrigin);
            return;
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "postWebMessage");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            ((WebViewContainerInterceptor) mComponentHolderObject).postWebMessage(message, targetOrigin);
            mThreadLocalHook.get().pop();
        } else {
            superPostWebMessage(message, targetOrigin);
        }
    }

    /**
     * Restores history from inState and returns the list, or null when restoring fails.
     */
    public final WebBackForwardList superRestoreState(Bundle inState) {
        return super.restoreState(inState);
    }

    /**
     * Returns the framework's list, or null, to the calling interceptor.
     */
    public static WebBackForwardList callSuperRestoreState(WebViewContainer container, Bundle inState) {
        return container.superRestoreState(inState);
    }

    /**
     * Counterpart of saveState under its own key; the Bundle reaches the interceptor unchanged.
     */
    @Override
    public WebBackForwardList restoreState(Bundle inState) {
        if (!HookSwitch.isHookEnabled()) {
            return superRestoreState(inState);
        }
        ComponentHolder mComponentHolderObject = EventManager.getListener(getExtendableContext(), "restoreState");
        if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
            WebBackForwardList mResHook;
            ThreadLocal<StackHolder.MethodStack> mThreadLocalHook = StackHolder.ARG_STACK_LOCAL;
            mThreadLocalHook.get().push();
            mResHook = ((WebViewContainerInterceptor) mComponentHolderObject).restoreState(inState);
            mThreadLocalHook.get().pop();
            return mResHook;
        } else {
            return superRestoreState(inState);
        }
    }

    /**
     * Extension hook for this container: each call is handed to the next registered listener,
     * or to the plain WebView implementation when there is none.
     */
    public abstract static class WebViewContainerInterceptor extends ComponentHolder<WebViewContainer>
            implements Scope {
        /**
         * Default used when a subclass does not override goForward. It finds the listener after
         * this one under "goForward" and calls it, or ends the chain at the framework.
         */
        public void goForward() {
            // getNextListener is given this instance as the position, so each interceptor passes
            // the call to the one after itself rather than back to the head of the chain.
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "goForward");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).goForward();
            } else {
                // No later interceptor exists, so the call goes straight to the inherited
                // goForward through the static helper. Going through the helper rather than the
                // public method avoids starting dispatch again.
                WebViewContainer.callSuperGoForward(getExtendable());
            }
        }

        /**
         * Forwards the three-argument archive save to the next "saveWebArchive" listener's
         * matching overload, or to the framework.
         */
        public void saveWebArchive(String basename, boolean autoname, @Nullable ValueCallback<String> callback) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "saveWebArchive");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).saveWebArchive(basename, autoname, callback);
            } else {
                // Resolves by argument count to the three-argument static helper, keeping the
                // callback attached.
                WebViewContainer.callSuperSaveWebArchive(getExtendable(), basename, autoname, callback);
            }
        }

        /**
         * A subclass can override this to rewrite steps and then call super to forward the new
         * value along the chain.
         */
        public void goBackOrForward(int steps) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "goBackOrForward");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).goBackOrForward(steps);
            } else {
                // End of the chain: the framework receives steps exactly as the last interceptor
                // forwarded it.
                WebViewContainer.callSuperGoBackOrForward(getExtendable(), steps);
            }
        }

        /**
         * Default for "setFindListener": forwards the listener as received.
         */
        public void setFindListener(WebView.FindListener listener) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "setFindListener");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).setFindListener(listener);
            } else {
                WebViewContainer.callSuperSetFindListener(getExtendable(), listener);
            }
        }

        /**
         * Forwards under "onPause"; the framework fallback uses the helper named
         * callSuperOnPauseWebView.
         */
        public void onPause() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onPause");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onPause();
            } else {
                // Ends at the inherited onPause through the OnPauseWebView wrapper.
                WebViewContainer.callSuperOnPauseWebView(getExtendable());
            }
        }

        /**
         * Returns the next interceptor's ports, or the framework's pair when none is left.
         */
        public WebMessagePort[] createWebMessageChannel() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "createWebMessageChannel");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).createWebMessageChannel();
            }
            return WebViewContainer.callSuperCreateWebMessageChannel(getExtendable());
        }

        /**
         * Forwards window visibility to the next listener, or to the framework.
         */
        public void onWindowVisibilityChanged(int visibility) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onWindowVisibilityChanged");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onWindowVisibilityChanged(visibility);
            } else {
                WebViewContainer.callSuperOnWindowVisibilityChanged(getExtendable(), visibility);
            }
        }

        /**
         * The first later interceptor that answers decides the result; later ones are consulted
         * only if it calls super.
         */
        public boolean canGoForward() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "canGoForward");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).canGoForward();
            }
            return WebViewContainer.callSuperCanGoForward(getExtendable());
        }

        /**
         * Forwards top unchanged. A subclass that returns early skips the framework scroll.
         */
        public boolean pageUp(boolean top) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "pageUp");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).pageUp(top);
            }
            return WebViewContainer.callSuperPageUp(getExtendable(), top);
        }

        /**
         * Default for "setHttpAuthUsernamePassword": passes the four Strings along in the same
         * order.
         */
        public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "setHttpAuthUsernamePassword");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).setHttpAuthUsernamePassword(host, realm,
                        username, password);
            } else {
                WebViewContainer.callSuperSetHttpAuthUsernamePassword(getExtendable(), host, realm, username,
                        password);
            }
        }

        /**
         * Default for "onDraw". No stack frame is pushed at this level, so every interceptor in
         * the chain runs under the single frame pushed by the container.
         */
        public void onDraw(Canvas canvas) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onDraw");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onDraw(canvas);
            } else {
                WebViewContainer.callSuperOnDraw(getExtendable(), canvas);
            }
        }

        /**
         * Default touch handling: the consumption flag comes back from the next interceptor or the
         * framework and is returned to the one before.
         */
        public boolean onTouchEvent(MotionEvent event) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onTouchEvent");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).onTouchEvent(event);
            }
            return WebViewContainer.callSuperOnTouchEvent(getExtendable(), event);
        }

        /**
         * Forwards the text-editor question down the chain.
         */
        public boolean onCheckIsTextEditor() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onCheckIsTextEditor");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).onCheckIsTextEditor();
            }
            return WebViewContainer.callSuperOnCheckIsTextEditor(getExtendable());
        }

        /**
         * Passes focus direction and the possibly null rectangle on unchanged.
         */
        public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onFocusChanged");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onFocusChanged(focused, direction,
                        previouslyFocusedRect);
            } else {
                WebViewContainer.callSuperOnFocusChanged(getExtendable(), focused, direction, previouslyFocusedRect);
            }
        }

        /**
         * Passes the four scroll coordinates to the next listener in their original order.
         */
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onScrollChanged");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onScrollChanged(l, t, oldl, oldt);
            } else {
                WebViewContainer.callSuperOnScrollChanged(getExtendable(), l, t, oldl, oldt);
            }
        }

        /**
         * Default for "destroy": forwarding is what lets the framework release the view, so a
         * subclass that overrides this without calling super keeps the framework destroy from
         * running for this call.
         */
        public void destroy() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "destroy");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).destroy();
            } else {
                WebViewContainer.callSuperDestroy(getExtendable());
            }
        }

        /**
         * Forwards the autofill structure and flags to the next listener, or to the framework.
         */
        public void onProvideAutofillVirtualStructure(ViewStructure structure, int flags) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onProvideAutofillVirtualStructure");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onProvideAutofillVirtualStructure(structure,
                        flags);
            } else {
                WebViewContainer.callSuperOnProvideAutofillVirtualStructure(getExtendable(), structure, flags);
            }
        }

        /**
         * Default for "onAttachedToWindow": forwards so the inherited attach work runs at the end
         * of the chain.
         */
        public void onAttachedToWindow() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onAttachedToWindow");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onAttachedToWindow();
            } else {
                WebViewContainer.callSuperOnAttachedToWindow(getExtendable());
            }
        }

        /**
         * Passes the new and old sizes along unchanged.
         */
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onSizeChanged");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onSizeChanged(w, h, oldw, oldh);
            } else {
                WebViewContainer.callSuperOnSizeChanged(getExtendable(), w, h, oldw, oldh);
            }
        }

        /**
         * Returns the next interceptor's client, or the one stored in the framework.
         */
        public WebChromeClient getWebChromeClient() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "getWebChromeClient");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).getWebChromeClient();
            }
            return WebViewContainer.callSuperGetWebChromeClient(getExtendable());
        }

        /**
         * Forwards url and the same postData array reference to the next listener.
         */
        public void postUrl(String url, byte[] postData) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "postUrl");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).postUrl(url, postData);
            } else {
                WebViewContainer.callSuperPostUrl(getExtendable(), url, postData);
            }
        }

        /**
         * Default for "draw"; forwarding lets the framework run onDraw and dispatchDraw for the
         * frame.
         */
        public void draw(Canvas canvas) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "draw");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).draw(canvas);
            } else {
                WebViewContainer.callSuperDraw(getExtendable(), canvas);
            }
        }

        /**
         * Forwards the certificate to be stored, or stores it in the framework.
         */
        public void setCertificate(SslCertificate certificate) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "setCertificate");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).setCertificate(certificate);
            } else {
                WebViewContainer.callSuperSetCertificate(getExtendable(), certificate);
            }
        }

        /**
         * Returns the trackball flag from the next interceptor or the framework.
         */
        public boolean onTrackballEvent(MotionEvent event) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onTrackballEvent");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).onTrackballEvent(event);
            }
            return WebViewContainer.callSuperOnTrackballEvent(getExtendable(), event);
        }

        /**
         * Forwards keyCode, repeatCount and event in their original order.
         */
        public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onKeyMultiple");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).onKeyMultiple(keyCode, repeatCount,
                        event);
            }
            return WebViewContainer.callSuperOnKeyMultiple(getExtendable(), keyCode, repeatCount, event);
        }

        /**
         * Returns the render process from the next interceptor or from the framework, which
         * requires API 29.
         */
        public WebViewRenderProcess getWebViewRenderProcess() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "getWebViewRenderProcess");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).getWebViewRenderProcess();
            }
            return WebViewContainer.callSuperGetWebViewRenderProcess(getExtendable());
        }

        /**
         * Forwards the chrome client. A subclass that wraps it should pass the wrapper to super so
         * the framework stores the wrapper.
         */
        public void setWebChromeClient(WebChromeClient client) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "setWebChromeClient");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).setWebChromeClient(client);
            } else {
                WebViewContainer.callSuperSetWebChromeClient(getExtendable(), client);
            }
        }

        /**
         * Returns the drag acceptance flag from further down the chain.
         */
        public boolean onDragEvent(DragEvent event) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onDragEvent");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).onDragEvent(event);
            }
            return WebViewContainer.callSuperOnDragEvent(getExtendable(), event);
        }

        /**
         * Forwards the download listener; a null listener stays null.
         */
        public void setDownloadListener(DownloadListener listener) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "setDownloadListener");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).setDownloadListener(listener);
            } else {
                WebViewContainer.callSuperSetDownloadListener(getExtendable(), listener);
            }
        }

        /**
         * Returns the generic motion flag from the next interceptor or the framework.
         */
        public boolean onGenericMotionEvent(MotionEvent event) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onGenericMotionEvent");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).onGenericMotionEvent(event);
            }
            return WebViewContainer.callSuperOnGenericMotionEvent(getExtendable(), event);
        }

        /**
         * Forwards both measure specs. Ending at the framework is what records a measured size
         * unless an interceptor sets one itself.
         */
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onMeasure");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                WebViewContainer.callSuperOnMeasure(getExtendable(), widthMeasureSpec, heightMeasureSpec);
            }
        }

        /**
         * Returns the key-up flag from further down the chain.
         */
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onKeyUp");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).onKeyUp(keyCode, event);
            }
            return WebViewContainer.callSuperOnKeyUp(getExtendable(), keyCode, event);
        }

        /**
         * Forwards both fling velocities as received by this interceptor.
         */
        public void flingScroll(int vx, int vy) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "flingScroll");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).flingScroll(vx, vy);
            } else {
                WebViewContainer.callSuperFlingScroll(getExtendable(), vx, vy);
            }
        }

        /**
         * Default for "goBack": forwards to the next listener or steps back in the framework
         * history.
         */
        public void goBack() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "goBack");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).goBack();
            } else {
                WebViewContainer.callSuperGoBack(getExtendable());
            }
        }

        /**
         * Forwards bottom unchanged and returns the scroll result.
         */
        public boolean pageDown(boolean bottom) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "pageDown");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).pageDown(bottom);
            }
            return WebViewContainer.callSuperPageDown(getExtendable(), bottom);
        }

        /**
         * Default for "onResume"; forwarding resumes the framework at the end of the chain.
         */
        public void onResume() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onResume");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onResume();
            } else {
                WebViewContainer.callSuperOnResume(getExtendable());
            }
        }

        /**
         * Returns the focus result from the next interceptor or the framework.
         */
        public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "requestFocus");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).requestFocus(direction,
                        previouslyFocusedRect);
            }
            return WebViewContainer.callSuperRequestFocus(getExtendable(), direction, previouslyFocusedRect);
        }

        /**
         * Returns the render process client from further down the chain or from the framework.
         */
        public WebViewRenderProcessClient getWebViewRenderProcessClient() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "getWebViewRenderProcessClient");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).getWebViewRenderProcessClient();
            }
            return WebViewContainer.callSuperGetWebViewRenderProcessClient(getExtendable());
        }

        /**
         * Forwards object and name as this interceptor received them. A subclass that renames the
         * binding passes the new name to super.
         */
        public void addJavascriptInterface(Object object, String name) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "addJavascriptInterface");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).addJavascriptInterface(object, name);
            } else {
                WebViewContainer.callSuperAddJavascriptInterface(getExtendable(), object, name);
            }
        }

        /**
         * Returns the settings object from the next interceptor or the framework; callers then
         * mutate whichever object comes back.
         */
        public WebSettings getSettings() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "getSettings");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).getSettings();
            }
            return WebViewContainer.callSuperGetSettings(getExtendable());
        }

        /**
         * Forwards the message and targetOrigin to the next listener, or posts them through the
         * framework.
         */
        public void postWebMessage(WebMessage message, Uri targetOrigin) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "postWebMessage");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).postWebMessage(message, targetOrigin);
            } else {
                WebViewContainer.callSuperPostWebMessage(getExtendable(), message, targetOrigin);
            }
        }

        /**
         * Returns the key dispatch flag from further down the chain.
         */
        public boolean dispatchKeyEvent(KeyEvent event) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "dispatchKeyEvent");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).dispatchKeyEvent(event);
            }
            return WebViewContainer.callSuperDispatchKeyEvent(getExtendable(), event);
        }

        /**
         * Returns the key-down flag from further down the chain.
         */
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onKeyDown");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).onKeyDown(keyCode, event);
            }
            return WebViewContainer.callSuperOnKeyDown(getExtendable(), keyCode, event);
        }

        /**
         * Forwards the end of a temporary detach.
         */
        public void onFinishTemporaryDetach() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onFinishTemporaryDetach");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onFinishTemporaryDetach();
            } else {
                WebViewContainer.callSuperOnFinishTemporaryDetach(getExtendable());
            }
        }

        /**
         * Passes the over-scroll position and clamp flags on unchanged.
         */
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onOverScrolled");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onOverScrolled(scrollX, scrollY, clampedX,
                        clampedY);
            } else {
                WebViewContainer.callSuperOnOverScrolled(getExtendable(), scrollX, scrollY, clampedX, clampedY);
            }
        }

        /**
         * Forwards the page client; the framework stores whatever reaches the end of the chain.
         */
        public void setWebViewClient(WebViewClient client) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "setWebViewClient");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).setWebViewClient(client);
            } else {
                WebViewContainer.callSuperSetWebViewClient(getExtendable(), client);
            }
        }

        /**
         * Forwards data with its possibly null mimeType and encoding.
         */
        public void loadData(String data, @Nullable String mimeType, @Nullable String encoding) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "loadData");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).loadData(data, mimeType, encoding);
            } else {
                WebViewContainer.callSuperLoadData(getExtendable(), data, mimeType, encoding);
            }
        }

        /**
         * Forwards all five arguments, nullable ones included, in the framework order.
         */
        public void loadDataWithBaseURL(@Nullable String baseUrl, String data, @Nullable String mimeType,
                @Nullable String encoding, @Nullable String historyUrl) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "loadDataWithBaseURL");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).loadDataWithBaseURL(baseUrl, data, mimeType,
                        encoding, historyUrl);
            } else {
                WebViewContainer.callSuperLoadDataWithBaseUrl(getExtendable(), baseUrl, data, mimeType, encoding,
                        historyUrl);
            }
        }

        /**
         * Two-argument counterpart under "loadUrl": calls the next listener's two-argument
         * loadUrl, or loads with headers in the framework.
         */
        public void loadUrl(String url, Map<String, String> headers) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "loadUrl");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).loadUrl(url, headers);
            } else {
                WebViewContainer.callSuperLoadUrlWithHeaders(getExtendable(), url, headers);
            }
        }

        /**
         * Forwards the zoom factor as received.
         */
        public void zoomBy(float zoomFactor) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "zoomBy");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).zoomBy(zoomFactor);
            } else {
                WebViewContainer.callSuperZoomBy(getExtendable(), zoomFactor);
            }
        }

        /**
         * Returns the history answer for steps from further down the chain.
         */
        public boolean canGoBackOrForward(int steps) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "canGoBackOrForward");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).canGoBackOrForward(steps);
            }
            return WebViewContainer.callSuperCanGoBackOrForward(getExtendable(), steps);
        }

        /**
         * Default for "reload"; without forwarding the page is not reloaded.
         */
        public void reload() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "reload");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).reload();
            } else {
                WebViewContainer.callSuperReload(getExtendable());
            }
        }

        /**
         * Forwards the binding name to remove.
         */
        public void removeJavascriptInterface(@NonNull String name) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "removeJavascriptInterface");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).removeJavascriptInterface(name);
            } else {
                WebViewContainer.callSuperRemoveJavascriptInterface(getExtendable(), name);
            }
        }

        /**
         * Forwards all nine scroll arguments in order and returns the clamp flag.
         */
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "overScrollBy");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).overScrollBy(deltaX, deltaY, scrollX,
                        scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            }
            return WebViewContainer.callSuperOverScrollBy(getExtendable(), deltaX, deltaY, scrollX, scrollY,
                    scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        /**
         * Returns the restored list from further down the chain, or null from the framework when
         * restoring fails.
         */
        public WebBackForwardList restoreState(Bundle inState) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "restoreState");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).restoreState(inState);
            }
            return WebViewContainer.callSuperRestoreState(getExtendable(), inState);
        }

        /**
         * Returns the credentials array from further down the chain, or null.
         */
        public String[] getHttpAuthUsernamePassword(String host, String realm) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "getHttpAuthUsernamePassword");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).getHttpAuthUsernamePassword(host, realm);
            }
            return WebViewContainer.callSuperGetHttpAuthUsernamePassword(getExtendable(), host, realm);
        }

        /**
         * Returns the certificate from the next interceptor or the framework.
         */
        public SslCertificate getCertificate() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "getCertificate");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).getCertificate();
            }
            return WebViewContainer.callSuperGetCertificate(getExtendable());
        }

        /**
         * Forwards the canvas for drawing the children.
         */
        public void dispatchDraw(Canvas canvas) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "dispatchDraw");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).dispatchDraw(canvas);
            } else {
                WebViewContainer.callSuperDispatchDraw(getExtendable(), canvas);
            }
        }

        /**
         * Forwards the script and its possibly null callback. Only the framework at the end of the
         * chain runs the script.
         */
        public void evaluateJavascript(String script, @Nullable ValueCallback<String> resultCallback) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "evaluateJavascript");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).evaluateJavascript(script, resultCallback);
            } else {
                WebViewContainer.callSuperEvaluateJavascript(getExtendable(), script, resultCallback);
            }
        }

        /**
         * Forwards the changed view and its visibility.
         */
        public void onVisibilityChanged(View changedView, int visibility) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onVisibilityChanged");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onVisibilityChanged(changedView, visibility);
            } else {
                WebViewContainer.callSuperOnVisibilityChanged(getExtendable(), changedView, visibility);
            }
        }

        /**
         * Returns the input connection from further down the chain, which may be null.
         */
        public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onCreateInputConnection");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).onCreateInputConnection(outAttrs);
            }
            return WebViewContainer.callSuperOnCreateInputConnection(getExtendable(), outAttrs);
        }

        /**
         * Returns the back-history answer from the next interceptor or the framework.
         */
        public boolean canGoBack() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "canGoBack");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).canGoBack();
            }
            return WebViewContainer.callSuperCanGoBack(getExtendable());
        }

        /**
         * Forwards the start of a temporary detach.
         */
        public void onStartTemporaryDetach() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onStartTemporaryDetach");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onStartTemporaryDetach();
            } else {
                WebViewContainer.callSuperOnStartTemporaryDetach(getExtendable());
            }
        }

        /**
         * Default for "stopLoading"; forwarding is what stops the current load.
         */
        public void stopLoading() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "stopLoading");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).stopLoading();
            } else {
                WebViewContainer.callSuperStopLoading(getExtendable());
            }
        }

        /**
         * Returns the intercept decision from further down the chain.
         */
        public boolean onInterceptTouchEvent(MotionEvent event) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onInterceptTouchEvent");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).onInterceptTouchEvent(event);
            }
            return WebViewContainer.callSuperOnInterceptTouchEvent(getExtendable(), event);
        }

        /**
         * Returns the zoom-in result from further down the chain.
         */
        public boolean zoomIn() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "zoomIn");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).zoomIn();
            }
            return WebViewContainer.callSuperZoomIn(getExtendable());
        }

        /**
         * Returns the touch dispatch flag from further down the chain. A subclass that returns
         * early keeps the event from the framework touch path.
         */
        public boolean dispatchTouchEvent(MotionEvent event) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "dispatchTouchEvent");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).dispatchTouchEvent(event);
            }
            return WebViewContainer.callSuperDispatchTouchEvent(getExtendable(), event);
        }

        /**
         * Returns the saved list from further down the chain, or null from the framework.
         */
        public WebBackForwardList saveState(Bundle outState) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "saveState");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).saveState(outState);
            }
            return WebViewContainer.callSuperSaveState(getExtendable(), outState);
        }

        /**
         * Client-only form under "setWebViewRenderProcessClient"; forwards to the next listener's
         * client-only method.
         */
        public void setWebViewRenderProcessClient(@Nullable WebViewRenderProcessClient client) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "setWebViewRenderProcessClient");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).setWebViewRenderProcessClient(client);
            } else {
                WebViewContainer.callSuperSetWebViewRenderProcessClient(getExtendable(), client);
            }
        }

        /**
         * Returns the page client from the next interceptor or the framework.
         */
        public WebViewClient getWebViewClient() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "getWebViewClient");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).getWebViewClient();
            }
            return WebViewContainer.callSuperGetWebViewClient(getExtendable());
        }

        /**
         * Forwards the response Message so the framework can send the answer.
         */
        public void documentHasImages(Message response) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "documentHasImages");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).documentHasImages(response);
            } else {
                WebViewContainer.callSuperDocumentHasImages(getExtendable(), response);
            }
        }

        /**
         * Forwards the window focus flag.
         */
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onWindowFocusChanged");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onWindowFocusChanged(hasWindowFocus);
            } else {
                WebViewContainer.callSuperOnWindowFocusChanged(getExtendable(), hasWindowFocus);
            }
        }

        /**
         * Forwards the new configuration object.
         */
        public void onConfigurationChanged(Configuration newConfig) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onConfigurationChanged");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onConfigurationChanged(newConfig);
            } else {
                WebViewContainer.callSuperOnConfigurationChanged(getExtendable(), newConfig);
            }
        }

        /**
         * Executor form under the shared key; forwards to the next listener's executor method, so
         * the two forms stay on separate paths along the chain.
         */
        public void setWebViewRenderProcessClient(@NonNull Executor executor,
                @NonNull WebViewRenderProcessClient client) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "setWebViewRenderProcessClient");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).setWebViewRenderProcessClient(executor, client);
            } else {
                WebViewContainer.callSuperSetWebViewRenderProcessClient(getExtendable(), executor, client);
            }
        }

        /**
         * Returns the hover flag from further down the chain.
         */
        public boolean onHoverEvent(MotionEvent event) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onHoverEvent");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).onHoverEvent(event);
            }
            return WebViewContainer.callSuperOnHoverEvent(getExtendable(), event);
        }

        /**
         * Forwards host, username and password in their original order.
         */
        public void savePassword(String host, String username, String password) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "savePassword");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).savePassword(host, username, password);
            } else {
                WebViewContainer.callSuperSavePassword(getExtendable(), host, username, password);
            }
        }

        /**
         * Returns the zoom-out result from further down the chain.
         */
        public boolean zoomOut() {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "zoomOut");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                return ((WebViewContainerInterceptor) mComponentHolderObject).zoomOut();
            }
            return WebViewContainer.callSuperZoomOut(getExtendable());
        }

        /**
         * Forwards the structure for the next listener or the framework to fill.
         */
        public void onProvideVirtualStructure(ViewStructure structure) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "onProvideVirtualStructure");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).onProvideVirtualStructure(structure);
            } else {
                WebViewContainer.callSuperOnProvideVirtualStructure(getExtendable(), structure);
            }
        }

        /**
         * Filename-only form under "saveWebArchive"; calls the next listener's single-argument
         * overload.
         */
        public void saveWebArchive(String filename) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "saveWebArchive");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).saveWebArchive(filename);
            } else {
                WebViewContainer.callSuperSaveWebArchive(getExtendable(), filename);
            }
        }

        /**
         * Single-argument form under "loadUrl"; the next listener receives this overload, so every
         * listener under that key handles both forms.
         */
        public void loadUrl(String url) {
            ComponentHolder mComponentHolderObject = EventManager.getNextListener(getExtendableContext(), this,
                    "loadUrl");
            if (mComponentHolderObject instanceof WebViewContainerInterceptor) {
                ((WebViewContainerInterceptor) mComponentHolderObject).loadUrl(url);
            } else {
                // End of the chain for a plain load: the framework loads the url that the last
                // interceptor forwarded.
                WebViewContainer.callSuperLoadUrl(getExtendable(), url);
            }
        }
    }
}
