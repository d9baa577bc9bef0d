/*
 * Intercepts each WebChromeClient callback on ChromeClientProxy and hands it to a
 * ChromeClientListener found by event name, or to the inherited implementation when none is found.
 * Each override asks EventManager.OOo0oQ for a holder under the callback's name, calls push() on
 * the object from HostContext.METHOD_STACK_LOCAL.get(), runs the matching handle method, then
 * calls pop(). Each listener's default handle method asks EventManager.oOO0 for another holder,
 * passing itself; when the answer is not a listener, it calls one of the proxy's final superOn or
 * superGet bridges, which reach ChromeClientBase without re-entering the override. Return values
 * travel back unchanged along the same path.
 */
package app.webview.chromeclient;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.bytedance.webx.event.EventManager;

import app.webview.base.ComponentHolder;
import app.webview.extension.hook.HostContext;
import app.webview.extension.hook.chrome.client.base.ChromeClientBase;

/**
 * Routes every WebChromeClient callback to the listener registered for it, falling back to the
 * default implementation when no listener handles the event.
 */
public class ChromeClientProxy extends ChromeClientBase {

    /**
     * Handles a single callback and passes it on to the next listener in the chain, or to the
     * proxy's default implementation when it is the last one.
     */
    public abstract static class ChromeClientListener extends ComponentHolder<ChromeClientProxy> {
        /**
         * Default body only forwards, so a subclass that overrides this and never calls super ends
         * the touch-icon chain at itself. A subclass that does call super can change url or
         * precomposed before the rest of the chain sees them.
         */
        public void handleReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
            // The lookup gets getContext2(), this listener and the literal event name. The literal
            // must match the key used by the proxy's onReceivedTouchIconUrl override, or this step
            // would search under a different name than the one that started the dispatch.
            ComponentHolder componentHolderHandleReceivedTouchIconUrl = EventManager.oOO0(getContext2(), this, "onReceivedTouchIconUrl");
            // instanceof is false for null, so a lookup that finds nothing takes the else branch
            // rather than throwing on the cast.
            if (componentHolderHandleReceivedTouchIconUrl instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandleReceivedTouchIconUrl).handleReceivedTouchIconUrl(webView,url,precomposed);
            } else {
                // The final bridge is used instead of the proxy's onReceivedTouchIconUrl because
                // that override would run its own lookup again and dispatch back into a listener
                // rather than finishing with the inherited behaviour.
                getExtendableContext2().superOnReceivedTouchIconUrl(webView,url,precomposed);
            }
        }

        /**
         * The title string is passed on as received; a subclass that calls
         * super.handleReceivedTitle with another string makes every later listener and the
         * fallback see that string instead.
         */
        public void handleReceivedTitle(WebView webView, String title) {
            ComponentHolder componentHolderHandleReceivedTitle = EventManager.oOO0(getContext2(), this, "onReceivedTitle");
            if (componentHolderHandleReceivedTitle instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandleReceivedTitle).handleReceivedTitle(webView,title);
            } else {
                // Ends the title chain in ChromeClientBase's onReceivedTitle through the bridge,
                // not through the proxy's override.
                getExtendableContext2().superOnReceivedTitle(webView,title);
            }
        }

        /**
         * The three-argument console form uses the same "onConsoleMessage" key as the
         * ConsoleMessage form below, so a listener found under that key receives both overloads
         * and has to override each one it wants to change.
         */
        public void handleConsoleMessage(String message, int lineNumber, String sourceId) {
            ComponentHolder componentHolderHandleConsoleMessage = EventManager.oOO0(getContext2(), this, "onConsoleMessage");
            if (componentHolderHandleConsoleMessage instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandleConsoleMessage).handleConsoleMessage(message,lineNumber,sourceId);
            } else {
                // Overload resolution on (String, int, String) picks the void bridge, so
                // lineNumber and sourceId reach the inherited three-argument onConsoleMessage
                // unchanged.
                getExtendableContext2().superOnConsoleMessage(message,lineNumber,sourceId);
            }
        }

        /**
         * Window-close events carry only the WebView; the same instance is handed to the next
         * listener or to the bridge.
         */
        public void handleCloseWindow(WebView webView) {
            ComponentHolder componentHolderHandleCloseWindow = EventManager.oOO0(getContext2(), this, "onCloseWindow");
            if (componentHolderHandleCloseWindow instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandleCloseWindow).handleCloseWindow(webView);
            } else {
                // Fallback for a close with no further listener runs ChromeClientBase's
                // onCloseWindow.
                getExtendableContext2().superOnCloseWindow(webView);
            }
        }

        /**
         * Shares the "onShowCustomView" key with the two-argument overload; videoOrientation is
         * passed through as the int the proxy's three-argument override received.
         */
        public void handleShowCustomView(View view, int videoOrientation, WebChromeClient.CustomViewCallback customViewCallback) {
            ComponentHolder componentHolderHandleShowCustomView = EventManager.oOO0(getContext2(), this, "onShowCustomView");
            if (componentHolderHandleShowCustomView instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandleShowCustomView).handleShowCustomView(view,videoOrientation,customViewCallback);
            } else {
                // The three-argument bridge keeps videoOrientation, so the inherited
                // onShowCustomView(View, int, CustomViewCallback) sees the same orientation value.
                getExtendableContext2().superOnShowCustomView(view,videoOrientation,customViewCallback);
            }
        }

        /**
         * The boolean flows back up: the next listener's answer if there is one, otherwise
         * superOnConsoleMessage's, and from here to onConsoleMessage(ConsoleMessage) in the proxy.
         */
        public boolean handleConsoleMessage(ConsoleMessage consoleMessage) {
            ComponentHolder componentHolderHandleConsoleMessage = EventManager.oOO0(getContext2(), this, "onConsoleMessage");
            if (componentHolderHandleConsoleMessage instanceof ChromeClientListener) {
                // Returning here, instead of falling through, keeps the fallback from also running
                // once a listener has answered.
                return ((ChromeClientListener) componentHolderHandleConsoleMessage).handleConsoleMessage(consoleMessage);
            }
            // Reached only when the lookup gave null or a holder that is not a
            // ChromeClientListener.
            return getExtendableContext2().superOnConsoleMessage(consoleMessage);
        }

        /**
         * Focus requests carry only the WebView, so a listener can react or pass on but has
         * nothing to rewrite except which WebView it forwards.
         */
        public void handleRequestFocus(WebView webView) {
            ComponentHolder componentHolderHandleRequestFocus = EventManager.oOO0(getContext2(), this, "onRequestFocus");
            if (componentHolderHandleRequestFocus instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandleRequestFocus).handleRequestFocus(webView);
            } else {
                getExtendableContext2().superOnRequestFocus(webView);
            }
        }

        /**
         * The same PermissionRequest instance reaches every listener along the chain and the
         * fallback, so a grant or deny made by one listener acts on the object the rest would
         * receive.
         */
        public void handlePermissionRequest(PermissionRequest permissionRequest) {
            ComponentHolder componentHolderHandlePermissionRequest = EventManager.oOO0(getContext2(), this, "onPermissionRequest");
            if (componentHolderHandlePermissionRequest instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandlePermissionRequest).handlePermissionRequest(permissionRequest);
            } else {
                getExtendableContext2().superOnPermissionRequest(permissionRequest);
            }
        }

        /**
         * No arguments travel with this event; the lookup still runs so a listener further along
         * can react.
         */
        public void handleHideCustomView() {
            ComponentHolder componentHolderHandleHideCustomView = EventManager.oOO0(getContext2(), this, "onHideCustomView");
            if (componentHolderHandleHideCustomView instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandleHideCustomView).handleHideCustomView();
            } else {
                getExtendableContext2().superOnHideCustomView();
            }
        }

        /**
         * newProgress passes through unchanged: a 40 from the WebView reaches each listener and
         * then superOnProgressChanged as 40, unless a listener calls super with another number.
         */
        public void handleProgressChanged(WebView webView, int newProgress) {
            ComponentHolder componentHolderHandleProgressChanged = EventManager.oOO0(getContext2(), this, "onProgressChanged");
            if (componentHolderHandleProgressChanged instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandleProgressChanged).handleProgressChanged(webView,newProgress);
            } else {
                getExtendableContext2().superOnProgressChanged(webView,newProgress);
            }
        }

        /**
         * The JsResult is forwarded by reference along with url and message, and the boolean from
         * the handler that ends the chain becomes the proxy's return value.
         */
        public boolean handleJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
            ComponentHolder componentHolderHandleJsBeforeUnload = EventManager.oOO0(getContext2(), this, "onJsBeforeUnload");
            if (componentHolderHandleJsBeforeUnload instanceof ChromeClientListener) {
                return ((ChromeClientListener) componentHolderHandleJsBeforeUnload).handleJsBeforeUnload(webView,url,message,jsResult);
            }
            // Fallback returns whatever the inherited onJsBeforeUnload returns for these
            // arguments.
            return getExtendableContext2().superOnJsBeforeUnload(webView,url,message,jsResult);
        }

        /**
         * The Bitmap is passed along as the same reference; this method neither copies nor
         * inspects it.
         */
        public void handleReceivedIcon(WebView webView, Bitmap bitmap) {
            ComponentHolder componentHolderHandleReceivedIcon = EventManager.oOO0(getContext2(), this, "onReceivedIcon");
            if (componentHolderHandleReceivedIcon instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandleReceivedIcon).handleReceivedIcon(webView,bitmap);
            } else {
                getExtendableContext2().superOnReceivedIcon(webView,bitmap);
            }
        }

        /**
         * requiredStorage and quota are longs forwarded as-is, and the QuotaUpdater goes to
         * whichever handler ends the chain.
         */
        public void handleReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            ComponentHolder componentHolderHandleReachedMaxAppCacheSize = EventManager.oOO0(getContext2(), this, "onReachedMaxAppCacheSize");
            if (componentHolderHandleReachedMaxAppCacheSize instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandleReachedMaxAppCacheSize).handleReachedMaxAppCacheSize(requiredStorage,quota,quotaUpdater);
            } else {
                getExtendableContext2().superOnReachedMaxAppCacheSize(requiredStorage,quota,quotaUpdater);
            }
        }

        /**
         * Getter-style hook: the lookup key is "getDefaultVideoPoster" with no "on" prefix,
         * matching the proxy override's key, and the Bitmap from the last handler reached is
         * returned up the chain.
         */
        public Bitmap handleGetDefaultVideoPoster() {
            ComponentHolder componentHolderHandleGetDefaultVideoPoster = EventManager.oOO0(getContext2(), this, "getDefaultVideoPoster");
            if (componentHolderHandleGetDefaultVideoPoster instanceof ChromeClientListener) {
                return ((ChromeClientListener) componentHolderHandleGetDefaultVideoPoster).handleGetDefaultVideoPoster();
            }
            // With no further listener the poster comes from ChromeClientBase's
            // getDefaultVideoPoster through the bridge.
            return getExtendableContext2().superGetDefaultVideoPoster();
        }

        /**
         * Takes no arguments; only the boolean travels, back to the proxy's onJsTimeout.
         */
        public boolean handleJsTimeout() {
            ComponentHolder componentHolderHandleJsTimeout = EventManager.oOO0(getContext2(), this, "onJsTimeout");
            if (componentHolderHandleJsTimeout instanceof ChromeClientListener) {
                return ((ChromeClientListener) componentHolderHandleJsTimeout).handleJsTimeout();
            }
            return getExtendableContext2().superOnJsTimeout();
        }

        /**
         * All six arguments are forwarded in the order received: url, databaseIdentifier, quota,
         * estimatedDatabaseSize, totalQuota, quotaUpdater.
         */
        public void handleExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            ComponentHolder componentHolderHandleExceededDatabaseQuota = EventManager.oOO0(getContext2(), this, "onExceededDatabaseQuota");
            if (componentHolderHandleExceededDatabaseQuota instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandleExceededDatabaseQuota).handleExceededDatabaseQuota(url,databaseIdentifier,quota,estimatedDatabaseSize,totalQuota,quotaUpdater);
            } else {
                // The bridge hands the same six values to the inherited onExceededDatabaseQuota.
                getExtendableContext2().superOnExceededDatabaseQuota(url,databaseIdentifier,quota,estimatedDatabaseSize,totalQuota,quotaUpdater);
            }
        }

        /**
         * Nothing is returned; results, if any, go through valueCallback, which is the same object
         * at every step of the chain.
         */
        public void handleGetVisitedHistory(ValueCallback<String[]> valueCallback) {
            ComponentHolder componentHolderHandleGetVisitedHistory = EventManager.oOO0(getContext2(), this, "getVisitedHistory");
            if (componentHolderHandleGetVisitedHistory instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandleGetVisitedHistory).handleGetVisitedHistory(valueCallback);
            } else {
                getExtendableContext2().superGetVisitedHistory(valueCallback);
            }
        }

        /**
         * defaultValue travels beside message and url, and jsPromptResult is handed on as the same
         * instance, so whichever handler ends the chain decides both the boolean and what goes
         * into the JsPromptResult.
         */
        public boolean handleJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
            ComponentHolder componentHolderHandleJsPrompt = EventManager.oOO0(getContext2(), this, "onJsPrompt");
            if (componentHolderHandleJsPrompt instanceof ChromeClientListener) {
                return ((ChromeClientListener) componentHolderHandleJsPrompt).handleJsPrompt(webView,url,message,defaultValue,jsPromptResult);
            }
            return getExtendableContext2().superOnJsPrompt(webView,url,message,defaultValue,jsPromptResult);
        }

        /**
         * Same shape as the alert and before-unload handlers: lookup under "onJsConfirm", return
         * the next listener's boolean or the bridge's.
         */
        public boolean handleJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
            ComponentHolder componentHolderHandleJsConfirm = EventManager.oOO0(getContext2(), this, "onJsConfirm");
            if (componentHolderHandleJsConfirm instanceof ChromeClientListener) {
                return ((ChromeClientListener) componentHolderHandleJsConfirm).handleJsConfirm(webView,url,message,jsResult);
            }
            return getExtendableContext2().superOnJsConfirm(webView,url,message,jsResult);
        }

        /**
         * isDialog, isUserGesture and the android.os.Message are forwarded unchanged, and the
         * returned boolean goes back to onCreateWindow in the proxy.
         */
        public boolean handleCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
            ComponentHolder componentHolderHandleCreateWindow = EventManager.oOO0(getContext2(), this, "onCreateWindow");
            if (componentHolderHandleCreateWindow instanceof ChromeClientListener) {
                return ((ChromeClientListener) componentHolderHandleCreateWindow).handleCreateWindow(webView,isDialog,isUserGesture,message);
            }
            // Fallback is ChromeClientBase's onCreateWindow, reached through the final bridge.
            return getExtendableContext2().superOnCreateWindow(webView,isDialog,isUserGesture,message);
        }

        /**
         * Alert dispatch: the first handler that returns without calling super settles the boolean
         * for the whole chain.
         */
        public boolean handleJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            ComponentHolder componentHolderHandleJsAlert = EventManager.oOO0(getContext2(), this, "onJsAlert");
            if (componentHolderHandleJsAlert instanceof ChromeClientListener) {
                return ((ChromeClientListener) componentHolderHandleJsAlert).handleJsAlert(webView,url,message,jsResult);
            }
            return getExtendableContext2().superOnJsAlert(webView,url,message,jsResult);
        }

        /**
         * The ValueCallback for the picked Uri[] and the FileChooserParams are both passed on as
         * the same references.
         */
        public boolean handleShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            ComponentHolder componentHolderHandleShowFileChooser = EventManager.oOO0(getContext2(), this, "onShowFileChooser");
            if (componentHolderHandleShowFileChooser instanceof ChromeClientListener) {
                return ((ChromeClientListener) componentHolderHandleShowFileChooser).handleShowFileChooser(webView,valueCallback,fileChooserParams);
            }
            // Without a further listener the inherited onShowFileChooser supplies the boolean.
            return getExtendableContext2().superOnShowFileChooser(webView,valueCallback,fileChooserParams);
        }

        /**
         * Like handleGetDefaultVideoPoster, the lookup key lacks an "on" prefix and the View from
         * the last handler reached is what the proxy returns.
         */
        public View handleGetVideoLoadingProgressView() {
            ComponentHolder componentHolderHandleGetVideoLoadingProgressView = EventManager.oOO0(getContext2(), this, "getVideoLoadingProgressView");
            if (componentHolderHandleGetVideoLoadingProgressView instanceof ChromeClientListener) {
                return ((ChromeClientListener) componentHolderHandleGetVideoLoadingProgressView).handleGetVideoLoadingProgressView();
            }
            return getExtendableContext2().superGetVideoLoadingProgressView();
        }

        /**
         * Hide-prompt has no arguments; a listener can only act on it or pass it along.
         */
        public void handleGeolocationPermissionsHidePrompt() {
            ComponentHolder componentHolderHandleGeolocationPermissionsHidePrompt = EventManager.oOO0(getContext2(), this, "onGeolocationPermissionsHidePrompt");
            if (componentHolderHandleGeolocationPermissionsHidePrompt instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandleGeolocationPermissionsHidePrompt).handleGeolocationPermissionsHidePrompt();
            } else {
                getExtendableContext2().superOnGeolocationPermissionsHidePrompt();
            }
        }

        /**
         * The cancelled PermissionRequest instance is the same object every listener and the
         * fallback receive.
         */
        public void handlePermissionRequestCanceled(PermissionRequest permissionRequest) {
            ComponentHolder componentHolderHandlePermissionRequestCanceled = EventManager.oOO0(getContext2(), this, "onPermissionRequestCanceled");
            if (componentHolderHandlePermissionRequestCanceled instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandlePermissionRequestCanceled).handlePermissionRequestCanceled(permissionRequest);
            } else {
                getExtendableContext2().superOnPermissionRequestCanceled(permissionRequest);
            }
        }

        /**
         * url and the GeolocationPermissions.Callback are forwarded together; the callback
         * instance stays the same along the chain.
         */
        public void handleGeolocationPermissionsShowPrompt(String url, GeolocationPermissions.Callback callback) {
            ComponentHolder componentHolderHandleGeolocationPermissionsShowPrompt = EventManager.oOO0(getContext2(), this, "onGeolocationPermissionsShowPrompt");
            if (componentHolderHandleGeolocationPermissionsShowPrompt instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandleGeolocationPermissionsShowPrompt).handleGeolocationPermissionsShowPrompt(url,callback);
            } else {
                getExtendableContext2().superOnGeolocationPermissionsShowPrompt(url,callback);
            }
        }

        /**
         * Two-argument overload under the same key as the orientation form; its fallback uses the
         * two-argument bridge, so no orientation value appears on this path.
         */
        public void handleShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
            ComponentHolder componentHolderHandleShowCustomView = EventManager.oOO0(getContext2(), this, "onShowCustomView");
            if (componentHolderHandleShowCustomView instanceof ChromeClientListener) {
                ((ChromeClientListener) componentHolderHandleShowCustomView).handleShowCustomView(view,customViewCallback);
            } else {
                getExtendableContext2().superOnShowCustomView(view,customViewCallback);
            }
        }
    }

    /**
     * Bridges like this one are final, so no subclass can reroute them; listeners call them to
     * reach ChromeClientBase's behaviour without re-entering this class's dispatching override.
     */
    public final void superOnRequestFocus(WebView webView) {
        super.onRequestFocus(webView);
    }

    public final void superOnReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(webView,url,precomposed);
    }

    /**
     * Returns the inherited console result so a listener at the end of the chain gets a real
     * boolean to pass back.
     */
    public final boolean superOnConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * Void counterpart for the three-argument console callback; argument types pick it over the
     * boolean bridge.
     */
    public final void superOnConsoleMessage(String message, int lineNumber, String sourceId) {
        super.onConsoleMessage(message,lineNumber,sourceId);
    }

    /**
     * Paired with the three-argument bridge below; each keeps its own super overload so the two
     * forms never cross.
     */
    public final void superOnShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view,customViewCallback);
    }

    /**
     * The inherited onCreateWindow's boolean is returned as is.
     */
    public final boolean superOnCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        return super.onCreateWindow(webView,isDialog,isUserGesture,message);
    }

    /**
     * Keeps videoOrientation when ending a three-argument custom-view chain.
     */
    public final void superOnShowCustomView(View view, int videoOrientation, WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view,videoOrientation,customViewCallback);
    }

    public final void superOnPermissionRequestCanceled(PermissionRequest permissionRequest) {
        super.onPermissionRequestCanceled(permissionRequest);
    }

    /**
     * Alert bridge; its boolean becomes the listener's answer when no listener overrides
     * handleJsAlert.
     */
    public final boolean superOnJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        return super.onJsAlert(webView,url,message,jsResult);
    }

    /**
     * Forwards the app-cache sizes and updater to ChromeClientBase.
     */
    public final void superOnReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        super.onReachedMaxAppCacheSize(requiredStorage,quota,quotaUpdater);
    }

    /**
     * Confirm bridge, returning the inherited boolean.
     */
    public final boolean superOnJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        return super.onJsConfirm(webView,url,message,jsResult);
    }

    /**
     * Title bridge.
     */
    public final void superOnReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView,title);
    }

    public final void superOnReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView,bitmap);
    }

    /**
     * Supplies the inherited progress view when the chain runs out of listeners.
     */
    public final View superGetVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    /**
     * Supplies the inherited poster Bitmap for the same case.
     */
    public final Bitmap superGetDefaultVideoPoster() {
        return super.getDefaultVideoPoster();
    }

    /**
     * Permission bridge; the request object is passed on, not replaced.
     */
    public final void superOnPermissionRequest(PermissionRequest permissionRequest) {
        super.onPermissionRequest(permissionRequest);
    }

    public final void superOnGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    /**
     * Proxy-side entry for the poster hook. Its lookup passes getExtendableContext() and the key
     * only, unlike the listeners' lookup, which also passes the current listener.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        ComponentHolder componentHolderTempGetDefaultVideoPoster = EventManager.OOo0oQ(getExtendableContext(), "getDefaultVideoPoster");
        Bitmap bitmap;
        // A null lookup result fails instanceof, so with nothing registered this goes straight to
        // super.
        if (componentHolderTempGetDefaultVideoPoster instanceof ChromeClientListener) {
            // push() here is balanced by the pop() after the call, so when the listener returns
            // normally the stack is back at the depth it had on entry; the super branch touches
            // neither.
            HostContext.METHOD_STACK_LOCAL.get().push();
            bitmap = ((ChromeClientListener) componentHolderTempGetDefaultVideoPoster).handleGetDefaultVideoPoster();
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            // Calls ChromeClientBase's version directly, the same code superGetDefaultVideoPoster
            // reaches.
            bitmap = super.getDefaultVideoPoster();
        }
        return bitmap;
    }

    /**
     * Same push, call, pop pattern as the poster override, returning the listener's View or the
     * inherited one.
     */
    @Override
    public View getVideoLoadingProgressView() {
        ComponentHolder componentHolderTempGetVideoLoadingProgressView = EventManager.OOo0oQ(getExtendableContext(), "getVideoLoadingProgressView");
        View view;
        if (componentHolderTempGetVideoLoadingProgressView instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            view = ((ChromeClientListener) componentHolderTempGetVideoLoadingProgressView).handleGetVideoLoadingProgressView();
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            view = super.getVideoLoadingProgressView();
        }
        return view;
    }

    /**
     * Void hook: only the push, call, pop and the fallback, with the answer going through
     * valueCallback.
     */
    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        ComponentHolder componentHolderTempGetVisitedHistory = EventManager.OOo0oQ(getExtendableContext(), "getVisitedHistory");
        if (componentHolderTempGetVisitedHistory instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempGetVisitedHistory).handleGetVisitedHistory(valueCallback);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.getVisitedHistory(valueCallback);
        }
    }

    /**
     * Close-window bridge for the end of that chain.
     */
    public final void superOnCloseWindow(WebView webView) {
        super.onCloseWindow(webView);
    }

    /**
     * Timeout bridge, returning the inherited boolean.
     */
    public final boolean superOnJsTimeout() {
        return super.onJsTimeout();
    }

    /**
     * Prompt bridge; defaultValue and jsPromptResult reach the inherited onJsPrompt unchanged.
     */
    public final boolean superOnJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        return super.onJsPrompt(webView,url,message,defaultValue,jsPromptResult);
    }

    /**
     * Quota bridge passing all six arguments in order.
     */
    public final void superOnExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        super.onExceededDatabaseQuota(url,databaseIdentifier,quota,estimatedDatabaseSize,totalQuota,quotaUpdater);
    }

    /**
     * Before-unload bridge, returning the inherited boolean.
     */
    public final boolean superOnJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        return super.onJsBeforeUnload(webView,url,message,jsResult);
    }

    /**
     * Visited-history bridge; it hands the same valueCallback to ChromeClientBase.
     */
    public final void superGetVisitedHistory(ValueCallback<String[]> valueCallback) {
        super.getVisitedHistory(valueCallback);
    }

    /**
     * From here the overrides share one shape: look up by name, and if a listener comes back, run
     * it between push() and pop(), else call super.
     */
    @Override
    public void onCloseWindow(WebView webView) {
        // The key "onCloseWindow" is the one handleCloseWindow also uses for its onward lookup,
        // which keeps both steps of the chain in one group.
        ComponentHolder componentHolderTempOnCloseWindow = EventManager.OOo0oQ(getExtendableContext(), "onCloseWindow");
        if (componentHolderTempOnCloseWindow instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempOnCloseWindow).handleCloseWindow(webView);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.onCloseWindow(webView);
        }
    }

    /**
     * The three-argument console callback looks up under "onConsoleMessage", the same key as the
     * ConsoleMessage overload, so registering one listener covers both.
     */
    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceId) {
        ComponentHolder componentHolderTempOnConsoleMessage = EventManager.OOo0oQ(getExtendableContext(), "onConsoleMessage");
        if (componentHolderTempOnConsoleMessage instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempOnConsoleMessage).handleConsoleMessage(message,lineNumber,sourceId);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.onConsoleMessage(message,lineNumber,sourceId);
        }
    }

    /**
     * The listener's boolean, or the inherited one, is held in bo so that pop() runs before the
     * method returns.
     */
    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        ComponentHolder componentHolderTempOnCreateWindow = EventManager.OOo0oQ(getExtendableContext(), "onCreateWindow");
        boolean bo;
        if (componentHolderTempOnCreateWindow instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            // Keeping the return value in bo lets pop() run after the listener call and before the
            // return.
            bo = ((ChromeClientListener) componentHolderTempOnCreateWindow).handleCreateWindow(webView,isDialog,isUserGesture,message);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            bo = super.onCreateWindow(webView,isDialog,isUserGesture,message);
        }
        return bo;
    }

    /**
     * All six quota arguments go to the listener in the order received.
     */
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        ComponentHolder componentHolderTempOnExceededDatabaseQuota = EventManager.OOo0oQ(getExtendableContext(), "onExceededDatabaseQuota");
        if (componentHolderTempOnExceededDatabaseQuota instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempOnExceededDatabaseQuota).handleExceededDatabaseQuota(url,databaseIdentifier,quota,estimatedDatabaseSize,totalQuota,quotaUpdater);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.onExceededDatabaseQuota(url,databaseIdentifier,quota,estimatedDatabaseSize,totalQuota,quotaUpdater);
        }
    }

    /**
     * No arguments; only the choice between listener and super is made here.
     */
    @Override
    public void onGeolocationPermissionsHidePrompt() {
        ComponentHolder componentHolderTempOnGeolocationPermissionsHidePrompt = EventManager.OOo0oQ(getExtendableContext(), "onGeolocationPermissionsHidePrompt");
        if (componentHolderTempOnGeolocationPermissionsHidePrompt instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempOnGeolocationPermissionsHidePrompt).handleGeolocationPermissionsHidePrompt();
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    /**
     * url and callback reach the listener or super unchanged.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String url, GeolocationPermissions.Callback callback) {
        ComponentHolder componentHolderTempOnGeolocationPermissionsShowPrompt = EventManager.OOo0oQ(getExtendableContext(), "onGeolocationPermissionsShowPrompt");
        if (componentHolderTempOnGeolocationPermissionsShowPrompt instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempOnGeolocationPermissionsShowPrompt).handleGeolocationPermissionsShowPrompt(url,callback);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.onGeolocationPermissionsShowPrompt(url,callback);
        }
    }

    /**
     * Hide-custom-view uses the bare key "onHideCustomView"; there is one overload, so no key is
     * shared.
     */
    @Override
    public void onHideCustomView() {
        ComponentHolder componentHolderTempOnHideCustomView = EventManager.OOo0oQ(getExtendableContext(), "onHideCustomView");
        if (componentHolderTempOnHideCustomView instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempOnHideCustomView).handleHideCustomView();
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.onHideCustomView();
        }
    }

    /**
     * JsAlert: the boolean from whichever handler ends the chain is what the WebView receives from
     * this override.
     */
    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        ComponentHolder componentHolderTempOnJsAlert = EventManager.OOo0oQ(getExtendableContext(), "onJsAlert");
        boolean bo;
        if (componentHolderTempOnJsAlert instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            bo = ((ChromeClientListener) componentHolderTempOnJsAlert).handleJsAlert(webView,url,message,jsResult);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            bo = super.onJsAlert(webView,url,message,jsResult);
        }
        return bo;
    }

    /**
     * Before-unload follows the same store-then-pop pattern as onJsAlert.
     */
    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        ComponentHolder componentHolderTempOnJsBeforeUnload = EventManager.OOo0oQ(getExtendableContext(), "onJsBeforeUnload");
        boolean bo;
        if (componentHolderTempOnJsBeforeUnload instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            bo = ((ChromeClientListener) componentHolderTempOnJsBeforeUnload).handleJsBeforeUnload(webView,url,message,jsResult);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            bo = super.onJsBeforeUnload(webView,url,message,jsResult);
        }
        return bo;
    }

    /**
     * Confirm dialogs: the listener's boolean, or super's, is stored before pop() and then
     * returned.
     */
    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        ComponentHolder componentHolderTempOnJsConfirm = EventManager.OOo0oQ(getExtendableContext(), "onJsConfirm");
        boolean bo;
        if (componentHolderTempOnJsConfirm instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            bo = ((ChromeClientListener) componentHolderTempOnJsConfirm).handleJsConfirm(webView,url,message,jsResult);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            bo = super.onJsConfirm(webView,url,message,jsResult);
        }
        return bo;
    }

    /**
     * The prompt's defaultValue and jsPromptResult go to the first listener unchanged.
     */
    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        ComponentHolder componentHolderTempOnJsPrompt = EventManager.OOo0oQ(getExtendableContext(), "onJsPrompt");
        boolean bo;
        if (componentHolderTempOnJsPrompt instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            bo = ((ChromeClientListener) componentHolderTempOnJsPrompt).handleJsPrompt(webView,url,message,defaultValue,jsPromptResult);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            bo = super.onJsPrompt(webView,url,message,defaultValue,jsPromptResult);
        }
        return bo;
    }

    /**
     * No arguments; bo carries the listener's or the inherited answer past pop().
     */
    @Override
    public boolean onJsTimeout() {
        ComponentHolder componentHolderTempOnJsTimeout = EventManager.OOo0oQ(getExtendableContext(), "onJsTimeout");
        boolean bo;
        if (componentHolderTempOnJsTimeout instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            bo = ((ChromeClientListener) componentHolderTempOnJsTimeout).handleJsTimeout();
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            bo = super.onJsTimeout();
        }
        return bo;
    }

    /**
     * The PermissionRequest is handed to the first listener or to super as the same instance.
     */
    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        ComponentHolder componentHolderTempOnPermissionRequest = EventManager.OOo0oQ(getExtendableContext(), "onPermissionRequest");
        if (componentHolderTempOnPermissionRequest instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempOnPermissionRequest).handlePermissionRequest(permissionRequest);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.onPermissionRequest(permissionRequest);
        }
    }

    /**
     * Cancellation uses its own key, "onPermissionRequestCanceled", so listeners for
     * onPermissionRequest are not reached by this lookup unless also found under this key.
     */
    @Override
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        ComponentHolder componentHolderTempOnPermissionRequestCanceled = EventManager.OOo0oQ(getExtendableContext(), "onPermissionRequestCanceled");
        if (componentHolderTempOnPermissionRequestCanceled instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempOnPermissionRequestCanceled).handlePermissionRequestCanceled(permissionRequest);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.onPermissionRequestCanceled(permissionRequest);
        }
    }

    /**
     * With no listener, newProgress goes to super unchanged; with one, the listener chain decides
     * what the inherited version finally sees.
     */
    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        ComponentHolder componentHolderTempOnProgressChanged = EventManager.OOo0oQ(getExtendableContext(), "onProgressChanged");
        if (componentHolderTempOnProgressChanged instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempOnProgressChanged).handleProgressChanged(webView,newProgress);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.onProgressChanged(webView,newProgress);
        }
    }

    /**
     * App-cache sizes go to the first listener or to super as-is.
     */
    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        ComponentHolder componentHolderTempOnReachedMaxAppCacheSize = EventManager.OOo0oQ(getExtendableContext(), "onReachedMaxAppCacheSize");
        if (componentHolderTempOnReachedMaxAppCacheSize instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempOnReachedMaxAppCacheSize).handleReachedMaxAppCacheSize(requiredStorage,quota,quotaUpdater);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage,quota,quotaUpdater);
        }
    }

    /**
     * The icon Bitmap reference goes to the first listener or to super.
     */
    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        ComponentHolder componentHolderTempOnReceivedIcon = EventManager.OOo0oQ(getExtendableContext(), "onReceivedIcon");
        if (componentHolderTempOnReceivedIcon instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempOnReceivedIcon).handleReceivedIcon(webView,bitmap);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.onReceivedIcon(webView,bitmap);
        }
    }

    /**
     * A listener found here can replace the title for the rest of the chain by calling super with
     * another string.
     */
    @Override
    public void onReceivedTitle(WebView webView, String title) {
        ComponentHolder componentHolderTempOnReceivedTitle = EventManager.OOo0oQ(getExtendableContext(), "onReceivedTitle");
        if (componentHolderTempOnReceivedTitle instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempOnReceivedTitle).handleReceivedTitle(webView,title);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.onReceivedTitle(webView,title);
        }
    }

    /**
     * url and precomposed go to the first listener or super unchanged.
     */
    @Override
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        ComponentHolder componentHolderTempOnReceivedTouchIconUrl = EventManager.OOo0oQ(getExtendableContext(), "onReceivedTouchIconUrl");
        if (componentHolderTempOnReceivedTouchIconUrl instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempOnReceivedTouchIconUrl).handleReceivedTouchIconUrl(webView,url,precomposed);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.onReceivedTouchIconUrl(webView,url,precomposed);
        }
    }

    /**
     * Focus request: just the WebView is passed on.
     */
    @Override
    public void onRequestFocus(WebView webView) {
        ComponentHolder componentHolderTempOnRequestFocus = EventManager.OOo0oQ(getExtendableContext(), "onRequestFocus");
        if (componentHolderTempOnRequestFocus instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempOnRequestFocus).handleRequestFocus(webView);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.onRequestFocus(webView);
        }
    }

    /**
     * Two-argument custom view; its key is shared with the orientation overload below, so one
     * listener handles both forms.
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        ComponentHolder componentHolderTempOnShowCustomView = EventManager.OOo0oQ(getExtendableContext(), "onShowCustomView");
        if (componentHolderTempOnShowCustomView instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempOnShowCustomView).handleShowCustomView(view,customViewCallback);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.onShowCustomView(view,customViewCallback);
        }
    }

    /**
     * The file-chooser boolean, from a listener or from super, is stored in bo and returned after
     * pop().
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        ComponentHolder componentHolderTempOnShowFileChooser = EventManager.OOo0oQ(getExtendableContext(), "onShowFileChooser");
        boolean bo;
        if (componentHolderTempOnShowFileChooser instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            bo = ((ChromeClientListener) componentHolderTempOnShowFileChooser).handleShowFileChooser(webView,valueCallback,fileChooserParams);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            bo = super.onShowFileChooser(webView,valueCallback,fileChooserParams);
        }
        return bo;
    }

    /**
     * Geolocation prompt bridge, forwarding url and callback.
     */
    public final void superOnGeolocationPermissionsShowPrompt(String url, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(url,callback);
    }

    /**
     * Progress bridge; newProgress arrives as the listener last passed it.
     */
    public final void superOnProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView,newProgress);
    }

    /**
     * Hide-custom-view bridge.
     */
    public final void superOnHideCustomView() {
        super.onHideCustomView();
    }

    /**
     * File-chooser bridge, returning the inherited boolean.
     */
    public final boolean superOnShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return super.onShowFileChooser(webView,valueCallback,fileChooserParams);
    }

    /**
     * The ConsoleMessage overload; its result is stored in bo so that pop() runs first, as in the
     * other boolean overrides.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        ComponentHolder componentHolderTempOnConsoleMessage = EventManager.OOo0oQ(getExtendableContext(), "onConsoleMessage");
        boolean bo;
        if (componentHolderTempOnConsoleMessage instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            bo = ((ChromeClientListener) componentHolderTempOnConsoleMessage).handleConsoleMessage(consoleMessage);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            bo = super.onConsoleMessage(consoleMessage);
        }
        return bo;
    }

    /**
     * Three-argument custom view; it uses the same "onShowCustomView" key as the two-argument
     * form, so the same listener gets both and overload resolution picks which handle method runs.
     */
    @Override
    public void onShowCustomView(View view, int videoOrientation, WebChromeClient.CustomViewCallback customViewCallback) {
        ComponentHolder componentHolderTempOnShowCustomView = EventManager.OOo0oQ(getExtendableContext(), "onShowCustomView");
        // A null or non-listener result leads to super with videoOrientation intact.
        if (componentHolderTempOnShowCustomView instanceof ChromeClientListener) {
            HostContext.METHOD_STACK_LOCAL.get().push();
            ((ChromeClientListener) componentHolderTempOnShowCustomView).handleShowCustomView(view,videoOrientation,customViewCallback);
            HostContext.METHOD_STACK_LOCAL.get().pop();
        } else {
            super.onShowCustomView(view,videoOrientation,customViewCallback);
        }
    }

}
