/*
 * A module on a WebViewContainer that follows which URLs the WebView loads and passes them to a
 * WebViewLoader. It intercepts the container's loadUrl event and hooks the WebViewClient's
 * shouldOverrideUrlLoading and doUpdateVisitedHistory events. It also hooks onProgressChanged on
 * the chrome client. Boolean flags shared by these hooks mark which of them is already on the call
 * stack, so a nested or re-entered call does not report the same URL again.
 */
package webx.hook.container.webview;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import app.router.registry.BaseModule;
import app.webview.chromeclient.ChromeClientProxy;
import app.webview.chromeclient.EventWebViewClient;
import app.router.registry.router.WebViewLoader;

import com.bytedance.webx.core.webview.WebViewContainer;

import java.util.Map;

public class WebViewHook extends BaseModule<WebViewContainer> {

    /**
     * Null until the first recordUrl call creates it.
     */
    public WebViewLoader loader;

    /**
     * Both overloads check both re-entrancy flags. When one loadUrl form calls the other, only the
     * outermost call records the URL.
     */
    public WebViewContainer.oOO0 interceptor =
            new WebViewContainer.oOO0() {

        @Override
        public BaseModule getModule() {
            return WebViewHook.this;
        }

        @Override
        public void loadUrl(String url) {
            // Example: when loadUrl(url, headers) is already running, inShouldOverride is true.
            // shouldLoad is then false here, and the nested plain call forwards the URL without
            // recording it.
            boolean shouldLoad = !isLoadingUrl() && !isInShouldOverride();
            // The flag is set before super runs and cleared in finally, so an exception from the
            // chain cannot leave it stuck at true.
            setLoadingUrl(true);
            try {
                if (shouldLoad) {
                    recordUrl(url);
                }
                super.loadUrl(url);
                if (shouldLoad) {
                    onLoadFinished();
                }
            } finally {
                setLoadingUrl(false);
            }
        }

        @Override
        public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
            boolean shouldLoad = !isLoadingUrl() && !isInShouldOverride();
            // The headers form marks its progress with inShouldOverride rather than loadingUrl.
            // Either overload tests both flags, so nesting is detected in either direction.
            setInShouldOverride(true);
            try {
                if (shouldLoad) {
                    recordUrl(url);
                }
                super.loadUrl(url, additionalHttpHeaders);
                if (shouldLoad) {
                    onLoadFinished();
                }
            } finally {
                setInShouldOverride(false);
            }
        }
    };

    // 正在 loadUrl
    public boolean loadingUrl = false;

    // 正在带请求头的 loadUrl 中。
    public boolean inShouldOverride = false;
    // 正在 shouldOverrideUrlLoading(String) 回调中。
    public boolean handlingResource = false;
    // 正在 shouldOverrideUrlLoading(WebResourceRequest) 回调中。
    public boolean handlingRequest = false;

    @Override
    public void onAttach(Attacher attacher) {
        // Hooks both the host's WebViewClient and its WebChromeClient, each through its own inner
        // module.
        attacher.attach(getHost().getExtendableWebViewClient(), new ClientHook());
        attacher.attach(getHost().getExtendableWebChromeClient(), new ProgressClient());
        registerEvent("loadUrl", interceptor, 500);
    }

    /**
     * The first URL creates the loader with the module's context and calls start. Each later URL
     * goes to load. For example, recording "a" and then "b" calls start("a") and then load("b").
     */
    public final void recordUrl(String url) {
        if (loader == null) {
            loader = new WebViewLoader(getContext());
            loader.start(url);
        } else {
            loader.load(url);
        }
    }

    /**
     * URLs seen before any recordUrl call are dropped.
     */
    public final void finishUrl(String url) {
        if (loader == null) {
            return;
        }
        loader.load(url);
    }


    public final void onLoadFinished() {

    }

    public class ClientHook extends BaseModule {
        public EventWebViewClient.ClientExtension ext = new EventWebViewClient.ClientExtension() {
            @Override
            public boolean dispatchShouldOverrideUrlLoading(WebView view, String url) {
                // Works like the loadUrl guard. If either shouldOverrideUrlLoading overload is
                // already running, the inner call skips the finishing step.
                boolean shouldForLoad = !isHandlingResource() && !isHandlingRequest();
                setHandlingResource(true);

                try {
                    boolean result = super.dispatchShouldOverrideUrlLoading(view, url);
                    if (shouldForLoad) {
                        // A false result means the WebView goes on to load the URL itself, so only
                        // then is the URL passed to the loader.
                        if (!result) {
                            finishUrl(url);
                        }
                        onLoadFinished();
                    }
                    return result;
                } finally {
                    setHandlingResource(false);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean dispatchShouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean shouldForLoad = !isHandlingResource() && !isHandlingRequest();
                setHandlingRequest(true);

                try {

                    boolean result = super.dispatchShouldOverrideUrlLoading(view, request);
                    if (shouldForLoad) {
                        if (!result) {
                            // The request's Uri is turned into a string so it follows the same
                            // path as the String overload.
                            finishUrl(request.getUrl().toString());
                        }
                        onLoadFinished();
                    }
                    return result;
                } finally {
                    setHandlingRequest(false);
                }
            }

            @Override
            public void dispatchDoUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Each history update reports the URL before the rest of the chain runs, with no
                // re-entrancy guard.
                finishUrl(url);
                onLoadFinished();
                super.dispatchDoUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public BaseModule getModule() {
                return ClientHook.this;
            }
        };

        @Override
        public void onAttach(Attacher attacher) {
            // One extension object serves both client events.
            registerEvent("shouldOverrideUrlLoading", ext, 500);
            registerEvent("doUpdateVisitedHistory", ext, 500);
        }
    }

    /**
     * Wraps a chrome-client listener that runs onLoadFinished on each progress change before
     * passing the event on.
     */
    public class ProgressClient extends BaseModule {
        public ChromeClientProxy.ChromeClientListener listener = new ChromeClientProxy.ChromeClientListener() {

            @Override
            public BaseModule getModule() {
                return ProgressClient.this;
            }

            @Override
            public void handleProgressChanged(WebView view, int newProgress) {
                onLoadFinished();
                super.handleProgressChanged(view, newProgress);
            }
        };

        @Override
        public void onAttach(Attacher attacher) {
            registerEvent("onProgressChanged", listener, 500);
        }
    }

    private boolean isInShouldOverride() {
        return inShouldOverride;
    }

    private boolean isHandlingResource() {
        return handlingResource;
    }

    private boolean setInShouldOverride(boolean inShouldOverride) {
        return this.inShouldOverride = inShouldOverride;
    }

    private boolean setLoadingUrl(boolean loadingUrl) {
        return this.loadingUrl = loadingUrl;
    }

    private boolean isLoadingUrl() {
        return loadingUrl;
    }

    private boolean setHandlingResource(boolean handlingResource) {
        return this.handlingResource = handlingResource;
    }

    private boolean isHandlingRequest() {
        return handlingRequest;
    }

    private boolean setHandlingRequest(boolean handlingRequest) {
        return this.handlingRequest = handlingRequest;
    }
}
